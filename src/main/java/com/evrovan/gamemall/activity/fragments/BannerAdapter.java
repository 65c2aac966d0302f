package com.evrovan.gamemall.activity.fragments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.android.volley.toolbox.NetworkImageView;
import com.kuku.youxizx.R;
import com.evrovan.gamemall.dataprovider.manager.AppDataManager;
import com.evrovan.gamemall.dataprovider.entity.BannerItem;

import java.util.List;

/**
 * Endless adapter: getCount reports Integer.MAX_VALUE (0 for an empty list) and each position maps
 * to items[position % size], so the gallery can scroll either way almost without end.
 */
public class BannerAdapter extends BaseAdapter {
    List items;
    Context context;
    Gallery.LayoutParams layoutParams;
    final BannerFragment bannerFragment;

    public BannerAdapter(BannerFragment bannerFragment, Context context, List items) {
        super();
        this.bannerFragment = bannerFragment;
        this.items = items;
        this.context = context;
        // One LayoutParams instance is shared by every banner view.
        layoutParams = new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT);
    }

    public int getDataSize(){
        return items.size();
    }
    @Override
    public int getCount() {
        return items.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        // Only getItem tolerates a null list; the others need a non-null list. An empty list has
        // no positions, so position % size is never taken with size 0.
        return items == null ? null : items.get(position % items.size());
    }

    @Override
    public long getItemId(int position) {
        return position % items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NetworkImageView imageView;
        if (convertView == null) {
            imageView = new NetworkImageView(context);
            // Placeholder shown until the network image arrives.
            imageView.setImageResource(R.drawable.default_banner_icon);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imageView = (NetworkImageView) convertView;
        }
        BannerItem data = (BannerItem) items.get(position % items.size());
        // Without a URL the placeholder is set again, because a recycled view may still show
        // another banner's image.
        if (data.imageUrl != null) {
            imageView.setDefaultImageResId(R.drawable.default_banner_icon);
            imageView.setImageUrl(data.imageUrl, AppDataManager.getInstance().getImageLoader());
        } else {
            imageView.setImageResource(R.drawable.default_banner_icon);
        }

        // BannerItemClickListener reads this tag to find the clicked banner.
        imageView.setTag(data);
        return imageView;

    }
}
