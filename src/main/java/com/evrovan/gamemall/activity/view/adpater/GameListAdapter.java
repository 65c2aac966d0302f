/*
 * Backs the game lists. getView binds each row's icon, name and the text from rowInfo, and gives
 * the row a GameRowClickListener carrying sourceTag. The constructor maps launchType to that tag;
 * launchType -1 leaves sourceTag null, so rows get no listener of their own. Subclasses change the
 * third text through rowInfo, as MyGameListAdapter does, or swap the games list, as
 * SearchResultAdapter does.
 */
package com.evrovan.gamemall.activity.view.adpater;

import android.content.Context;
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
 * Game rows (icon, name, size) of a game list. launchType names the list a click comes from:
 * 1 a category (or rank board) list, 2 a topic list, 3 the search results, -1 a list whose
 * clicks its ListFragment takes, any other value (0) the recommend page.
 */
public class GameListAdapter extends BaseAdapter {

    private Context context;
    LayoutInflater inflater;
    List games;
    private ImageLoader imageLoader;
    /**
     * The source tag reported when a row is clicked; it is null only when launchType is -1.
     */
    private String sourceTag;

    public GameListAdapter(Context context, LayoutInflater inflater, List games, ImageLoader imageLoader, int launchType) {
        this.context = context;
        this.inflater = inflater;
        this.games = games;
        this.imageLoader = imageLoader;
        // The source GameDetailActivity.launchWithSource reports for a click.
        if (launchType == 1) {
            sourceTag = "xq_fl_down";
        } else if (launchType == 2) {
            sourceTag = "xq_zt_down";
        } else if (launchType == 3) {
            sourceTag = "xq_ss_down";
        } else if (launchType != -1) {
            sourceTag = "xq_tj_down";
        }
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
        // A row with its own listener handles the click itself; without one, the click falls
        // through to the ListView's item listener, which the owning fragment sets.
        if (sourceTag != null) {
            convertView.setOnClickListener(new GameRowClickListener(context, game, sourceTag));
        }
        return convertView;
    }

    /**
     * Hook for the row's third text; the base adapter shows the game's size.
     */
    String rowInfo(Game game) {
        return game.getSize();
    }
}
