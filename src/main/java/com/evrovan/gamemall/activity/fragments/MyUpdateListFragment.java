/*
 * Shows which installed games have a newer version on the portal. On creation it submits a
 * MyGamesLoader for GameListManager's packages and registers as the manager's observer. Both the
 * loader's callback and later change notifications pass a portal game list to postGames, which
 * posts a MyUpdateListUpdateTask to the main thread. That task keeps only the games newerGames
 * accepts, refills games in place, and creates or refreshes the adapter. A list click records
 * selectedGame, which is kept in the saved state, and opens the uninstall dialog.
 */
package com.evrovan.gamemall.activity.fragments;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.kuku.youxizx.R;
import com.evrovan.gamemall.common.Logger;
import com.evrovan.gamemall.common.MainHandler;
import com.evrovan.gamemall.dataprovider.GameListManager;
import com.evrovan.gamemall.dataprovider.LocalGameList;
import com.evrovan.gamemall.dataprovider.entity.Game;
import com.evrovan.gamemall.dataprovider.transaction.MyGamesLoader;
import com.evrovan.gamemall.utils.VersionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * The installed games with a newer version on the portal; a click offers ignore, details and
 * uninstall.
 */
public class MyUpdateListFragment extends ListFragment implements Observer {

    /**
     * The ARG_PAGE argument from newInstance; here it is used only in a log message.
     */
    private int page;
    View loadingView;
    /**
     * The list the adapter shows; refilled in place, and the ignore button removes from it.
     */
    List games = new ArrayList();
    /**
     * The game the open dialog acts on; a click sets it, and onCreate restores it.
     */
    Game selectedGame;
    /**
     * Saved in onCreateView for the adapter that MyUpdateListUpdateTask creates.
     */
    LayoutInflater inflater;
    private MainHandler poster = MainHandler.getInstance();

    public static MyUpdateListFragment newInstance(int pageNumber) {
        Bundle arguments = new Bundle();
        arguments.putInt("ARG_PAGE", pageNumber);
        MyUpdateListFragment listFragment = new MyUpdateListFragment();
        listFragment.setArguments(arguments);
        return listFragment;
    }

    /**
     * The portal games whose version code is above the installed one of their package.
     */
    static List newerGames(List portalGames) {
        List newer = new ArrayList();
        Map versions = LocalGameList.packageVersions;
        // Holds the shared map's lock for the whole scan, which keeps out only writers that lock
        // the same map.
        synchronized (versions) {
            for (int i = 0; i < portalGames.size(); i++) {
                Game game = (Game) portalGames.get(i);
                String installed = (String) versions.get(game.getPackageName());
                // A game is kept only when its package is installed, an equal game is not already
                // listed, and its parsed version code is strictly higher. For example, portal 12
                // over installed 11 is kept, but 11 over 11 is not.
                if (installed != null && !newer.contains(game)
                        && VersionUtils.parseVersion(game.getVersionCode()) > VersionUtils.parseVersion(installed)) {
                    newer.add(game);
                }
            }
        }
        return newer;
    }

    /**
     * The list is changed in a posted task on the main thread.
     */
    void postGames(List portalGames) {
        poster.post(new MyUpdateListUpdateTask(this, portalGames));
    }

    public void loadGames() {
        // Runs the loader over the manager's current packages; the result reaches postGames
        // through MyUpdateListDataCallback.
        new MyGamesLoader(new MyUpdateListDataCallback(this), GameListManager.getInstance().getPacks()).submit(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by newInstance; an instance made without them fails here.
        page = getArguments().getInt("ARG_PAGE");
        // A recreated page keeps the game its restored dialog acts on.
        if (savedInstanceState != null) {
            selectedGame = (Game) savedInstanceState.getSerializable("selectedGame");
        }
        loadGames();
        GameListManager.getInstance().addObserver(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored even when null, so a restored page with no game selected gets null back.
        outState.putSerializable("selectedGame", selectedGame);
    }

    @Override
    public void onDestroy() {
        // The manager outlives this fragment, so it must stop notifying it.
        GameListManager.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        Logger.debug("debug", "MyUpdateListFragment--onCreateView" + page);
        return inflater.inflate(R.layout.my_game_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        loadingView = v.findViewById(R.id.page_loading);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The position indexes games directly, which matches the rows because this list has no
        // header view.
        selectedGame = (Game) games.get(position);
        new MyUpdateUninstallDialogFragment(this).show(getChildFragmentManager(), "update");
    }

    /**
     * The my-games list changed: its portal games are filtered again.
     */
    @Override
    public void update(Observable observable, Object data) {
        // Filters the manager's whole game list again instead of rerunning the loader. postGames
        // moves the work to the main thread, whatever thread notifies.
        postGames(GameListManager.getInstance().getGameList());
    }
}
