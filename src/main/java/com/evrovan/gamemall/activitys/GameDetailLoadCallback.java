/*
 * Receives the game looked up for the detail page and updates the page's download bar. The bar is
 * tagged with the game and then shown. If a download task already exists under a key built from
 * the download URL and package name, the bar is also bound to that task.
 */
package com.evrovan.gamemall.activitys;

import android.view.View;

import com.evrovan.gamemall.dataprovider.DownloadInfo;
import com.evrovan.gamemall.dataprovider.GameCache;
import com.evrovan.gamemall.dataprovider.entity.Game;
import com.evrovan.gamemall.dataprovider.transaction2.TransactionCallback;

class GameDetailLoadCallback implements TransactionCallback {

	final GameDetailWebClient webClient;

	GameDetailLoadCallback(GameDetailWebClient webClient) {
		this.webClient = webClient;
	}

	@Override
	public void onSuccess(int code, String message, Object data) {
		if (data != null) {
			Game game = (Game) data;
			String key = GameCache.makeKey(game.getDownloadUrl(), game.getPackageName());
			DownloadInfo downloadInfo = GameCache.taskMap.getInfo(key);
			webClient.activity.downloadBar.setTag(game);
			// Only a game that already has a task in GameCache.taskMap is bound to the bar.
			// Otherwise the bar only carries the game as its tag.
			if (downloadInfo != null) {
				downloadInfo.setFilePath(game.getDownloadUrl());
				webClient.activity.downloadBar.setGame(game);
				webClient.activity.downloadBar.setDownloadInfo(downloadInfo, key);
			}
			webClient.activity.downloadBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onFailure(int code, String message, Object data) {
	}

}
