/*
 * Uninstall button handler for the update dialog: asks the system to uninstall the package of the
 * game the update list has selected.
 */
package com.evrovan.gamemall.activity.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class UpdateUninstallClickListener implements DialogInterface.OnClickListener {

    final MyUpdateUninstallDialogFragment dialogFragment;


    UpdateUninstallClickListener(MyUpdateUninstallDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A package name of a.b gives the URI package:a.b, which is the form ACTION_DELETE takes
        // to name the app to remove.
        Uri packageURI = Uri.parse("package:" + dialogFragment.updateListFragment.selectedGame.getPackageName());
        Intent uninstallIntent =
                new Intent(Intent.ACTION_DELETE, packageURI);
        dialogFragment.startActivity(uninstallIntent);
    }
}
