package com.evrovan.gamemall.activity.view.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.kuku.youxizx.R;
import com.evrovan.gamemall.dataprovider.entity.Game;
import com.evrovan.gamemall.dataprovider.manager.AppDataManager;

import java.util.List;

/**
 * Rows of the search results (icon, name, size); a click opens the game's detail as a search.
 */
public class SearchResultAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List games;

    public SearchResultAdapter(Context context, List games) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.games = games;
    }

    public void setData(List games) {
        this.games = games;
        notifyDataSetChanged();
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
        icon.setImageUrl(game.getIconUrl(), AppDataManager.getInstance().getImageLoader());
        ((TextView) convertView.findViewById(R.id.row_name)).setText(game.getName());
        ((TextView) convertView.findViewById(R.id.row_info)).setText(game.getSize());
        convertView.setOnClickListener(new GameRowClickListener(context, game, "xq_ss_down"));
        return convertView;
    }
}
