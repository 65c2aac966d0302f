/*
 * GameListAdapter.getView builds one of these for each bound row. On click it hands the row's Game
 * and the adapter's source tag to GameDetailActivity.launchWithSource, using the adapter's
 * context. It is never made for launchType -1.
 */
package com.evrovan.gamemall.activity.view.adpater;

import android.content.Context;
import android.view.View;

import com.evrovan.gamemall.activitys.GameDetailActivity;
import com.evrovan.gamemall.dataprovider.entity.Game;

/**
 * Opens the detail of one game row, tagged with the source of its list.
 */
class GameRowClickListener implements View.OnClickListener {
    private final Context context;
    private final Game game;
    private final String sourceTag;

    GameRowClickListener(Context context, Game game, String sourceTag) {
        this.context = context;
        this.game = game;
        this.sourceTag = sourceTag;
    }

    @Override
    public void onClick(View v) {
        GameDetailActivity.launchWithSource(context, game, sourceTag);
    }
}
