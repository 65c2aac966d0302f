/*
 * Handles the banner transaction result: on success it stores the list and a new BannerAdapter on
 * the fragment, then posts BannerSetupTask to the main handler; on failure it only logs.
 */
package com.evrovan.gamemall.activity.fragments;

import com.evrovan.gamemall.common.Logger;
import com.evrovan.gamemall.common.MainHandler;
import com.evrovan.gamemall.dataprovider.transaction2.TransactionCallback;

import java.util.List;

class BannerDataCallback implements TransactionCallback {
    final BannerFragment bannerFragment;

    BannerDataCallback(BannerFragment bannerFragment)
    {
        this.bannerFragment = bannerFragment;
    }

    @Override
    public void onSuccess(int status, String response, Object object) {
        bannerFragment.bannerList = (List) object;
        bannerFragment.adapter = new BannerAdapter(bannerFragment,  bannerFragment.getActivity(), bannerFragment.bannerList);
        // The task is posted only after both fragment fields are set, because it reads the adapter
        // back from the fragment.
        MainHandler.getInstance().post(new BannerSetupTask(this));
    }

    @Override
    public void onFailure(int statusCode, String response, Object object) {
        Logger.error(BannerFragment.TAG, " CarouselTrascation onFailure");
    }
}
