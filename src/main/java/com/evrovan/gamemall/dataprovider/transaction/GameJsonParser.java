/*
 * Static helpers, one per portal JSON shape, which the request classes call inside their parse
 * methods. Fields read with getString, getInt or getBoolean are required, while fields read with
 * optString are optional and become "" when absent, or null where a null default is passed. The
 * list parsers build on the element parsers, so one bad element fails the whole list.
 */
package com.evrovan.gamemall.dataprovider.transaction;

import com.evrovan.gamemall.dataprovider.entity.BannerItem;
import com.evrovan.gamemall.dataprovider.entity.Game;
import com.evrovan.gamemall.dataprovider.entity.GameCategory;
import com.evrovan.gamemall.dataprovider.entity.GameListFilter;
import com.evrovan.gamemall.dataprovider.entity.NewsItem;
import com.evrovan.gamemall.dataprovider.entity.Version;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the portal's JSON into entities. A missing required field throws JSONException, which the
 * requests report as code -3.
 */
public class GameJsonParser {

    /**
     * {"id","name","packageName","versionCode","versionName","downloadUrl","iconUrl","size"}
     */
    public static Game parseDetail(JSONObject obj) throws JSONException {
        Game game = new Game();
        // id, name, packageName, versionCode and downloadUrl are required; versionName, iconUrl
        // and size become "" when missing.
        game.setId(obj.getString("id"));
        game.setName(obj.getString("name"));
        game.setPackageName(obj.getString("packageName"));
        game.setVersionCode(obj.getString("versionCode"));
        game.setVersionName(obj.optString("versionName"));
        game.setDownloadUrl(obj.getString("downloadUrl"));
        game.setIconUrl(obj.optString("iconUrl"));
        game.setSize(obj.optString("size"));
        return game;
    }

    public static List parseGames(JSONArray array) throws JSONException {
        List games = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            // A bad element throws out of the loop, so callers never get a partial list.
            games.add(parseDetail(array.getJSONObject(i)));
        }
        return games;
    }

    /**
     * A ranking_list resource: [{"id","name","iconUrl"}], the categories (2213) or the boards (2214).
     */
    public static List parseRankList(JSONArray array) throws JSONException {
        List categories = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            GameCategory category = new GameCategory();
            // getInt needs a number or a numeric string; an id such as "a1" throws.
            category.id = obj.getInt("id");
            category.name = obj.getString("name");
            category.iconUrl = obj.optString("iconUrl");
            categories.add(category);
        }
        return categories;
    }

    /**
     * A topic of zt/index: {"id","name","imageUrl"}.
     */
    public static GameListFilter parseListItem(JSONObject obj) throws JSONException {
        GameListFilter filter = new GameListFilter(obj.getString("id"));
        filter.name = obj.getString("name");
        filter.imageUrl = obj.optString("imageUrl");
        return filter;
    }

    /**
     * [[game, game], [game], ...]: a list of lists of games.
     */
    public static List parseRecommendList(JSONArray array) throws JSONException {
        List groups = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            // Each inner array goes through parseGames, so every element of the result is itself a
            // list of Games.
            groups.add(parseGames(array.getJSONArray(i)));
        }
        return groups;
    }

    /**
     * A search hit; hits without an Android package (nothing to download) are skipped as null.
     */
    public static Game parseSearchGame(JSONObject obj) throws JSONException {
        // optString gives "" for a missing key, so a hit with no packageName and one with an empty
        // packageName are both skipped; callers must drop the nulls.
        if (obj.optString("packageName").length() == 0) {
            return null;
        }
        return parseDetail(obj);
    }

    /**
     * {"type":"zt"|"app","id","appId","imageUrl"}
     */
    public static BannerItem parseBanner(JSONObject obj) throws JSONException {
        BannerItem item = new BannerItem();
        // type is the only required field; id and appId default to "" and imageUrl to null, so
        // {"type":"app","appId":"12"} gives id "" and imageUrl null.
        item.type = obj.getString("type");
        item.id = obj.optString("id");
        item.appId = obj.optString("appId");
        item.imageUrl = obj.optString("imageUrl", null);
        return item;
    }

    /**
     * {"id","title","source","gameName"}; source and gameName may be absent.
     */
    public static NewsItem parseNewsItem(JSONObject obj) throws JSONException {
        NewsItem item = new NewsItem();
        // id and title are required; the null defaults let callers test source and gameName for
        // absence.
        item.setId(obj.getInt("id"));
        item.setTitle(obj.getString("title"));
        item.setSource(obj.optString("source", null));
        item.setGameName(obj.optString("gameName", null));
        return item;
    }

    /**
     * {"update":bool,"url","description","force":bool}
     */
    public static Version parseVersion(JSONObject obj) throws JSONException {
        // Only "update" is required; a missing "url" or "description" gives "", and a missing
        // "force" gives false.
        boolean update = obj.getBoolean("update");
        return new Version(update, obj.optString("url"), obj.optString("description"),
                Boolean.valueOf(obj.optBoolean("force")));
    }
}
