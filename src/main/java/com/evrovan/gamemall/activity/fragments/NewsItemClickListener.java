/*
 * Click handler that NewsListDataCallback sets on a guide or news list. It reads the clicked
 * NewsItem through getItemAtPosition and passes it, with the news flag, to GameNewsActivity.open,
 * using the list fragment's activity as context.
 */
package com.evrovan.gamemall.activity.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.evrovan.gamemall.activitys.GameNewsActivity;
import com.evrovan.gamemall.dataprovider.entity.NewsItem;

/**
 * Opens the clicked guide (news false) or news article (true).
 */
class NewsItemClickListener implements AdapterView.OnItemClickListener {
    final BaseListFragment listFragment;
    private final boolean news;

    NewsItemClickListener(BaseListFragment fragment, boolean news) {
        listFragment = fragment;
        this.news = news;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        GameNewsActivity.open(listFragment.getActivity(), (NewsItem) parent.getItemAtPosition(position), news);
    }
}
