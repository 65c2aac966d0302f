/*
 * Loads one page of news or guides. The flag picks the news or guide list path, the offset fills
 * its "${offset}" placeholder, and the path goes on the debug or release host with no parameters.
 * GameJsonParser.parseNewsItem turns each array element, in order, into an item. Code 200 carries
 * the whole list; an element that is not an object, or that the parser rejects, gives code -3 with
 * no data.
 */
package com.evrovan.gamemall.dataprovider.transaction.request;

import com.evrovan.gamemall.activitys.GameApplication;
import com.evrovan.gamemall.activitys.UrlPaths;
import com.evrovan.gamemall.dataprovider.transaction.GameJsonParser;
import com.evrovan.gamemall.dataprovider.transaction2.ApiResponse;
import com.evrovan.gamemall.dataprovider.transaction2.BaseArrayTransaction;
import com.evrovan.gamemall.dataprovider.transaction2.ErrorMessages;
import com.evrovan.gamemall.dataprovider.transaction2.TransactionCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * News (news true) or guides (false) from an offset: [{"id","title","source","gameName"}, ...].
 */
public class NewsListRequest extends BaseArrayTransaction {
    /**
     * true selects newsListPath and false guideListPath; both use the same offset placeholder.
     */
    private boolean news;
    /**
     * A primitive int, so the path always carries a number, e.g. 20 writes "20" where "${offset}"
     * stood.
     */
    private int offset;

    public NewsListRequest(TransactionCallback callback, boolean news, int offset) {
        super(callback);
        this.news = news;
        this.offset = offset;
    }

    private String buildPath() {
        return (news ? UrlPaths.newsListPath : UrlPaths.guideListPath).replace("${offset}", "" + offset);
    }

    @Override
    public ApiResponse parseArray(JSONArray response) {
        ApiResponse resp = new ApiResponse();
        try {
            List items = new ArrayList();
            for (int i = 0; i < response.length(); i++) {
                // getJSONObject throws for a non-object element, which ends the whole page in the
                // -3 branch instead of skipping that element.
                items.add(GameJsonParser.parseNewsItem(response.getJSONObject(i)));
            }
            resp.setData(items);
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
        return GameApplication.apiHost + buildPath();
    }

    @Override
    public String getReleaseUrl() {
        return GameApplication.webHost + buildPath();
    }
}
