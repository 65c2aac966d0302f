/*
 * A download manager for the game update flow that reports to the VersionUpdater reached through
 * owner.owner. Progress advances that updater's dialog. On success it opens the saved package with
 * an install intent. On error it deletes the file, cancels the task and closes the dialog. Both
 * outcomes go on through the updater's ErrorCallback.
 */
package com.evrovan.gamemall.dataprovider.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evrovan.gamemall.dataprovider.AppConfig;
import com.evrovan.gamemall.common.Logger;

import java.io.File;

class GameDownloadManager extends AbstractDownloadManager{

	final UpdateDialogListener owner;
	
	GameDownloadManager(UpdateDialogListener owner,Context context){
		super(context);
		this.owner = owner; 
	}
	@Override
	public void onProgress(String url, int percentage) {
		Logger.verbose("DownloadManager", "Progress update for: " + url + " [percent=" + percentage + "]");
		// Adds 1 on every call and ignores percentage. With the maximum of MAX_PROGRESS (100), the
		// bar fills only after 100 calls.
		owner.owner.progressDialog.incrementProgressBy(1);
	}

	@Override
	public void onStateChanged(String url, int state, String message) {
		Logger.info("DownloadManager", "State change for: " + url + " [state=" + state + ", msg=" + message + "]");
	}
	@Override
	public void onError(String url, int errno, String message) {
		// The superclass deletes the partly written file first.
		super.onError(url, errno, message);
		// Runs on the task's own thread, which cancelDownload would join forever: the task is only
		// cancelled. The progress dialog can't be cancelled by the user, so it closes here.
		super.getTask(url).cancel();
		owner.owner.progressDialog.dismiss();
		// Passes the download's own errno and message on to the updater's callback.
		owner.owner.logger.onError(errno, message);
	}
	@Override
	public void deleteFile(String url){
		super.deleteFile(url);
	}
	@Override
	public void onFinished(String url) {
		Logger.verbose("DownloadManager", "Download finished for: " + url + "...");
		// When no dialog was ever set, nothing happens: no install intent and no report.
		if (owner.owner.progressDialog != null) {
			// This rebuilds the path the download was saved to, e.g. SAVE_DIR followed by
			// "game.apk".
			String path =AppConfig.SAVE_DIR+owner.owner.fileName;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // With the Android package MIME type on a file URI, the system offers to install the
            // file.
            intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
            owner.owner.context.startActivity(intent);
            owner.owner.progressDialog.dismiss();
			// Completion is reported through the same error callback, using the UPDATE_FINISH
			// code.
			owner.owner.logger.onError(VersionUpdater.UPDATE_FINISH, "游戏更新结束！");
        }
		
	}

}
