/*
 * One-method callback that is passed a flag named collapse whenever something toggles.
 */
package com.evrovan.gamemall.activity.listener;

public interface OnToggleListener {
	public void onToggle(boolean collapse);
}
