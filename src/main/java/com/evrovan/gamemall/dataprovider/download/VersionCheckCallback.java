/*
 * Handles the result of a version check. When the returned Version has an update, it stores the
 * download URL and the derived file name on the updater. It then shows a non-cancelable update
 * prompt wired to the updater's shared dialogListener and reports CHECK_RESULT "true". With no
 * update it reports "false". A null result and failures are only logged.
 */
package com.evrovan.gamemall.dataprovider.download;

import android.app.AlertDialog;

import com.evrovan.gamemall.dataprovider.entity.Version;
import com.evrovan.gamemall.dataprovider.transaction2.TransactionCallback;
import com.evrovan.gamemall.common.Logger;

class VersionCheckCallback implements TransactionCallback{

    final VersionUpdater owner;

    VersionCheckCallback(VersionUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int status, String message, Object obj) {
        if (obj != null) {
            Version ver = (Version)obj;
            if (ver.hasUpdate()) {
                // These must be set before the prompt shows, because UpdateDialogListener reads
                // downloadUrl and fileName when a button is clicked.
                owner.downloadUrl = ver.getDownloadUrl();
                owner.fileName = owner.extractFileName(owner.downloadUrl);
                AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
                builder.setTitle("版本更新公告：");
                builder.setMessage(ver.getDescription());
                // isForceUpdate returns a Boolean, and null counts as not forced, so only a forced
                // update hides the cancel button.
                if (ver.isForceUpdate() == null || !ver.isForceUpdate()) {
                    builder.setNegativeButton("取消", owner.dialogListener);
                }
                builder.setPositiveButton("更新", owner.dialogListener);
            	builder.create();
                builder.setCancelable(false);
                // show() builds the dialog again from the builder, so the setCancelable(false)
                // above applies to the dialog shown.
                builder.show();
                // This is reported as soon as the prompt appears, before the user answers.
                owner.logger.onError(VersionUpdater.CHECK_RESULT, "true");
            } else {
            	owner.logger.onError(VersionUpdater.CHECK_RESULT, "false");
            }
        }
    }

    @Override
    public void onFailure(int status, String message, Object obj) {
    	Logger.debug("VersionUtil", "checkVesionCallBack onFailure:" + status + " msg:" + message + " data:" + obj);
    }

}
