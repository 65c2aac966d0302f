/*
 * Lists games either from one category or from one topic. The static openers store the choice in
 * static fields, launchType 1 with a category or 2 with a topic, and onCreate reads them to pick
 * the request. For a category it builds the adapter over loadedItems, requests the first page at
 * offset 0 and installs a load-more listener keyed by the category id. For a topic it only sends
 * the topic request.
 */
package com.evrovan.gamemall.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.kuku.youxizx.R;
import com.evrovan.gamemall.activity.view.adpater.GameListAdapter;
import com.evrovan.gamemall.activity.views.LoadMoreListView;
import com.evrovan.gamemall.dataprovider.cache.ImageCache;
import com.evrovan.gamemall.dataprovider.entity.GameCategory;
import com.evrovan.gamemall.dataprovider.entity.GameListFilter;
import com.evrovan.gamemall.dataprovider.transaction2.TransactionCallback;
import com.evrovan.gamemall.dataprovider.transaction.request.GameListRequest;
import com.evrovan.gamemall.dataprovider.transaction.request.TopicGamesRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏列表
 */
public class GameListActivity extends Activity implements View.OnClickListener {
    private static GameCategory category;
    private static GameListFilter pendingTopic;
    /**
     * 1 means category and 2 means topic; any other value makes onCreate send no request.
     */
    static int launchType;

    TextView titleView;
    private View backButton;
    LoadMoreListView listView;
    View loadingView;

    /**
     * Passed to the adapter in category mode; starts empty for each activity instance.
     */
    List loadedItems = new ArrayList();
    Integer remaining;
    Integer offset;
    List gameList;
    LayoutInflater inflater;

    GameListAdapter adapter;
    String logTag = GameListActivity.class.getSimpleName();

    /**
     * Category results come back through categoryListener and topic results through topicListener;
     * both wrap this activity.
     */
    public TransactionCallback categoryListener = new GameListLoadCallback(this);
    public TransactionCallback topicListener = new GameListDataCallback(this);
    public View.OnClickListener clickListener = new GameListBackClick(this);

    public static void openCategory(Context context,
                                    GameCategory classify) {
        launchType = 1;
        category = classify;
        Intent intent = new Intent(context, GameListActivity.class);
        context.startActivity(intent);
    }

    public static void openTopic(Context context, GameListFilter topic) {

        launchType = 2;
        pendingTopic = topic;
        Intent intent = new Intent(context, GameListActivity.class);
        // NEW_TASK lets a caller without an activity context, such as the application, start this
        // page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_back_search:
                SearchActivity.start(GameListActivity.this);
                break;

            default:
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.game_list_activity);

        listView = (LoadMoreListView) findViewById(R.id.listView);
        // A zero cache colour hint keeps the list from painting a solid colour behind rows while
        // scrolling.
        listView.setCacheColorHint(0);
        listView.setBackgroundResource(R.color.main_background_color);
        // 屏蔽系统自带的分割线
        listView.setDivider(null);
        // 去掉边缘的渐隐效果
        listView.setFadingEdgeLength(0);

        backButton = findViewById(R.id.head_back_button);
        backButton.setOnClickListener(clickListener);
        titleView = (TextView) findViewById(R.id.head_back_title);

        findViewById(R.id.head_back_search).setOnClickListener(this);

        loadingView = findViewById(R.id.page_loading);
        inflater = LayoutInflater.from(GameListActivity.this);

        if (1 == launchType) {
            titleView.setText(category.name);

            offset = 0;
            // The id goes to the request as a string, so id 7 becomes "7".
            String categoryId = "" + category.id;

            adapter = new GameListAdapter(this, inflater, loadedItems, ImageCache
                    .getInstance().getImageFetcher(), launchType);
            // 设置列表适配器
            listView.setAdapter(adapter);
            // The first page starts at offset 0; later pages come through the load-more listener,
            // which gets the same category id.
            new GameListRequest(categoryListener, categoryId, offset).submit(0);
            listView.setOnLoadMoreListener(new GameListLoadMore(this, categoryId));
        }

        if (2 == launchType) {
            // Topic mode sets no adapter here, and pendingTopic must be non-null.
            new TopicGamesRequest(topicListener, pendingTopic.id).submit(0);
        }
    }
}
