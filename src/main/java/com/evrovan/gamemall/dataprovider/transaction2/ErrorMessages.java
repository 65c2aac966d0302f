/*
 * Maps a result code to a fixed Chinese user message. The cause argument is not used, and any
 * unlisted code, such as -1, -2 or -6, gets the generic failure text.
 */
package com.evrovan.gamemall.dataprovider.transaction2;

public class ErrorMessages {

  public static String messageFor(int code, String cause) {
    if (code == 200) {
      return "请求成功";
    } else if (code == -4) {
      return "连接服务器失败";
    } else if (code == -5) {
      return "网络未连接";
    } else if (code == -3) {
      return "数据解析错误";
    } else if (code == 404) {
      return "数据未找到";
    } else {
      return "请求失败";
    }

  }

}
