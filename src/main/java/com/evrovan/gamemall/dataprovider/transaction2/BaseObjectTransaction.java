/*
 * Base for transactions whose response is a JSON object. load issues a POST. submit refills
 * params, chooses the debug or release URL, and queues an ObjectRequest that carries params as its
 * Volley form parameters. Results are handled by ObjectResponseListener and VolleyErrorListener,
 * and subclasses add values with putParam inside fillParams and build the ApiResponse in
 * parseObject.
 */
package com.evrovan.gamemall.dataprovider.transaction2;

import com.android.volley.Request;
import com.android.volley.Response;
import com.evrovan.gamemall.activitys.GameApplication;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class BaseObjectTransaction extends BaseTransaction {

  /**
   * 父类的构造方法，构造子类时必须调用。
   * @param callback 请求结果返回之后的回调接口
   */
  public BaseObjectTransaction(TransactionCallback callback){
    this.callback = callback;
    // Uses the runtime class name, so log lines name the concrete subclass.
    logTag = this.getClass().getName();
    requestQueue = RequestQueueHolder.getRequestQueue();
  }

  private Response.Listener responseListener = new ObjectResponseListener(this);

  private void resetParams(){
    params = new HashMap();
  }

  public void load(){
    submit(Request.Method.POST);
  }

  public Request submit(int method){
    prepare();
    if(GameApplication.debug){
      url = getDebugUrl();
    }else{
      url = getReleaseUrl();
    }
    Request request = null;
    // On failure the callback gets code -2. request stays null only if construction failed; if
    // only queuing failed, the built request is still returned.
    try {
      request = new ObjectRequest(method, url, params, responseListener, errorListener);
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

  public abstract ApiResponse parseObject(JSONObject response);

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
