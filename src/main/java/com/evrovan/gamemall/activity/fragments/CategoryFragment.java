package com.evrovan.gamemall.activity.fragments;

import com.evrovan.gamemall.dataprovider.transaction2.TransactionCallback;
import com.evrovan.gamemall.dataprovider.transaction.CategoryLoader;

import java.util.List;

public class CategoryFragment extends BaseListFragment {

    public static final String TAG2 = CategoryFragment.class.getSimpleName();
    /**
     * One shared callback; every loadData call builds a new CategoryLoader with it.
     */
    public TransactionCallback loadCallback = new CategoryDataCallback(this);
    List categories;

    @Override
    public void loadData() {
        CategoryLoader loader = new CategoryLoader(loadCallback);
        loader.submit(0);
    }
}
