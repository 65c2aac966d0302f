/*
 * Fetches the recommendations at recommendPath, from apiHost in debug and webHost in release, with
 * no parameters. GameJsonParser.parseRecommendList turns the JSON array into the response data.
 */
package com.evrovan.gamemall.dataprovider.transaction;

import com.evrovan.gamemall.activitys.GameApplication;
import com.evrovan.gamemall.activitys.UrlPaths;
import com.evrovan.gamemall.dataprovider.transaction2.ApiResponse;
import com.evrovan.gamemall.dataprovider.transaction2.BaseArrayTransaction;
import com.evrovan.gamemall.dataprovider.transaction2.ErrorMessages;
import com.evrovan.gamemall.dataprovider.transaction2.TransactionCallback;
import com.evrovan.gamemall.common.Logger;

import org.json.JSONArray;
import org.json.JSONException;

public class RecommendTransaction extends BaseArrayTransaction {

    public RecommendTransaction(final TransactionCallback callback) {
        super(callback);
    }

    @Override
    public ApiResponse parseArray(final JSONArray jarray) {
        ApiResponse resp = new ApiResponse();
        try {
            // The raw array is logged at verbose level before parsing.
            Logger.verbose("RecommendTranscation","jarray:"+jarray);
            // The array is passed on as it is, without the null or empty check the other array
            // transactions make.
            resp.setData(GameJsonParser.parseRecommendList(jarray));
        } catch (JSONException e) {
            e.printStackTrace();
            // On a parse failure it returns early with code -3 and ErrorMessages' text for it.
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
        return GameApplication.apiHost + UrlPaths.recommendPath;
    }

    @Override
    public String getReleaseUrl() {
        return GameApplication.webHost + UrlPaths.recommendPath;
    }
}
