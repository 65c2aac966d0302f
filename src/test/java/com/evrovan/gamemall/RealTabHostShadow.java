package com.evrovan.gamemall;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Displaces Robolectric's TabHost shadow, which never selects a tab, so TabHost's real code runs
 * as on a device.
 */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {
}
