/*
 * Builds an alert dialog with three choices (ignore, details, uninstall); each button is handled
 * by its own listener object, and each listener receives this fragment.
 */
package com.evrovan.gamemall.activity.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class GameOperateDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // No title or message is set, so the dialog shows only the three buttons.
        return new AlertDialog.Builder(getActivity())
                .setPositiveButton("忽略",new GameOperateNoOpListenerOne(this))
                .setNeutralButton("详情", new GameOperateNoOpListenerTwo(this))
                .setNegativeButton("卸载",new GameOperateNoOpListenerThree(this))
                .create();
    }
}
