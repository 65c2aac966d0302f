/*
 * Hosts the main screen: a TabHost with three bottom tabs, each inflated from the same layout with
 * its own icon and label and bound through TabManager to a fragment. It also guards exit with a
 * double back press, and 8 seconds after creation it posts a start-up task to the main handler.
 */
package com.evrovan.gamemall.activitys;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.kuku.youxizx.R;
import com.evrovan.gamemall.activity.fragments.FindGameFragment;
import com.evrovan.gamemall.activity.fragments.GameNewsFragment;
import com.evrovan.gamemall.activity.fragments.MyGameMainFragment;
import com.evrovan.gamemall.common.MainHandler;

public class MainActivity extends FragmentActivity  {

    TabManager tabManager;
    MainHandler mainHandler = MainHandler.getInstance();

    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Back presses since the last reset; onResume also sets it back to 0.
     */
    int backPressCount = 0;
    TabHost tabHost;

    // 防止误操作，按两次返回键退出
    public void onBackPressed() {
        Toast.makeText(
                this,
                getResources().getString(R.string.press_again_exit),
                Toast.LENGTH_SHORT).show();
        // Reset on the main thread, which also counts the presses; no timer thread is left.
        mainHandler.postDelayed(new MainResetTask(this), 3000);
        // Trace: the first press sees 0, shows the toast and becomes 1; a second press while it is
        // still 1 kills the process. Each press posts its own reset 3000 ms later.
        if (backPressCount == 1) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        backPressCount++;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // 绑定TabHost标签，游戏、我的游戏、游戏资讯
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        // setup must run before tabs are added, because this TabHost is found by id rather than
        // hosted by a TabActivity.
        tabHost.setup();

        // TabManager管理TabHost
        tabManager = new TabManager(this, tabHost, R.id.realtabcontent);
        // 把tab放在一个view数组里 方便添加
        View[] views = new View[3];
        // fragment控件ID
        int[] contentIds = new int[] {R.id.tab0, R.id.tab1,
                R.id.tab2};
        // 标题资源ID
        int[] titleIds = new int[] {R.string.bottombar_tab0,
                R.string.bottombar_tab1, R.string.bottombar_tab2};
        // 图片资源ID
        int[] imageIds = new int[] {R.drawable.bottombar_icon_1_d,
                R.drawable.bottombar_icon_2_d, R.drawable.bottombar_icon_3_d};

        // 循环遍历tab 添加tab
        for (int i = 0; i < views.length; i++) {
            // The three arrays are read with the same index, so position i gives tab i its icon,
            // label and content id; the tags come out as tab0, tab1 and tab2.
            views[i] = LayoutInflater.from(MainActivity.this).inflate(
                    R.layout.main_bottom_tab, null);
            ((ImageView) views[i].findViewById(R.id.tab_img))
                    .setBackgroundResource(imageIds[i]);
            ((TextView) views[i].findViewById(R.id.tab_label))
                    .setText(titleIds[i]);
            // 把每个tab都添加到tabmanager中
            if (i == 0) {
                // Only the first tab gets an argument bundle, holding name = demo1; the other two
                // fragments get null.
                Bundle b = new Bundle();
                b.putString("name", "demo1");
                tabManager.addTab(tabHost.newTabSpec("tab" + i)
                        .setIndicator(views[i]).setContent(contentIds[i]),
                        FindGameFragment.class, b);

            }
            if (i == 1) {
                tabManager.addTab(tabHost.newTabSpec("tab" + i)
                                .setIndicator(views[i])
                                .setContent(contentIds[i]),
                        MyGameMainFragment.class, null);
            }
            if (i == 2) {
                tabManager.addTab(
                        tabHost.newTabSpec("tab" + i).setIndicator(views[i])
                                .setContent(contentIds[i]),
                        GameNewsFragment.class, null);
            }

        }
        // Runs 8000 ms after onCreate through the shared MainHandler.
        mainHandler.postDelayed(new MainInitTask(this), 8000);


    }

    protected void onResume() {
        super.onResume();
        backPressCount = 0;
    }

}
