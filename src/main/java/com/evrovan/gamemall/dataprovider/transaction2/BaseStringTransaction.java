/*
 * Base for transactions whose response is plain text. submit refills params, picks the debug or
 * release URL and appends the params to it as a URL-encoded query string before queuing a
 * StringRequest. Text results go through StringResponseListener to parseString, errors go through
 * VolleyErrorListener, and load sends the request as GET.
 */
package com.evrovan.gamemall.dataprovider.transaction2;

import com.android.volley.Request;
import com.android.volley.Response;
import com.evrovan.gamemall.activitys.GameApplication;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class BaseStringTransaction extends BaseTransaction {

  /**
   * 父类的构造方法，构造子类时必须调用。
   * @param callback 请求结果返回之后的回调接口
   */
  public BaseStringTransaction(TransactionCallback callback){
    this.callback = callback;
    requestQueue = RequestQueueHolder.getRequestQueue();
  }

  private Response.Listener responseListener = new StringResponseListener(this);

  private void resetParams(){
    params = new HashMap();
  }

  public void load(){
    submit(Request.Method.GET);
  }

  public Request submit(int method){
    prepare();
    if(GameApplication.debug){
      url = getDebugUrl();
    }else{
      url = getReleaseUrl();
    }
    StringRequest request = null;
    try {
      // Builds url?k1=v1&k2=v2, encoding only the values while keys are appended as given. For
      // example, base "/list" with a=1 and b="x y" gives "/list?a=1&b=x+y". The order follows
      // HashMap iteration, so it is not fixed.
      StringBuilder sb = new StringBuilder();
      sb.append(url);
      if(params!=null && !params.isEmpty()) {
        sb.append('?');
        Iterator<Map.Entry<String,String>> it = params.entrySet().iterator();
        while(it.hasNext()){
          Map.Entry<String,String> entry = it.next();
          // A null value makes URLEncoder.encode throw, and a non-String value fails the cast;
          // either case lands in the catch and is reported as -2.
          sb.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8")).append('&');
        }
        // Drops the trailing '&' left by the loop.
        sb.deleteCharAt(sb.length()-1);
      }
      // Params travel only in the URL; StringRequest receives no parameter map.
      request = new StringRequest(method, sb.toString(), responseListener, errorListener);
      requestQueue.add(request);
    } catch (Exception e) {
      e.printStackTrace();
      if (callback != null) callback.onFailure(-2, e.getMessage(), null);
    }
    return request;
  }

  public abstract void fillParams();
  
  public abstract String getDebugUrl();

  public abstract String getReleaseUrl();

  public abstract ApiResponse parseString(String response);

  public void prepare(){
    resetParams();
    fillParams();
  }

  /**
   * Creates the map on demand, so putParam also works before prepare has run.
   */
  protected void putParam(String key, String value){
    if (params == null) resetParams();
    params.put(key, value);
  }

}
