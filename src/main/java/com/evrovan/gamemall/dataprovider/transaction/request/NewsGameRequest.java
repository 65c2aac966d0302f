package com.evrovan.gamemall.dataprovider.transaction.request;

import com.evrovan.gamemall.activitys.GameApplication;
import com.evrovan.gamemall.activitys.UrlPaths;
import com.evrovan.gamemall.dataprovider.entity.Game;
import com.evrovan.gamemall.dataprovider.transaction.GameJsonParser;
import com.evrovan.gamemall.dataprovider.transaction2.ApiResponse;
import com.evrovan.gamemall.dataprovider.transaction2.BaseObjectTransaction;
import com.evrovan.gamemall.dataprovider.transaction2.ErrorMessages;
import com.evrovan.gamemall.dataprovider.transaction2.TransactionCallback;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game a news item names, looked up by name through the search; null data when no hit has
 * exactly that name.
 */
public class NewsGameRequest extends BaseObjectTransaction {
    private String gameName;

    public NewsGameRequest(TransactionCallback callback, String gameName) {
        super(callback);
        this.gameName = gameName;
    }

    private String resetParams() {
        return UrlPaths.searchPath.replace("${keys}", URLEncoder.encode(gameName));
    }

    @Override
    public ApiResponse parseObject(JSONObject response) {
        ApiResponse resp = new ApiResponse();
        try {
            JSONArray hits = response.getJSONArray("searchList");
            for (int i = 0; i < hits.length(); i++) {
                Game game = GameJsonParser.parseSearchGame(hits.getJSONObject(i));
                if (game != null && gameName.equals(game.getName())) {
                    resp.setData(game);
                    break;
                }
            }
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

    @Override
    public void fillParams() {
    }

    @Override
    public String getDebugUrl() {
        return GameApplication.apiHost + resetParams();
    }

    @Override
    public String getReleaseUrl() {
        return GameApplication.webHost + resetParams();
    }
}
