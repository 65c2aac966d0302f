/*
 * Sends a page-view hit. fillParams adds fixed product fields, the product and module codes, the
 * app version, the device id, the source and the current time. Debug and release use the same
 * endpoint. The response body is not parsed; it is stored as the message with code 200.
 */
package com.evrovan.gamemall.dataprovider.transaction;

import android.content.Context;

import com.evrovan.gamemall.dataprovider.transaction2.ApiResponse;
import com.evrovan.gamemall.dataprovider.transaction2.BaseStringTransaction;
import com.evrovan.gamemall.dataprovider.transaction2.TransactionCallback;
import com.evrovan.gamemall.utils.DeviceUtils;

public class PageViewTransaction extends BaseStringTransaction {

    private Context context;
    private String module;
    private String productCode;

    /**
     * moduleCode is stored as module and sent as the "module" parameter.
     */
    public PageViewTransaction(TransactionCallback callback, Context mContext, String productCode, String moduleCode) {
        super(callback);
        context = mContext;
        module = moduleCode;
        this.productCode = productCode;
    }

    @Override
    public ApiResponse parseString(String response) {
        ApiResponse resp = new ApiResponse();
        resp.setCode(200);
        resp.setMessage(response);
        return resp;
    }

    @Override
    public void fillParams() {
        putParam("uigs_productid", "ufo");
        putParam("ufoid", "wan");
        putParam("ptype", "gamemall");
        putParam("pcode", productCode);
        putParam("module", module);
        putParam("img", "ct.gif");

        try {
            // If reading the version throws, the error is printed and the "version" parameter is
            // left out, while the remaining parameters are still added.
            putParam("version", DeviceUtils.getVersionName(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        putParam("deviceid", DeviceUtils.getDeviceId(context));
        putParam("source", DeviceUtils.getSource(context));
        // The current time in milliseconds since the epoch, as decimal text.
        putParam("time", String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public String getDebugUrl() {
        return "http://pb.stats.example/pv.gif";
    }

    @Override
    public String getReleaseUrl() {
        return "http://pb.stats.example/pv.gif";
    }
}
