/*
 * Row adapter of the update page that keeps MyGameListAdapter's rows and changes only the info
 * line. That line pairs the installed version, read from LocalGameList.extraMap, with the portal's
 * version name.
 */
package com.evrovan.gamemall.activity.view.adpater;

import android.view.LayoutInflater;

import com.android.volley.toolbox.ImageLoader;
import com.kuku.youxizx.R;
import com.evrovan.gamemall.dataprovider.LocalGameList;
import com.evrovan.gamemall.dataprovider.entity.Game;

import java.util.List;

/**
 * Rows of the update page: icon, name, the installed version and the portal's newer one.
 */
public class UpdateListAdapter extends MyGameListAdapter {

    public UpdateListAdapter(LayoutInflater inflater, List games, ImageLoader imageLoader) {
        super(inflater, games, imageLoader);
    }

    /**
     * The installed package's version name, its version code when it has none.
     */
    @Override
    String rowInfo(Game game) {
        // extraMap is keyed by package name and filled by GameListManager.loadLocalGames; a
        // package not found there leaves the installed version empty.
        Game installed = (Game) LocalGameList.extraMap.get(game.getPackageName());
        String installedVersion = "";
        if (installed != null) {
            installedVersion = installed.getVersionName() != null ? installed.getVersionName() : installed.getVersionCode();
        }
        return inflater.getContext().getString(R.string.mygame_update_version, installedVersion, game.getVersionName());
    }
}
