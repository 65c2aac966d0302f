package com.evrovan.gamemall;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/**
 * Displaces Robolectric's TabSpec shadow, so TabHost.TabSpec's real code runs.
 */
@Implements(TabHost.TabSpec.class)
public class RealTabSpecShadow {
}
