/*
 * Detail button handler for the update dialog: opens GameDetailActivity for the game the update
 * list has marked as selected, reading the list fragment when clicked.
 */
package com.evrovan.gamemall.activity.fragments;

import android.content.DialogInterface;

import com.evrovan.gamemall.activitys.GameDetailActivity;

class UpdateDetailClickListener implements DialogInterface.OnClickListener {

    final MyUpdateUninstallDialogFragment dialogFragment;


    UpdateDetailClickListener(MyUpdateUninstallDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GameDetailActivity.launch(dialogFragment.getActivity(), dialogFragment.updateListFragment.selectedGame);
    }
}
