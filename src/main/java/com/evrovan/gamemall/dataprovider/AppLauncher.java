package com.evrovan.gamemall.dataprovider;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.evrovan.gamemall.activitys.GameApplication;

import java.io.File;

/**
 * 启动本地应用
 */
public class AppLauncher {
	private Context context;

	AppLauncher() {
		context = GameApplication.appContext;

	}
	public static AppLauncher getInstance (){
		return AppLauncherHolder.instance;
	}


	/**
	 * 判断应用是否已安装
	 * 
	 * @param appInfo
	 * @return
	 */
	public boolean isInstalled(String appInfo) {

		// A package counts as installed when the package manager knows it; other apps' data
		// directories are hidden from this process.
		try {
			context.getPackageManager().getPackageInfo(appInfo, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 启动应用
	 * 
	 * @param app
	 */
	public void launchApp(String app) {
		if (isInstalled(app)) {
			PackageManager manager = context.getPackageManager();
			Intent launchApp = manager.getLaunchIntentForPackage(app);
			// getLaunchIntentForPackage already sets NEW_TASK, so this works from the application
			// context. It is null for a package with no launcher activity, which opens nothing.
			if (launchApp != null) {
				context.startActivity(launchApp);
			}
		}
	}

	/**
	 * 安装APK
	 * 
	 * @param apk
	 */
	public void installApk(String apk) {
		if (apk != null) {
			Intent install = new Intent(Intent.ACTION_VIEW);
			// NEW_TASK is required because this starts an activity from the application context.
			install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			install.setDataAndType(Uri.fromFile(new File(apk)),
					"application/vnd.android.package-archive");
			context.startActivity(install);
		}
	}
}
