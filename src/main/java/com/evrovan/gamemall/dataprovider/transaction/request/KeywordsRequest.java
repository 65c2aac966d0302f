/*
 * Fetches the portal's tag list from the tags path and wraps each array element in a Keyword, in
 * array order, with no parameters sent. An empty array gives an empty list with code 200. The
 * first element that getString rejects ends the loop with code -3.
 */
package com.evrovan.gamemall.dataprovider.transaction.request;

import com.evrovan.gamemall.activitys.GameApplication;
import com.evrovan.gamemall.activitys.UrlPaths;
import com.evrovan.gamemall.dataprovider.entity.Keyword;
import com.evrovan.gamemall.dataprovider.transaction2.ApiResponse;
import com.evrovan.gamemall.dataprovider.transaction2.BaseArrayTransaction;
import com.evrovan.gamemall.dataprovider.transaction2.ErrorMessages;
import com.evrovan.gamemall.dataprovider.transaction2.TransactionCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The portal's search tags: ["tag", ...], as Keywords.
 */
public class KeywordsRequest extends BaseArrayTransaction {

    public KeywordsRequest(TransactionCallback callback) {
        super(callback);
    }

    @Override
    public ApiResponse parseArray(JSONArray response) {
        ApiResponse resp = new ApiResponse();
        try {
            List keywords = new ArrayList();
            for (int i = 0; i < response.length(); i++) {
                keywords.add(new Keyword(response.getString(i)));
            }
            // Set only after every element was read, so a failure part way never hands out a
            // partial list.
            resp.setData(keywords);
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
     * No parameters: the tags path alone selects the answer.
     */
    @Override
    public void fillParams() {
    }

    @Override
    public String getDebugUrl() {
        return GameApplication.apiHost + UrlPaths.tagsPath;
    }

    @Override
    public String getReleaseUrl() {
        return GameApplication.webHost + UrlPaths.tagsPath;
    }
}
