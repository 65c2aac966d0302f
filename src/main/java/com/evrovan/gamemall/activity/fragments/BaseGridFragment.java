/*
 * Base for fragments that show a grid filled by a subclass's data loading, with a loading view,
 * the grid and a refresh view holding a guess button. onCreateView builds these views and then
 * calls the subclass's loadData. The subclass reports the outcome through setLoaded, which swaps
 * the loading view for the grid or the refresh view.
 */
package com.evrovan.gamemall.activity.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.kuku.youxizx.R;
import com.evrovan.gamemall.activitys.GameApplication;
import com.evrovan.gamemall.common.Logger;
import com.evrovan.gamemall.common.MainHandler;
import com.evrovan.gamemall.dataprovider.manager.AppDataManager;

public abstract class BaseGridFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = BaseGridFragment.class.getSimpleName();
    protected GridView gridView;
    private TextView loadingText;
    private View refreshView;
    private Button guessButton;
    protected MainHandler poster = MainHandler.getInstance();
    protected Context appContext = GameApplication.appContext;
    protected com.android.volley.RequestQueue requestQueue = AppDataManager.getInstance().getRequestQueue();
    private View loadingView;

    boolean loaded = false;

    public abstract void loadData();

    /**
     * Must run after onCreateView, since it touches views assigned there. It always hides the
     * loading view, then shows the grid when loaded is true or the refresh view when false;
     * neither branch hides the other view.
     */
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
        loadingView.setVisibility(View.GONE);
        if (this.loaded) {
            gridView.setVisibility(View.VISIBLE);
        } else {
            refreshView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives clicks on the guess button in the refresh view; it is empty here, so subclasses
     * override it to react.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(TAG, "onCreate...");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug(TAG, "onCreateView...");
        View rootView = inflater.inflate(R.layout.base_grid_fragment, container, false);
        gridView = (GridView) rootView.findViewById(R.id.gridView);
        gridView.setBackgroundResource(R.color.main_background_color);
        gridView.setFadingEdgeLength(0);
        refreshView = rootView.findViewById(R.id.refresh_page);
        guessButton = (Button) refreshView.findViewById(R.id.guess);
        guessButton.setOnClickListener(this);
        loadingView = rootView.findViewById(R.id.page_loading);
        loadingText =(TextView) rootView.findViewById(R.id.loading_text);
        loadingText.setText(R.string.loading);
        // loadData runs last, after every view is assigned, so a subclass may call setLoaded from
        // it.
        loadData();
        return rootView;
    }
}
