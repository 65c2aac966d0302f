package com.evrovan.gamemall.dataprovider;

import static com.evrovan.gamemall.TestSupport.portal;
import static com.evrovan.gamemall.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evrovan.gamemall.activitys.GameApplication;
import com.evrovan.gamemall.dataprovider.entity.BannerItem;
import com.evrovan.gamemall.dataprovider.entity.Game;
import com.evrovan.gamemall.dataprovider.entity.GameCategory;
import com.evrovan.gamemall.dataprovider.entity.GameListFilter;
import com.evrovan.gamemall.dataprovider.entity.GameListPage;
import com.evrovan.gamemall.dataprovider.entity.GameNewsPage;
import com.evrovan.gamemall.dataprovider.entity.Keyword;
import com.evrovan.gamemall.dataprovider.entity.NewsItem;
import com.evrovan.gamemall.dataprovider.entity.Version;
import com.evrovan.gamemall.dataprovider.net.transaction.CheckVersionTransaction;
import com.evrovan.gamemall.dataprovider.transaction.BannerLoader;
import com.evrovan.gamemall.dataprovider.transaction.GameCategoryTransaction;
import com.evrovan.gamemall.dataprovider.transaction.GameDetailTransaction;
import com.evrovan.gamemall.dataprovider.transaction.GameListTransaction;
import com.evrovan.gamemall.dataprovider.transaction.GameRankTransaction;
import com.evrovan.gamemall.dataprovider.transaction.MyGamesLoader;
import com.evrovan.gamemall.dataprovider.transaction.PageViewTransaction;
import com.evrovan.gamemall.dataprovider.transaction.RecommendTransaction;
import com.evrovan.gamemall.dataprovider.transaction.SearchTransaction;
import com.evrovan.gamemall.dataprovider.transaction.request.GameListRequest;
import com.evrovan.gamemall.dataprovider.transaction.request.KeywordsRequest;
import com.evrovan.gamemall.dataprovider.transaction.request.NewsGameRequest;
import com.evrovan.gamemall.dataprovider.transaction.request.NewsListRequest;
import com.evrovan.gamemall.dataprovider.transaction.request.TopicGamesRequest;
import com.evrovan.gamemall.dataprovider.transaction2.TransactionCallback;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /** Records the one answer a request gets. */
    static class Answer implements TransactionCallback {
        Integer code;
        boolean failed;
        Object data;

        public void onSuccess(int code, String message, Object data) {
            this.code = code;
            this.data = data;
        }

        public void onFailure(int code, String message, Object data) {
            failed = true;
            onSuccess(code, message, data);
        }

        Object data() {
            waitFor("the portal's answer", () -> code != null);
            assertFalse("failed with " + code, failed);
            return data;
        }
    }

    @Test
    public void listsParseIntoEntities() {
        Answer a = new Answer();
        new GameCategoryTransaction(a).submit(0);
        GameCategory category = (GameCategory) ((List) a.data()).get(0);
        assertEquals(1, category.id);
        assertEquals("休闲益智", category.name);
        new GameRankTransaction(a = new Answer()).submit(0);
        assertEquals("热门榜", ((GameCategory) ((List) a.data()).get(0)).name);
        new GameListTransaction(a = new Answer()).submit(0);
        GameListFilter topic = (GameListFilter) ((List) a.data()).get(1);
        new TopicGamesRequest(a = new Answer(), topic.id).submit(0);
        GameNewsPage page = (GameNewsPage) a.data();
        assertEquals("经典重温", page.title);
        assertEquals(topic.name, page.title);
        assertEquals("疯狂小鸟", ((Game) page.getGames().get(0)).getName());
        new BannerLoader(a = new Answer()).load();
        List banners = (List) a.data();
        assertEquals("zt", ((BannerItem) banners.get(0)).type);
        assertEquals("1", ((BannerItem) banners.get(0)).id);
        assertEquals("31", ((BannerItem) banners.get(1)).appId);
        new RecommendTransaction(a = new Answer()).submit(0);
        List groups = (List) a.data();
        assertEquals(8, groups.size());
        assertEquals("水果连连看", ((Game) ((List) groups.get(0)).get(1)).getName());
        new KeywordsRequest(a = new Answer()).submit(0);
        assertEquals("跑酷", ((Keyword) ((List) a.data()).get(1)).text);
        new NewsListRequest(a = new Answer(), true, 0).submit(0);
        List news = (List) a.data();
        assertEquals(6, news.size());
        assertEquals("仙剑传奇", ((NewsItem) news.get(0)).getGameName());
        assertNull(((NewsItem) news.get(4)).getGameName());
        new NewsListRequest(a = new Answer(), false, 3).submit(0);
        assertEquals(4, ((NewsItem) ((List) a.data()).get(0)).getId());
    }

    @Test
    public void gamesParseFromDetailSearchScanAndNews() {
        Answer a = new Answer();
        new GameDetailTransaction(a, "5").submit(0);
        Game game = (Game) a.data();
        assertEquals("5", game.getGameId());
        assertEquals("数独达人", game.getName());
        assertEquals("com.example.game.shudu", game.getPackageName());
        assertEquals("9", game.getVersionCode());
        assertEquals(GameApplication.webHost + "/apk/shudu_9.apk", game.getFilePath());
        new SearchTransaction(a = new Answer(), "消除").submit(0);
        List hits = (List) a.data();
        assertEquals(3, hits.size());
        for (Object hit : hits) {
            assertTrue(((Game) hit).getName().contains("消除"));
        }
        new MyGamesLoader(a = new Answer(), "com.example.game.xiangqi,com.other").submit(1);
        List mine = (List) a.data();
        assertEquals(1, mine.size());
        assertEquals("中国象棋", ((Game) mine.get(0)).getName());
        new NewsGameRequest(a = new Answer(), "仙剑传奇").submit(0);
        assertEquals("31", ((Game) a.data()).getGameId());
        new NewsGameRequest(a = new Answer(), "null").submit(0);
        assertNull(a.data());
    }

    @Test
    public void categoryPagesCountTheRemainingGames() {
        Answer a = new Answer();
        new GameListRequest(a, "1", 0).submit(0);
        GameListPage first = (GameListPage) a.data();
        assertEquals(GameApplication.maxPageSize, first.getGames().size());
        assertEquals(Integer.valueOf(5), first.getRemaining());
        new GameListRequest(a = new Answer(), "1", 20).submit(0);
        GameListPage last = (GameListPage) a.data();
        assertEquals(5, last.getGames().size());
        assertEquals(Integer.valueOf(0), last.getRemaining());
    }

    @Test
    public void versionCheckOffersNewerClientAndForcesOldOnes() {
        Version[] answers = new Version[4];
        for (int code = 1; code <= 3; code++) {
            Answer a = new Answer();
            new CheckVersionTransaction(a, "1.0", code, "test").load();
            answers[code] = (Version) a.data();
        }
        assertTrue(answers[1].hasUpdate());
        assertTrue(answers[1].isForceUpdate());
        assertTrue(answers[2].hasUpdate());
        assertFalse(answers[2].isForceUpdate());
        assertTrue(answers[2].getDownloadUrl().endsWith("/apk/gamemall_3.apk"));
        assertFalse(answers[3].hasUpdate());
    }

    @Test
    public void missingAndUnparsableAnswersReachOnFailure() {
        Answer a = new Answer();
        new GameDetailTransaction(a, "999").submit(0);
        waitFor("404", () -> a.code != null);
        assertTrue(a.failed);
        assertEquals(Integer.valueOf(404), a.code);

        // an HTML page where JSON is expected
        String host = GameApplication.webHost;
        GameApplication.webHost = host + "/game/webview/5.html?";
        Answer b = new Answer();
        try {
            new GameListRequest(b, "1", 0).submit(0);
            waitFor("parse error", () -> b.code != null);
        } finally {
            GameApplication.webHost = host;
        }
        assertTrue(b.failed);
        assertEquals(Integer.valueOf(-3), b.code);
    }

    @Test
    public void taskStateComparesVersionCodesAsNumbers() {
        String self = GameApplication.appContext.getPackageName();
        waitFor("the installed packages", () -> LocalGameList.getExtraMap().containsKey(self));
        LocalGameList.getExtraMap().put("com.a", new Game("com.a", "10"));
        assertEquals(6, ((DownloadInfo) GameCache.taskMap.get("com.a#12")).getState());
        assertEquals(5, ((DownloadInfo) GameCache.taskMap.get("com.a#10")).getState());
        assertEquals(5, ((DownloadInfo) GameCache.taskMap.get("com.a#9")).getState());
        assertEquals(0, ((DownloadInfo) GameCache.taskMap.get("com.b#3")).getState());
    }

    @Test
    public void pageViewStatReachesTheStatsHost() {
        new PageViewTransaction(null, GameApplication.appContext, "tuijian", "tj_data_test").load();
        waitFor("the stat", () -> portal("/__stats").contains("module=tj_data_test"));
        String line = null;
        for (String l : portal("/__stats").split("\n")) {
            if (l.contains("module=tj_data_test")) line = l;
        }
        assertTrue(line, line.startsWith("pb.stats.example ") && line.contains("pcode=tuijian"));
    }
}
