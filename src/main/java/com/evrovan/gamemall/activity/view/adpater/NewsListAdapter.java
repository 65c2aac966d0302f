/*
 * Backs the guide and news lists. getView inflates a news_list_item only when no row is recycled,
 * then sets the title and source from the NewsItem at that position. Clicks are not handled here:
 * NewsListDataCallback sets a NewsItemClickListener on the ListView, which reads items back
 * through getItem.
 */
package com.evrovan.gamemall.activity.view.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kuku.youxizx.R;
import com.evrovan.gamemall.dataprovider.entity.NewsItem;

import java.util.List;

/**
 * Rows of the guide and news lists: title and source.
 */
public class NewsListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List items;

    public NewsListAdapter(Context context, List items) {
        this.inflater = LayoutInflater.from(context);
        // The list is held by reference, so rows show whatever it contains when they are next
        // drawn.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.news_list_item, parent, false);
        }
        NewsItem item = (NewsItem) items.get(position);
        ((TextView) convertView.findViewById(R.id.news_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.news_source)).setText(item.getSource());
        return convertView;
    }
}
