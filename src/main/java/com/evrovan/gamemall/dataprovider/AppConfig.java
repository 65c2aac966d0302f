/*
 * Static app settings; SAVE_DIR is built once, when the class loads, from the external storage
 * root plus a fixed subfolder.
 */
package com.evrovan.gamemall.dataprovider;

import android.os.Environment;

/**
 * 应用配置类
 */
public class AppConfig {

	public final static Boolean DEBUG = false;
	public static String SAVE_DIR = Environment.getExternalStorageDirectory()
			.getPath() + "/sogougame/games/";

	public static String SEPARATOR = ",";

	public static final Integer LIMIT = 100000;


}
