/*
 * Handles a tap on a banner. It passes the tapped BannerItem to the fragment, reading it from the
 * view tag that BannerAdapter set, then sends a page-view count labelled with the banner's
 * one-based index.
 */
package com.evrovan.gamemall.activity.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.evrovan.gamemall.dataprovider.entity.BannerItem;
import com.evrovan.gamemall.dataprovider.transaction.PageViewTransaction;

class BannerItemClickListener implements AdapterView.OnItemClickListener { // gallery item click listener

    final BannerSetupTask setupTask;

    BannerItemClickListener(BannerSetupTask setupTask)
    {
        this.setupTask = setupTask;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int itemPosition,
                            long id) {
        BannerItem banner = (BannerItem) view.getTag();
        setupTask.callback.bannerFragment.onBannerClick(banner);
        // one-based banner index
        itemPosition = (itemPosition % setupTask.callback.bannerFragment.adapter.getDataSize()) + 1;
        //点击统计
        PageViewTransaction transaction = new PageViewTransaction(null, setupTask.callback.bannerFragment.getActivity(), "tuijian", "tj_banner_click_" + itemPosition);
        // The label uses the index computed above. Position 7 with 3 banners gives 7 % 3 + 1 = 2,
        // so the event is tj_banner_click_2.
        transaction.load();
    }
}
