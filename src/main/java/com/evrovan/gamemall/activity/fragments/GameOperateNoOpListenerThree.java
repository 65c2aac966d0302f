/*
 * Dialog button listener with an empty click, so pressing the button only closes the dialog; the
 * GameOperateDialogFragment field goes unread.
 */
package com.evrovan.gamemall.activity.fragments;

import android.content.DialogInterface;

class GameOperateNoOpListenerThree implements DialogInterface.OnClickListener {
    final GameOperateDialogFragment dialogFragment;
   GameOperateNoOpListenerThree(GameOperateDialogFragment dialogFragment)
        {
            this.dialogFragment = dialogFragment;
        }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
