/*
 * Shows a swipeable banner gallery with five dot indicators and opens a topic list or a game
 * detail page for a tapped banner. onCreateView inflates the layout, hooks the touch listener and
 * starts a BannerLoader whose callback holds this fragment; onViewCreated then collects the dots.
 * Auto-scroll is a single delayed task on handler. The autoScrolling flag records whether that
 * task is pending, so onResume never posts it twice and onPause or onDestroy can cancel it.
 */
package com.evrovan.gamemall.activity.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Gallery;

import com.kuku.youxizx.R;
import com.evrovan.gamemall.activitys.GameDetailActivity;
import com.evrovan.gamemall.activitys.GameListActivity;
import com.evrovan.gamemall.common.Logger;
import com.evrovan.gamemall.common.MainHandler;
import com.evrovan.gamemall.dataprovider.entity.BannerItem;
import com.evrovan.gamemall.dataprovider.entity.Game;
import com.evrovan.gamemall.dataprovider.entity.GameListFilter;
import com.evrovan.gamemall.dataprovider.transaction.BannerLoader;

import java.util.ArrayList;
import java.util.List;

public class BannerFragment extends Fragment {

    static final String TAG = BannerFragment.class.getSimpleName();

    private MainHandler poster = MainHandler.getInstance();
    List bannerList;
    List dotViews;

    /**
     * Types other than zt and app are ignored. For zt the topic filter key is the banner id with a
     * zt_ prefix, so id 12 opens topic zt_12. For app, a Game carrying only the app id is enough
     * to open its detail page.
     */
    public void onBannerClick(BannerItem item) {
        String type = item.type;
        if ("zt".equals(type)) {
            GameListFilter filter = new GameListFilter("zt_" + item.id);
            GameListActivity.openTopic(getActivity(), filter);
        }
        if ("app".equals(type)) {
            Game game = new Game();
            game.setId(item.appId);
            GameDetailActivity.launchWithSource(getActivity(), game, "xq_banenr_down");
        }
    }

    private LayoutInflater inflater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This inflater comes from the activity and is kept apart from the one passed to
        // onCreateView.
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    Gallery gallery;
    /**
     * Posted on handler by onResume and removed by onPause and onDestroy.
     */
    Runnable autoScrollTask = new BannerAutoScroll(this);
    FrameLayout rootView;
    BannerAdapter adapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug(TAG, "onCreateView");
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = (FrameLayout)
                inflater.inflate(R.layout.banner, container, false);
        gallery = (Gallery) rootView.findViewById(R.id.top_banner);
        gallery.setFadingEdgeLength(0);
        gallery.setOnTouchListener(new BannerTouchListener(this));
        BannerLoader loader = new BannerLoader(new BannerDataCallback(this));
        loader.load();
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (autoScrolling) {
            handler.removeCallbacks(autoScrollTask);
            autoScrolling = false;
        }
        super.onDestroy();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    Handler handler = new Handler();
    boolean autoScrolling = false;

    @Override
    public void onPause() {
        if (autoScrolling) {
            handler.removeCallbacks(autoScrollTask);
            autoScrolling = false;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Nothing is scheduled until the gallery has children, so a resume before the banners
        // arrive leaves auto-scroll off. Otherwise the task first runs 4000 ms after resume.
        if (!autoScrolling && gallery.getChildCount() > 0) {
            handler.postDelayed(autoScrollTask, 4000);
            autoScrolling = true;
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.debug(TAG, "onViewCreated");
        // The five dots are kept in layout order, index 0 to 4.
        dotViews = new ArrayList();
        dotViews.add(view.findViewById(R.id.v_dot0));
        dotViews.add(view.findViewById(R.id.v_dot1));
        dotViews.add(view.findViewById(R.id.v_dot2));
        dotViews.add(view.findViewById(R.id.v_dot3));
        dotViews.add(view.findViewById(R.id.v_dot4));
    }

}
