package com.evrovan.gamemall.activity.view.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.kuku.youxizx.R;
import com.evrovan.gamemall.dataprovider.LocalGameList;
import com.evrovan.gamemall.dataprovider.entity.Game;

import java.util.List;

/**
 * Rows of the update page: icon, name, the installed version and the portal's newer one.
 */
public class UpdateListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List games;
    private ImageLoader imageLoader;

    public UpdateListAdapter(LayoutInflater inflater, List games, ImageLoader imageLoader) {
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
            convertView = inflater.inflate(R.layout.game_row_item, parent, false);
        }
        Game game = (Game) games.get(position);
        NetworkImageView icon = (NetworkImageView) convertView.findViewById(R.id.row_icon);
        icon.setDefaultImageResId(R.drawable.mygame_icon_default);
        icon.setImageUrl(game.getIconUrl(), imageLoader);
        ((TextView) convertView.findViewById(R.id.row_name)).setText(game.getName());
        // The installed package's version name, its version code when it has none.
        Game installed = (Game) LocalGameList.extraMap.get(game.getPackageName());
        String installedVersion = "";
        if (installed != null) {
            installedVersion = installed.getVersionName() != null ? installed.getVersionName() : installed.getVersionCode();
        }
        ((TextView) convertView.findViewById(R.id.row_info)).setText(
                inflater.getContext().getString(R.string.mygame_update_version, installedVersion, game.getVersionName()));
        return convertView;
    }
}
