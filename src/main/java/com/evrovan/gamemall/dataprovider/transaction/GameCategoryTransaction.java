/*
 * An array transaction that fetches the list at ranking2213Path, from apiHost in debug and webHost
 * in release, with no parameters. GameJsonParser.parseRankList turns the JSON array into the
 * response data.
 */
package com.evrovan.gamemall.dataprovider.transaction;

import com.evrovan.gamemall.activitys.GameApplication;
import com.evrovan.gamemall.activitys.UrlPaths;
import com.evrovan.gamemall.dataprovider.transaction2.ApiResponse;
import com.evrovan.gamemall.dataprovider.transaction2.BaseArrayTransaction;
import com.evrovan.gamemall.dataprovider.transaction2.ErrorMessages;
import com.evrovan.gamemall.dataprovider.transaction2.TransactionCallback;

import org.json.JSONArray;
import org.json.JSONException;

public class GameCategoryTransaction extends BaseArrayTransaction {

    public GameCategoryTransaction(TransactionCallback callback) {
        super(callback);
    }

    @Override
    public ApiResponse parseArray(JSONArray response) {
        ApiResponse resp = new ApiResponse();
        // A null or empty array still gives code 200, with no data set.
        if (response != null && response.length() > 0) {
            try {
                resp.setData(GameJsonParser.parseRankList(response));
            } catch (JSONException e) {
                e.printStackTrace();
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
        return GameApplication.apiHost + UrlPaths.ranking2213Path;
    }

    @Override
    public String getReleaseUrl() {
        return GameApplication.webHost + UrlPaths.ranking2213Path;
    }
}
