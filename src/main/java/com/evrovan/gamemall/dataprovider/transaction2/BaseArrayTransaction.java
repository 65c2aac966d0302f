/*
 * Base for transactions whose response is a JSON array. load issues a GET. submit rebuilds the
 * parameter map through fillParams, picks the debug or release URL from the application's debug
 * flag, and queues an ArrayRequest. Results flow through ArrayResponseListener and the inherited
 * VolleyErrorListener, and subclasses supply the URLs, the parameters and parseArray.
 */
package com.evrovan.gamemall.dataprovider.transaction2;

import com.android.volley.Request;
import com.android.volley.Response;
import com.evrovan.gamemall.activitys.GameApplication;

import java.util.HashMap;

import org.json.JSONArray;

public abstract class BaseArrayTransaction extends BaseTransaction {

  /**
   * 父类的构造方法，构造子类时必须调用。
   * @param callback 请求结果返回之后的回调接口
   */
  public BaseArrayTransaction(TransactionCallback callback){
    this.callback = callback;
    // Throws IllegalStateException if RequestQueueHolder.initialize has not run yet.
    requestQueue = RequestQueueHolder.getRequestQueue();
  }

  /**
   * Tag for ArrayResponseListener's log output; this class does not set the inherited logTag that
   * VolleyErrorListener uses.
   */
  final String tag = BaseArrayTransaction.class.getSimpleName();

  /**
   * Bound to this instance, so it reads callback and tag at the time a response arrives.
   */
  private Response.Listener responseListener = new ArrayResponseListener(this);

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
    Request request = null;
    // A failure while building or queuing the request is sent to the callback as code -2, and
    // submit then returns null.
    try {
      request = new ArrayRequest(method, url, params, responseListener, errorListener);
      requestQueue.add(request);
    } catch (Exception e) {
      e.printStackTrace();
      if (callback != null) callback.onFailure(-2, e.getMessage(), null);
      request = null;
    }
    return request;
  }

  /**
   * 子类在此填充请求参数。
   */
  public abstract void fillParams();

  public abstract String getDebugUrl();

  public abstract String getReleaseUrl();

  public abstract ApiResponse parseArray(JSONArray response);

  /**
   * Params are replaced with a fresh map before each fillParams, so values from an earlier submit
   * do not carry over.
   */
  public void prepare(){
    resetParams();
    fillParams();
  }

}
