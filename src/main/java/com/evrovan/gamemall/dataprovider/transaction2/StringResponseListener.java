/*
 * Bridges a Volley text response to its BaseStringTransaction. It logs the text, converts it with
 * parseString, and calls onSuccess for code 200 or onFailure for any other code. Nothing is called
 * when the callback is null.
 */
package com.evrovan.gamemall.dataprovider.transaction2;

import com.android.volley.Response;
import com.evrovan.gamemall.common.Logger;

class StringResponseListener implements Response.Listener {

  final BaseStringTransaction transaction;

  StringResponseListener(BaseStringTransaction t){
    transaction = t;
  }

  @Override
  public void onResponse(Object o) {
    // The cast relies on StringRequest delivering only String values.
    handleResponse((String)o);
  }

  public void handleResponse(String response) {
    // Logs under a fixed tag string rather than the transaction's logTag.
    Logger.debug("BaseObjectTransaction", response.toString());
    ApiResponse apiResponse = transaction.parseString(response);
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
