/*
 * Compound view that mirrors one game's download task. show maps a task state to a status text, a
 * button label and an action code, and onButtonClick sends that code to GameActionThread with the
 * game. The game is kept as the view's tag, so setGame or setTag must come before setDownloadInfo
 * or a click. Task updates reach the bar through its one ViewObserver, which observe registers on
 * the shared TaskObservable of each key. The same key always yields the same observable, so every
 * bar watching a task hears of it. Switching the tag to another game resets the bar to the no-task
 * state.
 */
package com.evrovan.gamemall.activity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kuku.youxizx.R;
import com.evrovan.gamemall.activity.observer.ViewObserver;
import com.evrovan.gamemall.dataprovider.DownloadInfo;
import com.evrovan.gamemall.dataprovider.GameCache;
import com.evrovan.gamemall.dataprovider.TaskObservable;
import com.evrovan.gamemall.dataprovider.entity.Game;
import com.evrovan.gamemall.dataprovider.transaction.PageViewTransaction;

/**
 * 下载条
 * <p/>
 * Shows the state and progress of its game's download task and offers the action for that
 * state; its Game is its tag. It follows the task through a ViewObserver on the TaskObservables
 * of the task's two keys (download URL # package, package # version).
 */
public class DownloadBar extends LinearLayout {

    /**
     * One observer per bar, registered on every key the bar follows; the constructor binds it to
     * this view.
     */
    private final ViewObserver observer = new ViewObserver();
    private TextView stateView;
    private Button actionButton;
    private Button cancelButton;
    /**
     * The GameActionThread code the action button dispatches for the state shown.
     */
    private int action = 1;
    /**
     * Both stay null until setStatisticsTags; while the page is null, no page-view stat is sent.
     */
    private String statPage;
    private String statModule;

    public DownloadBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.download_bar, this, true);
        stateView = (TextView) findViewById(R.id.download_bar_state);
        actionButton = (Button) findViewById(R.id.download_bar_action);
        cancelButton = (Button) findViewById(R.id.download_bar_cancel);
        // One listener serves both buttons; onButtonClick tells them apart by identity.
        View.OnClickListener click = new DownloadBarClick(this);
        actionButton.setOnClickListener(click);
        cancelButton.setOnClickListener(click);
        observer.setView(this);
        // Starts in state 0, so a new bar offers the download action with an empty status text.
        show(0, null);
    }

    public void setGame(Game game) {
        setTag(game);
    }

    /**
     * Another game shows no task until one is bound, as the pages bind none when the game has none.
     */
    @Override
    public void setTag(Object tag) {
        // Identity comparison: setting the same Game object again keeps the state shown, while an
        // equal but distinct Game resets it.
        if (tag != getTag()) {
            show(0, null);
        }
        super.setTag(tag);
    }

    /**
     * Shows the task and follows it from now on.
     */
    public void setDownloadInfo(DownloadInfo info, String key) {
        // Precondition: the tag must already be a non-null Game.
        Game game = (Game) getTag();
        // Follows both the given task's key and the game's package-and-version key, so updates
        // published under either reach this bar.
        observe(key);
        observe(GameCache.makeKey(game.getPackageName(), game.getVersionCode()));
        updateInfo(info, info.getFilePath());
    }

    public void updateInfo(DownloadInfo info, String path) {
        show(info.getState(), info.getProgressText());
    }

    /**
     * The page and module of the page-view stat a download from this bar sends.
     */
    public void setStatisticsTags(String page, String module) {
        statPage = page;
        statModule = module;
    }

    private void observe(String key) {
        TaskObservable observable;
        // The lookup and the put happen under one lock on the shared map, so two bars asking for a
        // new key at once end with the same observable, not two.
        synchronized (GameCache.observers) {
            observable = (TaskObservable) GameCache.observers.get(key);
            if (observable == null) {
                observable = new TaskObservable(key);
                GameCache.observers.put(key, observable);
            }
        }
        observable.addObserver(observer);
    }

    private void show(int state, String progress) {
        int label;
        String text = "";
        // Example: state 2 with progress "40%" sets action 1, the resume label and the paused text
        // with "40%" filled in, so the next click on the action button dispatches 1.
        switch (state) {
            case 1:
                action = 2;
                label = R.string.download_bar_pause;
                text = getContext().getString(R.string.download_bar_downloading, progress);
                break;
            case 2:
                action = 1;
                label = R.string.download_bar_resume;
                text = getContext().getString(R.string.download_bar_paused, progress);
                break;
            case 3:
                action = 1;
                label = R.string.download_bar_retry;
                text = getContext().getString(R.string.download_bar_failed);
                break;
            case 4:
                action = 4;
                label = R.string.download_bar_install;
                text = getContext().getString(R.string.download_bar_done);
                break;
            case 5:
                action = 5;
                label = R.string.download_bar_open;
                text = getContext().getString(R.string.download_bar_installed);
                break;
            case 6:
                action = 6;
                label = R.string.download_bar_update;
                text = getContext().getString(R.string.download_bar_older);
                break;
            default:
                // 0 no task, 8 removed
                action = 1;
                label = R.string.download_bar_download;
                break;
        }
        stateView.setText(text);
        actionButton.setText(label);
        // The cancel button shows only while the task is downloading (1) or paused (2).
        cancelButton.setVisibility(state == 1 || state == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * A download first follows the game's task keys, as the bar may have no task yet, and sends
     * the page-view stat of the bar's tags.
     */
    final void onButtonClick(View button) {
        Game game = (Game) getTag();
        // The cancel button always dispatches 3, whatever the state; the action button dispatches
        // the code that show last set.
        int code = button == cancelButton ? 3 : action;
        // Code 1 is the action of states 0, 2, 3, 8 and any unknown state.
        if (code == 1) {
            observe(GameCache.makeKey(game.getDownloadUrl(), game.getPackageName()));
            observe(GameCache.makeKey(game.getPackageName(), game.getVersionCode()));
            if (statPage != null) {
                new PageViewTransaction(null, getContext(), statPage, statModule).load();
            }
        }
        GameActionThread.getInstance().dispatch(code, game);
    }
}
