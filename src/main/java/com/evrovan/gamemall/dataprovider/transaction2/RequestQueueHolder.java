/*
 * Process-wide holder for one Volley RequestQueue. initialize must run before any transaction is
 * constructed, because every base constructor fetches the queue and gets an IllegalStateException
 * otherwise. Calling initialize again replaces the queue.
 */
package com.evrovan.gamemall.dataprovider.transaction2;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class RequestQueueHolder {

  private static RequestQueue requestQueue;

  public static RequestQueue getRequestQueue(){
    if (requestQueue == null) {
      throw new IllegalStateException("RequestQueue not initialized");
    }
    return requestQueue;
  }

  public static void initialize(Context context){
    // Volley.newRequestQueue also starts the queue's dispatcher threads.
    requestQueue = Volley.newRequestQueue(context);
  }
  
}
