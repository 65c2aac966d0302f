package com.evrovan.gamemall.activity.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class MyUpdateUninstallDialogFragment extends DialogFragment {
    MyUpdateListFragment updateListFragment;

    public MyUpdateUninstallDialogFragment() {
    }

    MyUpdateUninstallDialogFragment(MyUpdateListFragment updateListFragment)
    {
        this.updateListFragment = updateListFragment;
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Ignore, details and uninstall all act on updateListFragment.selectedGame, which must be
        // set before the dialog is shown. The dialog lives in the list's child fragment manager, so
        // one the framework recreates finds its list as the parent fragment.
        updateListFragment = (MyUpdateListFragment) getParentFragment();
        return new AlertDialog.Builder(getActivity())
                .setPositiveButton("忽略", new UpdateIgnoreClickListener(this))
                .setNeutralButton("详情", new UpdateDetailClickListener(this))
                .setNegativeButton("卸载", new UpdateUninstallClickListener(this))
                .create();
    }
}
