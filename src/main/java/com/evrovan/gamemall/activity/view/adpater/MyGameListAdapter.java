package com.evrovan.gamemall.activity.view.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.kuku.youxizx.R;
import com.evrovan.gamemall.dataprovider.entity.Game;

import java.util.List;

/**
 * Rows of the my-games page: icon, name and version. Clicks go to the list fragment.
 */
public class MyGameListAdapter extends BaseAdapter {

    LayoutInflater inflater;
    private List games;
    private ImageLoader imageLoader;

    public MyGameListAdapter(LayoutInflater inflater, List games, ImageLoader imageLoader) {
        this.inflater = inflater;
        this.games = games;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return games.size();
    }

    @Override
    public Object getItem(int position) {
        return games.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.game_list_item, parent, false);
        }
        Game game = (Game) games.get(position);
        NetworkImageView icon = (NetworkImageView) convertView.findViewById(R.id.game_icon);
        icon.setDefaultImageResId(R.drawable.findgame_icon_default);
        icon.setImageUrl(game.getIconUrl(), imageLoader);
        ((TextView) convertView.findViewById(R.id.game_name)).setText(game.getName());
        ((TextView) convertView.findViewById(R.id.game_size)).setText(rowInfo(game));
        return convertView;
    }

    String rowInfo(Game game) {
        return inflater.getContext().getString(R.string.mygame_version, game.getVersionName());
    }
}
