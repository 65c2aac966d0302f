/*
 * Bridges a Volley array response to its transaction. It logs the array, asks the transaction's
 * parseArray for an ApiResponse, and calls the transaction's callback. Code 200 goes to onSuccess
 * and any other code goes to onFailure; with no callback the parsed result is dropped.
 */
package com.evrovan.gamemall.dataprovider.transaction2;

import com.android.volley.Response;
import com.evrovan.gamemall.common.Logger;

import org.json.JSONArray;

class ArrayResponseListener implements Response.Listener {

  final BaseArrayTransaction transaction;

  ArrayResponseListener(BaseArrayTransaction t){
    transaction = t;
  }

  /**
   * The cast relies on ArrayRequest delivering only JSONArray values.
   */
  @Override
  public void onResponse(Object o) {
    handleResponse((JSONArray)o);
  }

  public void handleResponse(JSONArray response) {
    Logger.debug(transaction.tag, response.toString());
    ApiResponse apiResponse = transaction.parseArray(response);
    int code = apiResponse.getCode();
    if (transaction.callback != null) {
      if (code == 200) {
        transaction.callback.onSuccess(apiResponse.getCode(), apiResponse.getMessage(), apiResponse.getData());
      } else {
        transaction.callback.onFailure(apiResponse.getCode(), apiResponse.getMessage(), apiResponse.getData());
      }
    }
  }

}
