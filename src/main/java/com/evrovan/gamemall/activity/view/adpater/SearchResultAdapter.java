/*
 * A GameListAdapter with launchType 3, so each row's click reports the search source tag; setData
 * swaps in a new result list.
 */
package com.evrovan.gamemall.activity.view.adpater;

import android.content.Context;
import android.view.LayoutInflater;

import com.evrovan.gamemall.dataprovider.manager.AppDataManager;

import java.util.List;

/**
 * Rows of the search results (icon, name, size); a click opens the game's detail as a search.
 */
public class SearchResultAdapter extends GameListAdapter {

    public SearchResultAdapter(Context context, List games) {
        super(context, LayoutInflater.from(context), games, AppDataManager.getInstance().getImageLoader(), 3);
    }

    public void setData(List games) {
        // Replaces the list reference rather than copying it, then redraws the rows.
        this.games = games;
        notifyDataSetChanged();
    }
}
