/*
 * Runs SearchActivity through one session against the catalogue. First it waits for the keyword
 * cloud to hold one visible view per tag, then it searches the first game's name and opens the
 * hit. Next it clears the input, searches a term expected to find nothing, and taps a keyword.
 * Between steps it checks which of the cloud and the result list is showing. keywords reads the
 * cloud's visible keyword views in order.
 */
package com.evrovan.gamemall.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evrovan.gamemall.TestSupport;
import com.evrovan.gamemall.activitys.GameDetailActivity;
import com.evrovan.gamemall.activitys.SearchActivity;
import com.kuku.youxizx.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The keyword cloud from the tags, typed and tapped searches, results open the detail, and the
 * empty and no-result branches of SearchActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void searchShowsTagsFindsGamesAndFallsBackToTheCloud() throws Exception {
        JSONObject catalogue = TestSupport.catalogue();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().visible().get();
        ViewGroup cloud = (ViewGroup) search.findViewById(R.id.cloud_tag);
        JSONArray tags = catalogue.getJSONArray("tags");
        // The count covers visible keyword views only and must equal tags.length(), so both extra
        // and missing views keep the wait going.
        TestSupport.waitFor("keyword cloud", () -> keywords(cloud).size() == tags.length());
        // Order is checked only for the first keyword against the first tag.
        assertEquals(tags.getString(0), keywords(cloud).get(0).getText().toString());

        // A typed game name lists the game; a click opens its detail.
        JSONObject game = catalogue.getJSONArray("games").getJSONObject(0);
        EditText text = (EditText) search.findViewById(R.id.search_text);
        ListView results = (ListView) search.findViewById(R.id.listView);
        text.setText(game.getString("name"));
        // Calling onEditorAction with IME_ACTION_SEARCH plays the keyboard's search key.
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.waitFor("results", () -> results.getVisibility() == View.VISIBLE && results.getCount() > 0);
        // Results and cloud are expected never to show together: once results appear, the cloud is
        // GONE.
        assertEquals(View.GONE, cloud.getVisibility());
        // The row is built straight from the adapter, so the check does not depend on the ListView
        // having laid out any children.
        View row = results.getAdapter().getView(0, null, results);
        assertEquals(game.getString("name"), ((TextView) row.findViewById(R.id.game_name)).getText().toString());
        // The click goes to the detached row itself, so it is the row's own click listener, not
        // the ListView's item listener, that must start GameDetailActivity.
        row.performClick();
        assertEquals(GameDetailActivity.class.getName(),
                shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        // Empty input brings the cloud back without a search.
        text.setText("");
        // With empty text, head_back_search is expected to show the cloud and hide the results.
        search.findViewById(R.id.head_back_search).performClick();
        assertEquals(View.VISIBLE, cloud.getVisibility());
        assertEquals(View.GONE, results.getVisibility());

        // A search without result toasts and shows the cloud again.
        text.setText("没有这个游戏");
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The no-result case is recognised only by the latest toast's text equalling the
        // search_undone string.
        TestSupport.waitFor("no-result toast", () -> search.getString(R.string.search_undone)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, cloud.getVisibility());
        assertEquals(View.GONE, results.getVisibility());

        // A tapped keyword is searched.
        TestSupport.waitFor("cloud again", () -> keywords(cloud).size() == tags.length());
        TextView keyword = keywords(cloud).get(1);
        // The tap is expected to copy the keyword into the input, hide the cloud and show
        // page_loading at once; the results are not waited for.
        keyword.performClick();
        assertEquals(keyword.getText().toString(), text.getText().toString());
        assertEquals(View.GONE, cloud.getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.page_loading).getVisibility());
    }

    /**
     * The first child of the cloud is taken as the container of keyword views; a cloud without
     * children gives an empty list rather than an exception.
     */
    private static List<TextView> keywords(ViewGroup cloud) {
        List<TextView> views = new ArrayList<>();
        ViewGroup flow = (ViewGroup) cloud.getChildAt(0);
        for (int i = 0; flow != null && i < flow.getChildCount(); i++) {
            if (flow.getChildAt(i).getVisibility() == View.VISIBLE) {
                // Every visible child is expected to be a TextView; any other view fails this
                // cast.
                views.add((TextView) flow.getChildAt(i));
            }
        }
        return views;
    }
}
