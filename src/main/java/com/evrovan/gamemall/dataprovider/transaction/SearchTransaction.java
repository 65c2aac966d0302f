/*
 * Runs a keyword search. The path is searchPath with ${keys} replaced by the URL-encoded keyword,
 * prefixed with apiHost or webHost. The response's "searchList" array is parsed element by element
 * with GameJsonParser.parseSearchGame. Games that parse to null are dropped, and the rest become
 * the response data as a List.
 */
package com.evrovan.gamemall.dataprovider.transaction;

import com.evrovan.gamemall.activitys.GameApplication;
import com.evrovan.gamemall.activitys.UrlPaths;
import com.evrovan.gamemall.dataprovider.entity.Game;
import com.evrovan.gamemall.dataprovider.transaction2.ApiResponse;
import com.evrovan.gamemall.dataprovider.transaction2.BaseObjectTransaction;
import com.evrovan.gamemall.dataprovider.transaction2.ErrorMessages;
import com.evrovan.gamemall.dataprovider.transaction2.TransactionCallback;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchTransaction extends BaseObjectTransaction {
    private String keyword;

    public SearchTransaction(TransactionCallback callback, String keyword) {
        super(callback);
        this.keyword = keyword;
    }

    private String buildPath() {
        // The one-argument URLEncoder.encode uses the platform default charset and turns a space
        // into "+", so "a b" becomes "a+b".
        return UrlPaths.searchPath.replace("${keys}", URLEncoder.encode(keyword));
    }

    @Override
    public ApiResponse parseObject(JSONObject response) {
        ApiResponse resp = new ApiResponse();
        try {
            // A missing or JSON-null "searchList" gives code 200 with no data set.
            if (!response.isNull("searchList")) {
                JSONArray jsonArray = response.getJSONArray("searchList");
                if (jsonArray != null) {
                    List datas = new ArrayList();
                    Game game = null;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        game = GameJsonParser.parseSearchGame(jsonArray.getJSONObject(i));
                        // Null results are skipped, so the list can be shorter than the array.
                        if (game != null) {
                            datas.add(game);
                        }
                    }
                    resp.setData(datas);
                }
            }
        } catch (Exception e) {
            resp.setCode(-3);
            resp.setMessage(ErrorMessages.messageFor(-3, ""));
            return resp;
        }
        // Code 200 is reached only when nothing in the try block threw.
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
