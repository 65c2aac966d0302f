/*
 * Holds the state of one update check: the context, the ErrorCallback, and the URL, file name and
 * progress dialog. VersionCheckCallback fills these in first, then UpdateDialogListener, and
 * GameDownloadManager uses them last. callback's onSuccess starts the flow.
 */
package com.evrovan.gamemall.dataprovider.download;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.evrovan.gamemall.dataprovider.callback.ErrorCallback;
import com.evrovan.gamemall.dataprovider.transaction2.TransactionCallback;

import java.io.File;

public class VersionUpdater {

    Context context;
    /**
     * Codes passed as errno to logger.onError to report the check result, the update start and the
     * update finish.
     */
    public static int CHECK_RESULT = 1003;
    public static int UPDATE_START = 1001;
    public static int UPDATE_FINISH = 1002;
	ErrorCallback logger;
    public TransactionCallback callback = new VersionCheckCallback(this);
    DialogInterface.OnClickListener dialogListener = new UpdateDialogListener(this);
    String downloadUrl;
    String fileName;
    ProgressDialog progressDialog;
    static int MAX_PROGRESS = 100;

    public VersionUpdater(Context context,ErrorCallback logger) {
        this.context = context;
        this.logger = logger;
    }

    final String extractFileName(final String urlStr) {
        if (urlStr == null || "".equals(urlStr)) {
            return null;
        }

        String[] strArr = urlStr.split(File.separator);
        if (strArr.length > 0) {
            return strArr[strArr.length - 1];
        }

        return null;
    }

}
