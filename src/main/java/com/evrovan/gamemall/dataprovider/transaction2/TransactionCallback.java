/*
 * Result interface for transactions: onSuccess receives code 200, and onFailure receives any other
 * code with its message and possibly null data.
 */
package com.evrovan.gamemall.dataprovider.transaction2;

public interface TransactionCallback {
  void onSuccess(int code, String message, Object data);
  void onFailure(int code, String message, Object data);
}
