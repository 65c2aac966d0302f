/*
 * Volley request that decodes the response body as UTF-8 text, parses it into a JSONArray and
 * hands the array to the listener given at construction. A bad encoding or invalid JSON becomes a
 * ParseError result, which Volley routes to the error listener instead of the response listener.
 */
package com.evrovan.gamemall.dataprovider.transaction2;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class ArrayRequest extends Request {

  private Map params;
  private Response.Listener listener;

  public ArrayRequest(int method, String url, Map params, Response.Listener listener, Response.ErrorListener errorListener){
    super(method, url, errorListener);
    this.listener = listener;
    this.params = params;
  }

  /**
   * Volley runs this on a worker thread. The response's cache headers are kept, so the parsed
   * array follows Volley's usual caching rules.
   */
  @Override
  protected Response parseNetworkResponse(NetworkResponse response) {
    Response result;
    try {
      String json = new String(response.data, "UTF-8");
      result = Response.success(new JSONArray(json), HttpHeaderParser.parseCacheHeaders(response));
    } catch (UnsupportedEncodingException e) {
      result = Response.error(new ParseError(e));
    } catch (JSONException e) {
      result = Response.error(new ParseError(e));
    }
    return result;
  }

  /**
   * Volley calls this on the main thread with the array produced by parseNetworkResponse.
   */
  @Override
  protected void deliverResponse(Object o) {
    deliverArray((JSONArray) o);
  }

  protected void deliverArray(JSONArray array) {
    listener.onResponse(array);
  }

  /**
   * Volley sends these values as form fields in the body of POST or PUT requests; for GET they are
   * not added to the URL.
   */
  @Override
  protected Map getParams() {
    return params;
  }

}
