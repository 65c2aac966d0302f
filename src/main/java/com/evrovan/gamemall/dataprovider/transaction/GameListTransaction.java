/*
 * Fetches the list at topicIndexPath, from apiHost in debug and webHost in release, with no
 * parameters. It parses each array element with GameJsonParser.parseListItem into a List, which
 * becomes the response data.
 */
package com.evrovan.gamemall.dataprovider.transaction;

import com.evrovan.gamemall.activitys.GameApplication;
import com.evrovan.gamemall.activitys.UrlPaths;
import com.evrovan.gamemall.dataprovider.transaction2.ApiResponse;
import com.evrovan.gamemall.dataprovider.transaction2.BaseArrayTransaction;
import com.evrovan.gamemall.dataprovider.transaction2.ErrorMessages;
import com.evrovan.gamemall.dataprovider.transaction2.TransactionCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class GameListTransaction extends BaseArrayTransaction {

    public GameListTransaction(final TransactionCallback callback) {
        super(callback);
    }

    @Override
    public ApiResponse parseArray(final JSONArray jarray) {
        ApiResponse resp = new ApiResponse();
        // A null or empty array gives code 200, with no data set.
        if(jarray != null && jarray.length() > 0) {
            try {
                List datas = new ArrayList();
                for (int i = 0; i < jarray.length(); i++) {
                    // Items are added in array order, one per element.
                    datas.add(GameJsonParser.parseListItem(jarray.getJSONObject(i)));
                }
                resp.setData(datas);
            } catch (JSONException e) {
                // If any element fails to parse, the whole list is dropped: the response carries
                // code -3 and no partial data.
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
        return GameApplication.apiHost + UrlPaths.topicIndexPath;
    }

    @Override
    public String getReleaseUrl() {
        return GameApplication.webHost + UrlPaths.topicIndexPath;
    }
}
