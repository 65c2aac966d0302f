/*
 * Ignore button handler for the update dialog: removes the selected game from the update list's
 * games and refreshes its UpdateListAdapter.
 */
package com.evrovan.gamemall.activity.fragments;

import android.content.DialogInterface;

import com.evrovan.gamemall.activity.view.adpater.UpdateListAdapter;

class UpdateIgnoreClickListener implements DialogInterface.OnClickListener {

    final MyUpdateUninstallDialogFragment dialogFragment;


    UpdateIgnoreClickListener(MyUpdateUninstallDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Removes the entry by equality with the selected game, then notifies the adapter so the
        // list redraws without it.
        dialogFragment.updateListFragment.games.remove(dialogFragment.updateListFragment.selectedGame);
        ((UpdateListAdapter)dialogFragment.updateListFragment.getListAdapter()).notifyDataSetChanged();
    }
}
