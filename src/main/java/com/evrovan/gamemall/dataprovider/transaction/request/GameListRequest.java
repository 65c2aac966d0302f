/*
 * Fetches one page of a category's games by writing the category id and offset into the category
 * path template and appending it to the debug or release host; nothing goes in the parameters.
 * parseObject builds a GameListPage from the "games" array, parsed by GameJsonParser, and the
 * "remaining" count, with code 200. A missing key or a value of the wrong type gives code -3 with
 * no data. DataLayerTest checks that an HTML page in place of JSON lands in that branch.
 */
package com.evrovan.gamemall.dataprovider.transaction.request;

import com.evrovan.gamemall.activitys.GameApplication;
import com.evrovan.gamemall.activitys.UrlPaths;
import com.evrovan.gamemall.dataprovider.entity.GameListPage;
import com.evrovan.gamemall.dataprovider.transaction.GameJsonParser;
import com.evrovan.gamemall.dataprovider.transaction2.ApiResponse;
import com.evrovan.gamemall.dataprovider.transaction2.BaseObjectTransaction;
import com.evrovan.gamemall.dataprovider.transaction2.ErrorMessages;
import com.evrovan.gamemall.dataprovider.transaction2.TransactionCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of a category's (or rank board's) games from an offset: {"remaining":n,"games":[...]}.
 */
public class GameListRequest extends BaseObjectTransaction {
    private String categoryId;
    /**
     * Boxed, and written in through string concatenation, so a null offset puts the text "null"
     * into the path.
     */
    private Integer offset;

    public GameListRequest(TransactionCallback callback, String categoryId, Integer offset) {
        super(callback);
        this.categoryId = categoryId;
        this.offset = offset;
    }

    private String buildPath() {
        // Each replace changes every occurrence of its placeholder, e.g. categoryId "1" and offset
        // 20 write 1 over "${cate_id}" and 20 over "${offset}"; a null categoryId makes replace
        // throw.
        return UrlPaths.categoryPath.replace("${cate_id}", categoryId).replace("${offset}", "" + offset);
    }

    @Override
    public ApiResponse parseObject(JSONObject response) {
        ApiResponse resp = new ApiResponse();
        try {
            // Both keys are required: a missing "games" or "remaining" throws JSONException and
            // lands in the -3 branch.
            resp.setData(new GameListPage(GameJsonParser.parseGames(response.getJSONArray("games")),
                    Integer.valueOf(response.getInt("remaining"))));
        } catch (JSONException e) {
            e.printStackTrace();
            resp.setCode(-3);
            resp.setMessage(ErrorMessages.messageFor(-3, ""));
            return resp;
        }
        resp.setCode(200);
        resp.setMessage("");
        return resp;
    }

    /**
     * Empty, because the path already carries the whole request.
     */
    @Override
    public void fillParams() {
    }

    @Override
    public String getDebugUrl() {
        return GameApplication.apiHost + buildPath();
    }

    @Override
    public String getReleaseUrl() {
        return GameApplication.webHost + buildPath();
    }
}
