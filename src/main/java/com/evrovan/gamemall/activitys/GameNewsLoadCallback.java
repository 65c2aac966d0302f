package com.evrovan.gamemall.activitys;

import android.view.View;

import com.evrovan.gamemall.dataprovider.DownloadInfo;
import com.evrovan.gamemall.dataprovider.GameCache;
import com.evrovan.gamemall.dataprovider.entity.Game;
import com.evrovan.gamemall.dataprovider.transaction2.TransactionCallback;
import com.evrovan.gamemall.common.Logger;

/**
 * Binds loaded game data to the news page's download bar.
 */
class GameNewsLoadCallback implements TransactionCallback {

	final GameNewsActivity activity;

	GameNewsLoadCallback(GameNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int code, String message, Object data) {

		// The lookup has answered, with or without a game: GameNewsWebClient reads this flag,
		// together with hasLoaded, to hide the loading view once the page has finished.
		activity.lookupAnswered = true;
		if (activity.hasLoaded) {
			activity.loadingView.setVisibility(View.GONE);
		}
		if (data != null) {
			Logger.debug("gameInfo", "gameInfo,gotOnSuccess");
			activity.loadingView.setVisibility(View.GONE);
			Game game = (Game) data;
			// Same task key as GameDetailLoadCallback: download URL plus package name.
			String key = GameCache.makeKey(game.getDownloadUrl(), game.getPackageName());
			DownloadInfo downloadInfo = GameCache.taskMap.getInfo(key);
			activity.downloadBar.setTag(game);

			if (downloadInfo != null) {
				downloadInfo.setFilePath(game.getDownloadUrl());
				activity.downloadBar.setGame(game);
				activity.downloadBar.setDownloadInfo(downloadInfo, key);

				// Statistics tags are set only when a task exists. isNews picks the news or
				// guide tags.
				if (GameNewsActivity.isNews) {
					activity.downloadBar.setStatisticsTags("xinwenxiangqing","new_xq_down");

				} else {
					activity.downloadBar.setStatisticsTags("gongluexiangqing", "gl_xq_down");
				}

			}

			Logger.debug("gameInfo", "gameInfo" + game.toString());

			activity.downloadBar.setVisibility(View.VISIBLE);

		}

	}

	/**
	 * On failure the bar and the loading view are left unchanged.
	 */
	@Override
	public void onFailure(int code, String message, Object data) {
		Logger.error("gameInfo", "gameInfo failed");
	}

}
