/*
 * Robolectric tests of the data layer against the portal stub. Each request is submitted and its
 * single answer captured by Answer, whose data() runs the main looper until a callback arrives and
 * fails if it was onFailure. One test checks that the detail and news-name lookups parse the
 * stub's games. Another checks that a 404 and an HTML page in place of JSON reach onFailure with
 * codes 404 and -3. The last checks that download task states compare version codes as numbers.
 */
package com.evrovan.gamemall.dataprovider;

import static com.evrovan.gamemall.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evrovan.gamemall.activitys.GameApplication;
import com.evrovan.gamemall.dataprovider.entity.Game;
import com.evrovan.gamemall.dataprovider.transaction.GameDetailTransaction;
import com.evrovan.gamemall.dataprovider.transaction.request.GameListRequest;
import com.evrovan.gamemall.dataprovider.transaction.request.NewsGameRequest;
import com.evrovan.gamemall.dataprovider.transaction2.TransactionCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /** Records the one answer a request gets. */
    static class Answer implements TransactionCallback {
        /**
         * Boxed, so null means no answer yet, which the waits poll for.
         */
        Integer code;
        boolean failed;
        Object data;

        public void onSuccess(int code, String message, Object data) {
            this.code = code;
            this.data = data;
        }

        /**
         * Sets failed and then records code and data through onSuccess, so both callbacks fill the
         * fields the same way.
         */
        public void onFailure(int code, String message, Object data) {
            failed = true;
            onSuccess(code, message, data);
        }

        /**
         * Waits up to ten seconds and then asserts success, so tests that expect failure read code
         * and failed directly instead.
         */
        Object data() {
            waitFor("the portal's answer", () -> code != null);
            assertFalse("failed with " + code, failed);
            return data;
        }
    }

    @Test
    public void gamesParseFromDetailAndNews() {
        Answer a = new Answer();
        new GameDetailTransaction(a, "5").submit(0);
        Game game = (Game) a.data();
        assertEquals("5", game.getGameId());
        assertEquals("数独达人", game.getName());
        assertEquals("com.example.game.shudu", game.getPackageName());
        assertEquals("9", game.getVersionCode());
        // Expects the search to hold a hit named exactly this, with id 31.
        new NewsGameRequest(a = new Answer(), "仙剑传奇").submit(0);
        assertEquals("31", ((Game) a.data()).getGameId());
        // Expects no hit named exactly "null", so the answer succeeds with null data.
        new NewsGameRequest(a = new Answer(), "null").submit(0);
        assertNull(a.data());
    }

    @Test
    public void missingAndUnparsableAnswersReachOnFailure() {
        Answer a = new Answer();
        new GameDetailTransaction(a, "999").submit(0);
        // Waits on code directly, because data() would fail on onFailure.
        waitFor("404", () -> a.code != null);
        assertTrue(a.failed);
        assertEquals(Integer.valueOf(404), a.code);

        // an HTML page where JSON is expected
        String host = GameApplication.webHost;
        // Every host now ends in an HTML page and "?", so the category path turns into a query
        // string, the page comes back, and parsing it as an object gives -3.
        GameApplication.webHost = host + "/game/webview/5.html?";
        Answer b = new Answer();
        try {
            new GameListRequest(b, "1", 0).submit(0);
            waitFor("parse error", () -> b.code != null);
        } finally {
            // webHost is a static field that every later test reads, so it is restored even when
            // the wait times out.
            GameApplication.webHost = host;
        }
        assertTrue(b.failed);
        assertEquals(Integer.valueOf(-3), b.code);
    }

    @Test
    public void taskStateComparesVersionCodesAsNumbers() {
        String self = GameApplication.appContext.getPackageName();
        // The app's own package appearing in the map shows the installed list has loaded, so the
        // entry put next is not overwritten by that load.
        waitFor("the installed packages", () -> LocalGameList.getExtraMap().containsKey(self));
        // Marks com.a as installed at version 10; each key below pairs a package with a version
        // after "#".
        LocalGameList.getExtraMap().put("com.a", new Game("com.a", "10"));
        // 12 over an installed 10 gives 6, an equal 10 and a lower 9 give 5, and a package with no
        // installed entry gives 0; compared as strings, "9" would rank above "10".
        assertEquals(6, ((DownloadInfo) GameCache.taskMap.get("com.a#12")).getState());
        assertEquals(5, ((DownloadInfo) GameCache.taskMap.get("com.a#10")).getState());
        assertEquals(5, ((DownloadInfo) GameCache.taskMap.get("com.a#9")).getState());
        assertEquals(0, ((DownloadInfo) GameCache.taskMap.get("com.b#3")).getState());
    }

}
