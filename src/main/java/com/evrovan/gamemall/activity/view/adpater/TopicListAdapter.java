/*
 * Feeds a list view with topic rows, one inflated topic_list_item per entry of the given list.
 * getView reuses a recycled row when the list passes one. It fills the row's image from the
 * topic's image URL through the shared Volley ImageLoader, and its text from the topic's name. The
 * adapter keeps the very list it was given, so changes to that list show after the next notify.
 */
package com.evrovan.gamemall.activity.view.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.kuku.youxizx.R;
import com.evrovan.gamemall.dataprovider.entity.GameListFilter;

import java.util.List;

/**
 * Topic rows (image, name) of the topic page.
 */
public class TopicListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List topics;
    private ImageLoader imageLoader;

    public TopicListAdapter(LayoutInflater inflater, List topics, ImageLoader imageLoader) {
        this.inflater = inflater;
        this.topics = topics;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Object getItem(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id follows the slot, not the topic, when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.topic_list_item, parent, false);
        }
        // Every item must be a GameListFilter, or this cast throws.
        GameListFilter topic = (GameListFilter) topics.get(position);
        NetworkImageView image = (NetworkImageView) convertView.findViewById(R.id.topic_image);
        // The default image shows while the URL loads, also in a recycled row that held another
        // topic's picture.
        image.setDefaultImageResId(R.drawable.default_banner_icon);
        image.setImageUrl(topic.imageUrl, imageLoader);
        ((TextView) convertView.findViewById(R.id.topic_name)).setText(topic.name);
        return convertView;
    }
}
