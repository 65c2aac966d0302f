/*
 * Bridges a Volley object response to its BaseObjectTransaction. It logs the JSON, converts it
 * with the transaction's parseObject, and calls onSuccess for code 200 or onFailure otherwise.
 * When the transaction has no callback, the result is discarded.
 */
package com.evrovan.gamemall.dataprovider.transaction2;

import com.android.volley.Response;
import com.evrovan.gamemall.common.Logger;

import org.json.JSONObject;

class ObjectResponseListener implements Response.Listener {

  final BaseObjectTransaction transaction;

  ObjectResponseListener(BaseObjectTransaction t){
    transaction = t;
  }

  @Override
  public void onResponse(Object o) {
    handleResponse((JSONObject)o);
  }

  public void handleResponse(JSONObject response) {
    // logTag holds the concrete transaction's class name, set in the BaseObjectTransaction
    // constructor.
    Logger.debug(transaction.logTag, response.toString());
    ApiResponse apiResponse = transaction.parseObject(response);
    // Only code 200 counts as success, and ApiResponse defaults to 200 when the parser sets no
    // code.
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
