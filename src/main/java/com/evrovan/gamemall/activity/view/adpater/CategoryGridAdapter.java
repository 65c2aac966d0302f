/*
 * Backs the category grid and TopFragment's rank boards with a list of GameCategory. getView
 * inflates a cell only when none is recycled. It then binds the icon, name and click listener
 * again on every call, so a reused cell never keeps its previous category.
 */
package com.evrovan.gamemall.activity.view.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.kuku.youxizx.R;
import com.evrovan.gamemall.dataprovider.entity.GameCategory;
import com.evrovan.gamemall.dataprovider.manager.AppDataManager;

import java.util.List;

/**
 * Cells (icon, name) of the category grid and of the rank boards; a click opens that category's
 * game list.
 */
public class CategoryGridAdapter extends BaseAdapter {

    private Context context;
    private List categories;
    private LayoutInflater inflater;

    public CategoryGridAdapter(Context context, List categories) {
        this.context = context;
        this.categories = categories;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with a category if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.category_grid_item, parent, false);
        }
        GameCategory category = (GameCategory) categories.get(position);
        NetworkImageView icon = (NetworkImageView) convertView.findViewById(R.id.category_icon);
        // The default image shows until the icon URL loads through the shared Volley ImageLoader.
        // Setting a new URL on a recycled NetworkImageView drops the load for its old one.
        icon.setDefaultImageResId(R.drawable.findgame_icon_default);
        icon.setImageUrl(category.iconUrl, AppDataManager.getInstance().getImageLoader());
        ((TextView) convertView.findViewById(R.id.category_name)).setText(category.name);
        // A new listener on each bind ties the click to the category at this position.
        convertView.setOnClickListener(new CategoryCellClickListener(context, category));
        return convertView;
    }
}
