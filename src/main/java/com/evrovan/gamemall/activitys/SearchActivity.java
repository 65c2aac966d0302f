/*
 * Runs the search page: a keyword cloud shows when the box is empty and a result list shows after
 * a search. Recommended keywords come from LocalGameList when it already holds some, otherwise
 * from a keywords request, and SearchHandler gets message 2 at several points. Searching hides the
 * keyboard, shows the loading view and sends a search transaction with this activity as callback,
 * so onSuccess and onFailure switch between the result list and the cloud. Page views are reported
 * on opening, on each doSearch call and when a search returns nothing.
 */
package com.evrovan.gamemall.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.kuku.youxizx.R;
import com.evrovan.gamemall.activity.view.adpater.SearchResultAdapter;
import com.evrovan.gamemall.activity.views.KeywordsFlow;
import com.evrovan.gamemall.dataprovider.LocalGameList;
import com.evrovan.gamemall.dataprovider.entity.Keyword;
import com.evrovan.gamemall.dataprovider.transaction2.TransactionCallback;
import com.evrovan.gamemall.dataprovider.transaction.request.KeywordsRequest;
import com.evrovan.gamemall.dataprovider.transaction.SearchTransaction;
import com.evrovan.gamemall.dataprovider.transaction.PageViewTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面Activity
 */

public class SearchActivity extends BaseActivity implements View.OnClickListener, TransactionCallback {

    EditText searchText;
    private ListView resultList;
    private SearchResultAdapter resultAdapter;
    private ImageView searchButton;
    private FrameLayout cloudTagContainer;
    private LinearLayout loadingView;
    private InputMethodManager inputMethodManager;
    private List searchResults = new ArrayList();
    /**
     * How many keywords the last fillKeywords call added.
     */
    private int resultCount;

    List keywords = new ArrayList();
    private int maxKeywords = 20;
    KeywordsFlow keywordsFlow;
    Handler uiHandler = new SearchHandler(this);
    boolean isReady = true;


    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    /**
     * 加载标签推荐， 最多显示 maxKeywords 个
     *
     * @param keywordsFlow 标签显示控件
     * @param keywords 推荐标签列表
     */
    final void fillKeywords(KeywordsFlow keywordsFlow,
                            List keywords) {

        // Caps at maxKeywords: 35 keywords give 20 and 7 give 7, taking the first entries in list
        // order.
        if (keywords.size() > maxKeywords) {
            resultCount = maxKeywords;
        } else {
            resultCount = keywords.size();
        }
        for (int i = 0; i < resultCount; i++) {
            keywordsFlow
                    .addKeyword((Keyword) (keywords
                            .get(i)));
        }

    }

    /**
     * 开始搜索
     */
    final void doSearch() {
        // 点击搜索后， 输入法自动消失
        inputMethodManager.hideSoftInputFromWindow(
                searchText.getWindowToken(), 0);
        String content = searchText.getText().toString();
        // An empty box sends no request and goes back to the keyword cloud.
        if (content == null || "".equals(content)) {

            loadingView.setVisibility(View.GONE);
            resultList.setVisibility(View.GONE);
            cloudTagContainer.setVisibility(View.VISIBLE);

        } else {

            // 提交查询请求
            loadingView.setVisibility(View.VISIBLE);
            resultList.setVisibility(View.GONE);
            cloudTagContainer.setVisibility(View.GONE);
            // This activity is the callback, so the reply arrives in onSuccess or onFailure.
            new SearchTransaction(this, content).submit(0);

        }
        // Logged on each call, including those with an empty box.
        PageViewTransaction search = new PageViewTransaction(null, this,
                "sousuo", "ss_dj");
        search.load();
    }

    /**
     * 查找无结果，需弹出提示效果
     */
    void showSearchFailure() {
        Toast.makeText(SearchActivity.this,
                R.string.search_undone, Toast.LENGTH_SHORT)
                .show();

        uiHandler.sendEmptyMessage(2);
        // Ends with just the keyword cloud visible.
        loadingView.setVisibility(View.GONE);
        resultList.setVisibility(View.GONE);
        cloudTagContainer.setVisibility(View.VISIBLE);

    }

    public void onSuccess(int transactionId, String result,
                          Object data) {

        loadingView.setVisibility(View.GONE);
        cloudTagContainer.setVisibility(View.GONE);
        resultList.setVisibility(View.VISIBLE);

        // A null or empty list counts as no result; otherwise the list replaces searchResults and
        // goes to the adapter.
        if (data != null && ((List) data).size() > 0) {
            searchResults = (List) data;
            resultAdapter.setData(searchResults);
        } else {
            // showSearchFailure hides the result list made visible above, so the cloud shows
            // instead; the no-result page view ss_null is sent as well.
            showSearchFailure();
            PageViewTransaction submit = new PageViewTransaction(
                    null, SearchActivity.this,
                    "sousuo", "ss_null");
            submit.load();
        }

    }

    public void onFailure(int transactionId, String error,
                          Object data) {
        // A failure shows the same toast and cloud as an empty result but sends no ss_null event.
        showSearchFailure();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_back_button:
                finish();
                break;
            case R.id.head_back_search:
                doSearch();
                break;
            default:
                break;
        }

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new PageViewTransaction(null, this,
                "sousuo", "ss_uv").load();
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        setContentView(R.layout.search_activity);
        cloudTagContainer = ((FrameLayout) findViewById(R.id.cloud_tag));
        // The cloud is built in code and fills the FrameLayout, with MATCH_PARENT in both
        // directions.
        keywordsFlow = new KeywordsFlow(
                this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        keywordsFlow.setLayoutParams(params);
        keywordsFlow
                .setOnItemClickListener(new SearchItemClick(this));

        cloudTagContainer.addView(keywordsFlow);
        searchButton = (ImageView) findViewById(R.id.head_back_search);
        searchButton.setOnClickListener(this);

        searchText = (EditText) findViewById(R.id.search_text);
        // IME_ACTION_SEARCH gives the keyboard a search action, which is delivered to
        // SearchEditorAction.
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        searchText
                .setOnEditorActionListener(new SearchEditorAction(this));

        resultList = ((ListView) findViewById(R.id.listView));
        resultList.setCacheColorHint(0);
        resultList.setBackgroundResource(R.color.main_background_color);
        resultList.setDivider(null);
        resultList.setFadingEdgeLength(0);

        resultAdapter = new SearchResultAdapter(this,
                this.searchResults);
        resultList.setAdapter(resultAdapter);
        loadingView = ((LinearLayout) findViewById(R.id.page_loading));
        findViewById(R.id.head_back_button).setOnClickListener(this);
        // Keywords are requested only while the shared list is empty; otherwise this page reuses
        // it, and keywords then refers to that same list object.
        if (LocalGameList.recommendKeywords.size() == 0) {
            new KeywordsRequest(new SearchLoadCallback(this))
                    .submit(0);
        } else {

            keywords = LocalGameList.recommendKeywords;
            isReady = true;
            uiHandler.sendEmptyMessage(2);

        }

    }

    protected void onDestroy() {
        super.onDestroy();

        // Clears whichever list searchResults refers to now: the initial one or the last non-empty
        // result list.
        if (searchResults != null) {
            searchResults.clear();
        }
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        // 输入法隐入: 点击屏幕外部时取消输入法弹出。
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            uiHandler.sendEmptyMessage(2);
            inputMethodManager.hideSoftInputFromWindow(
                    searchText.getWindowToken(), 0);

        }
        return super.onTouchEvent(motionEvent);
    }

}
