/*
 * Grid fragment that loads game categories: each loadData call submits a fresh
 * GameCategoryTransaction that reports to the shared CategoryDataCallback, which holds a reference
 * to this fragment.
 */
package com.evrovan.gamemall.activity.fragments;

import com.evrovan.gamemall.dataprovider.transaction2.TransactionCallback;
import com.evrovan.gamemall.dataprovider.transaction.GameCategoryTransaction;

import java.util.List;

public class CategoryFragment extends BaseGridFragment {

    public static final String TAG = CategoryFragment.class.getSimpleName();
    /**
     * One shared callback; every loadData call builds a new GameCategoryTransaction with it.
     */
    public TransactionCallback loadCallback = new CategoryDataCallback(this);
    List categories;

    @Override
    public void loadData() {
        GameCategoryTransaction loader = new GameCategoryTransaction(loadCallback);
        loader.submit(0);
    }
}
