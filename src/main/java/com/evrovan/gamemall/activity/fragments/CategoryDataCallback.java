/*
 * Fills the category grid from a transaction result. A non-null list is stored on the fragment,
 * wrapped in a CategoryGridAdapter, and the fragment is marked loaded; a failure marks it not
 * loaded.
 */
package com.evrovan.gamemall.activity.fragments;

import com.evrovan.gamemall.activity.view.adpater.CategoryGridAdapter;
import com.evrovan.gamemall.common.Logger;
import com.evrovan.gamemall.dataprovider.transaction2.TransactionCallback;

import java.util.List;

class CategoryDataCallback implements TransactionCallback {
    final CategoryFragment categoryFragment;

    CategoryDataCallback(CategoryFragment categoryFragment)
    {
        this.categoryFragment = categoryFragment;
    }

    @Override
    public void onSuccess(int status, String response, Object object) {
        // A null result on success changes nothing: no adapter is set and setLoaded is not called.
        if ( object != null){
            categoryFragment.categories = ((List)(object));
            categoryFragment.gridView.setAdapter(new CategoryGridAdapter(categoryFragment.getActivity(), categoryFragment.categories));
            categoryFragment.setLoaded(true);
        }
    }

    @Override
    public void onFailure(int statusCode, String response, Object object) {
        // The loading view gives way to the refresh page.
        Logger.error(CategoryFragment.TAG, "CategoriesTranscation onFailure!");
        categoryFragment.setLoaded(false);
    }
}
