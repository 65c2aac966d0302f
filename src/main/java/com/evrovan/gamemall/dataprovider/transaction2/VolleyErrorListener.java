/*
 * Turns Volley errors into onFailure calls on the owning transaction's callback, using a code and
 * a message from ErrorMessages. An HTTP 404 status is checked first; otherwise the wrapped cause
 * picks the code. The codes are -5 for an unknown host or no connection, -3 for JSON or parse
 * errors, -6 for another VolleyError, and -1 for anything else. With no callback the error is only
 * logged.
 */
package com.evrovan.gamemall.dataprovider.transaction2;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.NoConnectionError;
import com.evrovan.gamemall.common.Logger;

import java.net.UnknownHostException;

import org.json.JSONException;

class VolleyErrorListener implements Response.ErrorListener {

  final BaseTransaction transaction;

  VolleyErrorListener(BaseTransaction t) {
    this.transaction = t;
  }

  @Override
  public void onErrorResponse(VolleyError volleyError) {
    volleyError.printStackTrace();

    // logTag may be null for array and string transactions, since their bases do not set it.
    if (transaction.callback == null){
      Logger.error(transaction.logTag, "callback is null!");
    } else {
      if (volleyError != null) {
        Logger.error(transaction.logTag, volleyError.getMessage() == null ? "" : volleyError.getMessage());
      }
      // A 404 status takes precedence over any cause, while other status codes fall through to the
      // cause checks below.
      if (volleyError.networkResponse != null && volleyError.networkResponse.statusCode == 404) {
        transaction.callback.onFailure(404, ErrorMessages.messageFor(404, "404"), null);
        return;
      }
      // The checks test getCause, not the error's own type. For example, a ParseError from
      // ObjectRequest wraps a JSONException and maps to -3, while one wrapping an
      // UnsupportedEncodingException falls through to -1.
      if (volleyError.getCause() instanceof UnknownHostException) {
        transaction.callback.onFailure(-5, ErrorMessages.messageFor(-5, ""), null);
      } else if (volleyError.getCause() instanceof JSONException) {
        transaction.callback.onFailure(-3, ErrorMessages.messageFor(-3, ""), null);
      } else if (volleyError.getCause() instanceof ParseError) {
        transaction.callback.onFailure(-3, ErrorMessages.messageFor(-3, ""), null);
      } else if (volleyError.getCause() instanceof NoConnectionError) {
        transaction.callback.onFailure(-5, ErrorMessages.messageFor(-5, ""), null);
      } else if (volleyError.getCause() instanceof VolleyError) {
        // ErrorMessages has no entry for -6, so the message is the generic failure text.
        transaction.callback.onFailure(-6, ErrorMessages.messageFor(-6, ""), null);
      } else {
        // Covers errors whose cause is null or of any type not listed above.
        transaction.callback.onFailure(-1, ErrorMessages.messageFor(-1, ""), null);
      }
    }
  }

}
