/*
 * Fetches one game's detail. The path is gameDetailPath with the ${gid} placeholder replaced by
 * the id, prefixed with apiHost or webHost. GameJsonParser.parseDetail turns the JSON object into
 * the response data.
 */
package com.evrovan.gamemall.dataprovider.transaction;

import com.evrovan.gamemall.activitys.GameApplication;
import com.evrovan.gamemall.activitys.UrlPaths;
import com.evrovan.gamemall.dataprovider.transaction2.ApiResponse;
import com.evrovan.gamemall.dataprovider.transaction2.BaseObjectTransaction;
import com.evrovan.gamemall.dataprovider.transaction2.ErrorMessages;
import com.evrovan.gamemall.dataprovider.transaction2.TransactionCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class GameDetailTransaction extends BaseObjectTransaction {
    private String gameId;

    public GameDetailTransaction(final TransactionCallback callback, String gameId) {
        super(callback);
        this.gameId = gameId;
    }

    private String buildPath() {
        // Every literal "${gid}" is replaced, e.g. "a/${gid}/b" with id "42" becomes "a/42/b".
        return UrlPaths.gameDetailPath.replace("${gid}", gameId);
    }

    @Override
    public ApiResponse parseObject(final JSONObject jobj) {
        ApiResponse resp = new ApiResponse();
        // A null object still gives code 200, with no data set.
        if(jobj != null) {
            try {
                resp.setData(GameJsonParser.parseDetail(jobj));
            } catch (JSONException e) {
                e.printStackTrace();
                // On a parse failure it returns code -3 and ErrorMessages' text for it, skipping
                // the 200 below.
                resp.setCode(-3);
                resp.setMessage(ErrorMessages.messageFor(-3, ""));
                return resp;
            }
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
        return GameApplication.apiHost + buildPath();
    }

    @Override
    public String getReleaseUrl() {
        return GameApplication.webHost + buildPath();
    }
}
