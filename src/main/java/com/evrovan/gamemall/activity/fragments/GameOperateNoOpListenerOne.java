/*
 * Dialog button listener whose click does nothing, so the button just closes the dialog; the
 * stored GameOperateDialogFragment is never read.
 */
package com.evrovan.gamemall.activity.fragments;

import android.content.DialogInterface;

class GameOperateNoOpListenerOne implements DialogInterface.OnClickListener {
    final GameOperateDialogFragment dialogFragment;
   GameOperateNoOpListenerOne(GameOperateDialogFragment dialogFragment)
        {
            this.dialogFragment = dialogFragment;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
}
