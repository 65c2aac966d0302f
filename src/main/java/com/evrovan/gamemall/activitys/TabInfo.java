/*
 * Holds one tab's tag, the fragment class, its arguments and, once TabManager creates or finds it,
 * the fragment.
 */
package com.evrovan.gamemall.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;

final class TabInfo {
   final String tag;
   final Class clazz;
   final Bundle args;
   Fragment fragment;

   TabInfo(String tag, Class clazz, Bundle args) {
     this.tag = tag;
     this.clazz = clazz;
     this.args = args;
   }
 }
