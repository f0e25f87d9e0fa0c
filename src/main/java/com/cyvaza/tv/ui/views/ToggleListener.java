/*
 * Callback reporting a switch between open and closed through one boolean.
 */
package com.cyvaza.tv.ui.views;

public interface ToggleListener {
	public void onStateChanged(boolean isOpen);
}
