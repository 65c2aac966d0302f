/*
 * List fragment that shows the user's games and stays in sync with the shared GameListManager.
 * onCreate starts a MyGamesLoader for the manager's packages and subscribes to the manager. Each
 * notification re-reads the manager's game list and posts an update task to the shared handler,
 * and onDestroy unsubscribes. A tap on a row opens the detail page of that game.
 */
package com.evrovan.gamemall.activity.fragments;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.kuku.youxizx.R;
import com.evrovan.gamemall.activitys.GameDetailActivity;
import com.evrovan.gamemall.common.Logger;
import com.evrovan.gamemall.common.MainHandler;
import com.evrovan.gamemall.dataprovider.GameListManager;
import com.evrovan.gamemall.dataprovider.entity.Game;
import com.evrovan.gamemall.dataprovider.transaction.MyGamesLoader;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MyGameListFragment extends ListFragment implements Observer {

    private int page;
    View loadingView;
    List games;
    LayoutInflater inflater;
    private MainHandler poster = MainHandler.getInstance();

    /**
     * Stores the page number under ARG_PAGE. onCreate reads it without a null check, so every
     * instance needs its arguments set this way.
     */
    public static MyGameListFragment newInstance(int pageNumber) {
        Bundle arguments = new Bundle();
        arguments.putInt("ARG_PAGE", pageNumber);
        MyGameListFragment listFragment = new MyGameListFragment();
        listFragment.setArguments(arguments);
        return listFragment;
    }

    /**
     * The update task holds this fragment and the list, and it runs through the handler rather
     * than inside the caller.
     */
    void postGames(List results) {
        poster.post(new MyGameListUpdateTask(this, results));
    }

    public void loadGames() {
        Logger.debug("gamelist", "packs"+GameListManager.getInstance().getPacks());
        MyGamesLoader loader = new MyGamesLoader(new MyGameListDataCallback(this),
        		GameListManager.getInstance().getPacks());
        // The loader reports to a callback that holds this fragment.
        loader.submit(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("debug", "MyGameListFragment--onCreate");
        page = this.getArguments().getInt("ARG_PAGE");
        Logger.debug("mygameList", "size"+GameListManager.getInstance().getGames().size());
        // The subscription lasts until onDestroy, so updates keep arriving even while no view
        // exists.
        loadGames();
        GameListManager.getInstance().addObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Kept in a field for use after this method returns.
        this.inflater = inflater;
        Logger.debug("debug", "MyGameListFragment--onCreateView"+page);
        View rootView = inflater.inflate(R.layout.my_game_list_fragment, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The manager outlives this fragment, so it must stop notifying it.
        GameListManager.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Logger.info("TAG", "onListItemClick " + position);
        // Guarded against a null or empty list; position is used as a direct index into games.
        if (games != null && games.size() > 0) {
        	Game game = (Game)games.get(position);
            GameDetailActivity.launch(getActivity(), game);
        }
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        loadingView = v.findViewById(R.id.page_loading);
    }

	@Override
	public void update(Observable observable, Object data) {
		Logger.debug("info","game updated");
		// Replaces games with the manager's current list, so a later item click uses the newest
		// data.
		games = GameListManager.getInstance().getGameList();
		postGames(games);
	}
}
