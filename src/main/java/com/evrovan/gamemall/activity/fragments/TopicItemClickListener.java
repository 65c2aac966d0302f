/*
 * Click handler for the topic list. It reads the clicked row's GameListFilter through
 * getItemAtPosition and asks GameListActivity.openTopic to open that topic's games, using the
 * fragment's activity as context.
 */
package com.evrovan.gamemall.activity.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.evrovan.gamemall.activitys.GameListActivity;
import com.evrovan.gamemall.dataprovider.entity.GameListFilter;

class TopicItemClickListener implements AdapterView.OnItemClickListener {
    final TopicFragment topicFragment;

    TopicItemClickListener(TopicFragment topicFragment)
    {
        this.topicFragment = topicFragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        GameListFilter topic = (GameListFilter) parent.getItemAtPosition(position);
        GameListActivity.openTopic(topicFragment.getActivity(), topic);
    }
}
