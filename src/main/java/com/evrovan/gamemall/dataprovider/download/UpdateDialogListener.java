/*
 * Handles the update prompt's buttons. Positive reports UPDATE_START. If the updater has a
 * non-blank download URL, it then closes the prompt, shows a non-cancelable horizontal progress
 * dialog and starts a GameDownloadManager that saves to SAVE_DIR plus the file name. A blank URL
 * only shows a toast. Negative closes the prompt and reports CHECK_RESULT "false".
 */
package com.evrovan.gamemall.dataprovider.download;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.evrovan.gamemall.dataprovider.AppConfig;

import java.io.IOException;

class UpdateDialogListener implements DialogInterface.OnClickListener{

    final VersionUpdater owner;

    UpdateDialogListener(VersionUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
        	owner.logger.onError(VersionUpdater.UPDATE_START, "游戏开始更新！");
        	// The manager is built before the URL check, and it holds no tasks until startDownload
        	// runs.
        	AbstractDownloadManager downManager = new GameDownloadManager(this,owner.context);
            // A URL made only of whitespace counts as missing.
            if (owner.downloadUrl != null && !"".equals(owner.downloadUrl.trim())) {
                dialog.dismiss();

                // The dialog must be stored on the updater before the download starts, because
                // GameDownloadManager reaches it through owner.owner for progress and completion.
                owner.progressDialog = new ProgressDialog(owner.context);
                owner.progressDialog.setTitle("下载中...");
                owner.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // The maximum is MAX_PROGRESS (100), and each progress callback adds 1.
                owner.progressDialog.setMax(VersionUpdater.MAX_PROGRESS);
                owner.progressDialog.setMessage("路径:" + AppConfig.SAVE_DIR + owner.fileName);
                owner.progressDialog.setCancelable(false);
                owner.progressDialog.show();

                if (downManager.getTask(owner.downloadUrl) == null) {
                    try {
                        // A FileNotFoundException from creating the task is an IOException, so it
                        // is caught here and only logged.
                        downManager.startDownload(owner.downloadUrl, AppConfig.SAVE_DIR+owner.fileName);
                        Log.d("Download Manager", "Begin download path:" + AppConfig.SAVE_DIR + owner.fileName);
                    } catch (IOException e) {
                        Log.e("Download Manager", "Crap", e);
                    }
                }

            } else {
                Toast.makeText(owner.context, "下载地址解析错误！", Toast.LENGTH_LONG).show();
            }
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            dialog.dismiss();
            owner.logger.onError(VersionUpdater.CHECK_RESULT, "false");
        }
    }

}
