/*
 * CategoryGridAdapter.getView builds one of these for each bound cell. It keeps the cell's context
 * and GameCategory and passes both to GameListActivity.openCategory on click, so a recycled cell
 * gets a new listener for its new category.
 */
package com.evrovan.gamemall.activity.view.adpater;

import android.content.Context;
import android.view.View;

import com.evrovan.gamemall.activitys.GameListActivity;
import com.evrovan.gamemall.dataprovider.entity.GameCategory;

/**
 * Opens the game list of one category cell.
 */
class CategoryCellClickListener implements View.OnClickListener {
    private final Context context;
    private final GameCategory category;

    CategoryCellClickListener(Context context, GameCategory category) {
        this.context = context;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        GameListActivity.openCategory(context, category);
    }
}
