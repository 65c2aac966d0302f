/*
 * Sends the packs string as the one "packs" parameter to the scan path, on the debug or release
 * host, and turns the JSON array that comes back into games through GameJsonParser. fillParams
 * fills the inherited params map. parseArray yields code 200 with the parsed list, or code -3 with
 * the ErrorMessages text and no data when the parser rejects the array.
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

/**
 * Posts the installed packages (joined by ",") as "packs"; the portal answers with its games for
 * them.
 */
public class MyGamesLoader extends BaseArrayTransaction {
    /**
     * Sent exactly as given, with no splitting or trimming.
     */
    private String packs;

    public MyGamesLoader(TransactionCallback callback, String packs) {
        super(callback);
        this.packs = packs;
    }

    @Override
    public ApiResponse parseArray(JSONArray response) {
        ApiResponse resp = new ApiResponse();
        try {
            resp.setData(GameJsonParser.parseGames(response));
        } catch (JSONException e) {
            e.printStackTrace();
            // Returns early, so code 200 is set only after the whole array parsed.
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
        params.put("packs", packs);
    }

    @Override
    public String getDebugUrl() {
        return GameApplication.apiHost + UrlPaths.scanPath;
    }

    @Override
    public String getReleaseUrl() {
        return GameApplication.webHost + UrlPaths.scanPath;
    }
}
