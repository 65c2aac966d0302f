/*
 * Reuses GameListAdapter's row binding with launchType -1, so rows carry no click listener of
 * their own. It overrides rowInfo to format the game's version name through the mygame_version
 * string, with its context taken from the given inflater.
 */
package com.evrovan.gamemall.activity.view.adpater;

import android.view.LayoutInflater;

import com.android.volley.toolbox.ImageLoader;
import com.kuku.youxizx.R;
import com.evrovan.gamemall.dataprovider.entity.Game;

import java.util.List;

/**
 * Rows of the my-games page: icon, name and version. Clicks go to the list fragment.
 */
public class MyGameListAdapter extends GameListAdapter {

    public MyGameListAdapter(LayoutInflater inflater, List games, ImageLoader imageLoader) {
        super(inflater.getContext(), inflater, games, imageLoader, -1);
    }

    @Override
    String rowInfo(Game game) {
        return inflater.getContext().getString(R.string.mygame_version, game.getVersionName());
    }
}
