/*
 * Loads a topic's page by writing the topic id into the "${id}" placeholder of the topic path, on
 * the debug or release host, with no parameters. The answer's "title" string and its "games"
 * array, parsed by GameJsonParser, become one GameNewsPage with code 200. When either key is
 * missing or has the wrong type, the response has code -3, the ErrorMessages text for -3, and no
 * data.
 */
package com.evrovan.gamemall.dataprovider.transaction.request;

import com.evrovan.gamemall.activitys.GameApplication;
import com.evrovan.gamemall.activitys.UrlPaths;
import com.evrovan.gamemall.dataprovider.entity.GameNewsPage;
import com.evrovan.gamemall.dataprovider.transaction.GameJsonParser;
import com.evrovan.gamemall.dataprovider.transaction2.ApiResponse;
import com.evrovan.gamemall.dataprovider.transaction2.BaseObjectTransaction;
import com.evrovan.gamemall.dataprovider.transaction2.ErrorMessages;
import com.evrovan.gamemall.dataprovider.transaction2.TransactionCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A topic's games under its title: {"title":..,"games":[...]}.
 */
public class TopicGamesRequest extends BaseObjectTransaction {
    private String topicId;

    public TopicGamesRequest(TransactionCallback callback, String topicId) {
        super(callback);
        this.topicId = topicId;
    }

    private String buildPath() {
        // Only "${id}" is replaced; a null topicId makes replace throw before any URL exists.
        return UrlPaths.topicPath.replace("${id}", topicId);
    }

    @Override
    public ApiResponse parseObject(JSONObject response) {
        ApiResponse resp = new ApiResponse();
        try {
            // The title is read first, so a missing title stops the parse before the games array
            // is touched.
            resp.setData(new GameNewsPage(response.getString("title"),
                    GameJsonParser.parseGames(response.getJSONArray("games"))));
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
     * Empty, because the topic id already travels in the path.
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
