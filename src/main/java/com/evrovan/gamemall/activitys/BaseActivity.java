/*
 * Base activity that gives each subclass a back-button listener built around that same activity,
 * plus a static log tag shared by subclasses.
 */
package com.evrovan.gamemall.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * 作为APP的基类, 其他具备后退按钮和标题显示的Activity都应该基于此基类。
 */

public class BaseActivity extends Activity {

    static String logTag = BaseActivity.class.getSimpleName();
    public View.OnClickListener backClickListener = new BackClickListener(this);

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
