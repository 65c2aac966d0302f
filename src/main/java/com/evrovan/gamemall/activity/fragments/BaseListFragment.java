/*
 * List counterpart of the grid base: it inflates a layout holding a loading view, a list and a
 * refresh view with a guess button, then hands control to the subclass's loadData. Subclasses also
 * get the shared handler, data provider, application context and Volley request queue as fields,
 * and end loading by calling setLoaded.
 */
package com.evrovan.gamemall.activity.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.kuku.youxizx.R;
import com.evrovan.gamemall.activitys.GameApplication;
import com.evrovan.gamemall.common.Logger;
import com.evrovan.gamemall.common.MainHandler;
import com.evrovan.gamemall.dataprovider.NetDataProvider;
import com.evrovan.gamemall.dataprovider.manager.AppDataManager;

public abstract class BaseListFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = BaseListFragment.class.getSimpleName();
    protected ListView listView;
    private TextView loadingText;
    private View refreshView;
    private Button guessButton;
    protected MainHandler poster = MainHandler.getInstance();
    protected NetDataProvider dataStore = NetDataProvider.getInstance();
    protected Context appContext = GameApplication.appContext;
    protected com.android.volley.RequestQueue requestQueue = AppDataManager.getInstance().getRequestQueue();
    private View loadingView;

    boolean loaded = false;

    public abstract void loadData();

    /**
     * Only valid after onCreateView. It hides the loading view, then reveals the list when loaded
     * is true or the refresh view when false; neither branch hides the other view.
     */
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
        loadingView.setVisibility(View.GONE);
        if (this.loaded) {
            listView.setVisibility(View.VISIBLE);
        } else {
            refreshView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wired to the guess button; it is empty here, so subclasses decide what a click does.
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
        View rootView = inflater.inflate(R.layout.base_list_fragment, container, false);
        listView = (ListView) rootView.findViewById(R.id.listView);
        // A zero cache color hint makes the scroll cache transparent, so the list background set
        // below still shows while scrolling.
        listView.setCacheColorHint(0);
        refreshView = rootView.findViewById(R.id.refresh_page);
        guessButton = (Button) refreshView.findViewById(R.id.guess);
        guessButton.setOnClickListener(this);
        loadingView = rootView.findViewById(R.id.page_loading);
        loadingText =(TextView) rootView.findViewById(R.id.loading_text);
        loadingText.setText(R.string.loading);
        listView.setBackgroundResource(R.color.main_background_color);
        listView.setDivider(null);
        listView.setFadingEdgeLength(0);
        // Called after all views exist, so a setLoaded call from the subclass finds them.
        loadData();
        return rootView;
    }
}
