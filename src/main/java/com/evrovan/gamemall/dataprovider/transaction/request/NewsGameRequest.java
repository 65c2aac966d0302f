/*
 * Runs the search with the game name as its query, then keeps only the first hit whose name equals
 * that query exactly, including case. Code and message stay as the search set them; only data
 * changes, to that Game or null.
 */
package com.evrovan.gamemall.dataprovider.transaction.request;

import com.evrovan.gamemall.dataprovider.entity.Game;
import com.evrovan.gamemall.dataprovider.transaction.SearchTransaction;
import com.evrovan.gamemall.dataprovider.transaction2.ApiResponse;
import com.evrovan.gamemall.dataprovider.transaction2.TransactionCallback;

import java.util.List;

import org.json.JSONObject;

/**
 * The game a news item names, looked up by name through the search; null data when no hit has
 * exactly that name.
 */
public class NewsGameRequest extends SearchTransaction {
    private String gameName;

    public NewsGameRequest(TransactionCallback callback, String gameName) {
        super(callback, gameName);
        this.gameName = gameName;
    }

    @Override
    public ApiResponse parseObject(JSONObject response) {
        // The parent's data is read as a List of Game; if it is null the loop runs zero times and
        // data stays null.
        ApiResponse resp = super.parseObject(response);
        List hits = (List) resp.getData();
        resp.setData(null);
        for (int i = 0; hits != null && i < hits.size(); i++) {
            // gameName is on the left, so a hit with a null name simply does not match.
            if (gameName.equals(((Game) hits.get(i)).getName())) {
                resp.setData(hits.get(i));
                break;
            }
        }
        return resp;
    }
}
