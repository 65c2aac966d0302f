/*
 * ListActivity counterpart of BaseActivity: each instance gets its own back listener wrapping
 * itself, and subclasses share a static log tag.
 */
package com.evrovan.gamemall.activitys;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;

public class BaseListActivity extends ListActivity {
    static String logTag = BaseListActivity.class.getSimpleName();
    public View.OnClickListener backClickListener = new ListBackClickListener(this);

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
