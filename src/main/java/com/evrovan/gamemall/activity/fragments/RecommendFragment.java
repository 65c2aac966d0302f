/*
 * Builds the recommend page on BaseListFragment's list. onCreateView adds the banner header and
 * places a BannerFragment in it. loadData registers listCallback with dataStore, so the
 * recommended games arrive through RecommendListCallback and RecommendListTask.
 */
package com.evrovan.gamemall.activity.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kuku.youxizx.R;
import com.evrovan.gamemall.dataprovider.callback.ListCallback;

import java.util.List;

/**
 * Page 0 of the find-games tab: the banner carousel (a child BannerFragment in the list's header)
 * above the recommended games NetDataProvider hands to its listener.
 */
public class RecommendFragment extends BaseListFragment {

    public static final String TAG = RecommendFragment.class.getSimpleName();
    /**
     * Called on the NetDataProvider thread or the main thread; it posts the list through poster.
     */
    public ListCallback listCallback = new RecommendListCallback(this);
    /**
     * The list that RecommendListTask last showed.
     */
    List games;
    /**
     * Kept for the GameListAdapter that RecommendListTask builds.
     */
    LayoutInflater inflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The banner sits in the list's header, so it scrolls away with the games.
        listView.addHeaderView(inflater.inflate(R.layout.recommend_header, listView, false));
        // The header is inflated and added first so that banner_container is in the view tree when
        // this transaction runs.
        getChildFragmentManager().beginTransaction().replace(R.id.banner_container, new BannerFragment()).commit();
        return rootView;
    }

    @Override
    public void loadData() {
        dataStore.registerListener(listCallback);
    }
}
