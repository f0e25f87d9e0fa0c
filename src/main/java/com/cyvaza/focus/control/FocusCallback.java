/*
 * Host callbacks fired by the focus manager and its handler: focus moves, press end, selection
 * change in scrollable views, unconsumed direction keys and back.
 */
package com.cyvaza.focus.control;

import android.view.View;

public interface FocusCallback {

	public void onFocusChanged(View origin,View item);

	public void onPressEnd(View item);

	/**
	 * 滚动相关的回调事件，当焦点组件为可滚动布局时回调
	 * 
	 * @param item
	 *            绑定的组件
	 * @param position
	 *            当前选中的位置
	 */
	public void onScroll(View item, int position);

	public void onKeyDown(View item, int direction);

	public void onBack();
}
