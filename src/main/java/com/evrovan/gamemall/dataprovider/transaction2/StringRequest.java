/*
 * Volley request that decodes the body as UTF-8 text and passes the string to its listener without
 * further parsing. Its params field is never assigned, so getParams returns null and no form body
 * is sent. Parameters travel instead in the URL that BaseStringTransaction builds.
 */
package com.evrovan.gamemall.dataprovider.transaction2;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class StringRequest extends Request {

  private Map params;
  private Response.Listener listener;

  public StringRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener){
    super(method, url, errorListener);
    this.listener = listener;
  }

  /**
   * Only an unsupported charset can fail here. The result keeps the response's cache headers.
   */
  @Override
  protected Response parseNetworkResponse(NetworkResponse response) {
    Response result;
    try {
      String text = new String(response.data, "UTF-8");
      result = Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
    } catch (UnsupportedEncodingException e) {
      result = Response.error(new ParseError(e));
    }
    return result;
  }

  @Override
  protected void deliverResponse(Object o) {
    deliverString((String) o);
  }

  protected void deliverString(String value) {
    listener.onResponse(value);
  }

  @Override
  protected Map getParams() {
    return params;
  }

}
