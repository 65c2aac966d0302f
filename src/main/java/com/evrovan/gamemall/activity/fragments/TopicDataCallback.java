/*
 * Receives GameListTransaction's result for TopicFragment. A non-null list becomes topics and is
 * shown through a TopicListAdapter with the shared image loader, and a TopicItemClickListener
 * opens each topic. The fragment is marked loaded only on that path. A null result is ignored, and
 * a failure is only logged, so setLoaded is never called for either.
 */
package com.evrovan.gamemall.activity.fragments;

import android.view.LayoutInflater;

import com.evrovan.gamemall.activity.view.adpater.TopicListAdapter;
import com.evrovan.gamemall.common.Logger;
import com.evrovan.gamemall.dataprovider.manager.AppDataManager;
import com.evrovan.gamemall.dataprovider.transaction2.TransactionCallback;

import java.util.List;

class TopicDataCallback implements TransactionCallback {
    final TopicFragment topicFragment;

    TopicDataCallback(TopicFragment topicFragment)
    {
        this.topicFragment = topicFragment;
    }

    @Override
    public void onSuccess(int status, String response, Object object) {
        if (object != null) {
            topicFragment.topics = (List) object;
            topicFragment.listView.setAdapter(new TopicListAdapter(LayoutInflater.from(topicFragment.getActivity()),
                    topicFragment.topics, AppDataManager.getInstance().getImageLoader()));
            topicFragment.listView.setOnItemClickListener(new TopicItemClickListener(topicFragment));
            topicFragment.setLoaded(true);
        }
    }

    @Override
    public void onFailure(int statusCode, String response, Object object) {
        Logger.error(TopicFragment.TAG, "GameListTransaction onFailure!");
    }
}
