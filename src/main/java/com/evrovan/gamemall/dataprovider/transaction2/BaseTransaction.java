/*
 * State shared by the three transaction bases: the URL, the parameter map, the queue, the caller's
 * callback and a log tag. Each instance also gets its own VolleyErrorListener bound to it.
 */
package com.evrovan.gamemall.dataprovider.transaction2;

import com.android.volley.RequestQueue;
import com.android.volley.Response;

import java.util.Map;

public class BaseTransaction {

  protected String url; // url由子类的getDebugUrl()/getReleaseUrl()提供
  protected Map params; // params由子类在fillParams()中填充
  protected RequestQueue requestQueue;
  protected TransactionCallback callback;
  protected String logTag;
  /**
   * Created during field initialization, before the subclass constructors set callback. This works
   * because the listener reads callback only when an error arrives.
   */
  protected Response.ErrorListener errorListener = new VolleyErrorListener(this);
  private static String charset = "UTF-8";

}
