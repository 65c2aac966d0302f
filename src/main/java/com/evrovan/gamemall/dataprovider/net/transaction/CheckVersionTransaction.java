/*
 * The version-check request. fillParams sends versionName, versionCode and channel as string
 * parameters, and parseObject turns the JSON answer into an ApiResponse holding a Version. The
 * debug and release URLs differ only in the host, GameApplication.apiHost or webHost, placed
 * before UrlPaths.checkVersionPath.
 */
package com.evrovan.gamemall.dataprovider.net.transaction;

import com.evrovan.gamemall.activitys.GameApplication;
import com.evrovan.gamemall.activitys.UrlPaths;
import com.evrovan.gamemall.dataprovider.transaction.GameJsonParser;
import com.evrovan.gamemall.dataprovider.transaction2.ApiResponse;
import com.evrovan.gamemall.dataprovider.transaction2.BaseObjectTransaction;
import com.evrovan.gamemall.dataprovider.transaction2.ErrorMessages;
import com.evrovan.gamemall.dataprovider.transaction2.TransactionCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts this client's version and channel; the portal answers whether a newer client is offered.
 */
public class CheckVersionTransaction extends BaseObjectTransaction {
    private String versionName;
    private int versionCode;
    private String channel;

    public CheckVersionTransaction(TransactionCallback callback, String versionName, int versionCode, String channel) {
        super(callback);
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.channel = channel;
    }

    @Override
    public ApiResponse parseObject(JSONObject response) {
        ApiResponse resp = new ApiResponse();
        try {
            // An answer without "update" makes parseVersion throw, which gives code -3 with the
            // message ErrorMessages has for it, and no data.
            resp.setData(GameJsonParser.parseVersion(response));
        } catch (JSONException e) {
            e.printStackTrace();
            resp.setCode(-3);
            resp.setMessage(ErrorMessages.messageFor(-3, ""));
            return resp;
        }
        // Success is code 200 with an empty message and the Version as data.
        resp.setCode(200);
        resp.setMessage("");
        return resp;
    }

    @Override
    public void fillParams() {
        putParam("versionName", versionName);
        // Concatenation turns the int into its decimal text; for example, 57 becomes "57".
        putParam("versionCode", "" + versionCode);
        putParam("channel", channel);
    }

    @Override
    public String getDebugUrl() {
        return GameApplication.apiHost + UrlPaths.checkVersionPath;
    }

    @Override
    public String getReleaseUrl() {
        return GameApplication.webHost + UrlPaths.checkVersionPath;
    }
}
