/*
 * Routes remote-control keys to a focus model made of named groups of items. handleKey turns key
 * codes into back, press or one of four directions. moveFocus first lets a focused scrollable
 * layout handle the direction itself; otherwise it follows the focused item's neighbor view id
 * within its group, moves Android focus there and reports onFocusChanged to the group's host. When
 * there is no neighbor, it passes the direction to the host's onKeyDown. Groups must be registered
 * and focus set with requestFocusById before any key has an effect; enter and center start
 * FocusHandler's press and release.
 */
package com.cyvaza.focus.control;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.focus.control.view.J_ScrollableFlowLayout;
import com.cyvaza.focus.control.view.J_ScrollableHorizontalScrollLayout;
import com.cyvaza.focus.control.view.J_ScrollableLabelLayout;
import com.cyvaza.focus.control.view.J_ScrollableLinearLayout;
import com.cyvaza.j_libs.log.JLog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * currentFocus is static and package-visible so FocusHandler reads the same item, while groups and
 * the handler belong to the single instance from getInstance.
 */
public class FocusManager {
	/**
	 * manager的单例
	 */
	private static FocusManager instance = null;

	/**
	 * 全局远程控制开关
	 */
	public static boolean enabled = true;

	/**
	 * 全局远程控制当前绑定的组件
	 */
	static FocusItem currentFocus = null;

	/**
	 * 按名称注册的焦点组
	 */
	private HashMap<String, FocusGroup> groups = null;

	/**
	 * 全局远程控制当前绑定的组件的重复Handler
	 */
	private Handler repeatHandler;

	/**
	 * 按下与释放之间的间隔
	 */
	int repeatDelay = 200;

	/**
	 * 向上移动焦点的方向
	 */
	private final int directionUp = 0;

	/**
	 * 向下移动焦点的方向
	 */
	private final int directionDown = 1;

	/**
	 * 向左移动焦点的方向
	 */
	private final int directionLeft = 2;

	/**
	 * 移动焦点,并滚动相关组件使其可见
	 * 
	 * @param direction
	 *            焦点移动方向
	 */
	public void moveFocus(int direction) {
		// Does nothing while no item has focus.
		if (currentFocus != null) {
			int next_focus = -1;

			JLog.logVerbose("FFF",
					"CURRENT_FOCUS.getView().getId() = " + currentFocus.getView().getId());
			// Each scrollable layout type first gets a chance to use the key inside itself; a move
			// it can make ends the call with focus, group selection and callbacks untouched. For
			// example, DPAD_DOWN on a linear layout at its last entry finds hasNext false and
			// falls through to getDownNeighbor.
			if (currentFocus.getView() instanceof J_ScrollableLinearLayout) {
				J_ScrollableLinearLayout scroll_layout = (J_ScrollableLinearLayout) currentFocus
						.getView();

				// These case labels compile only because directionUp and the others are final ints
				// with constant initializers.
				switch (direction) {
				case directionUp:
					if (scroll_layout.hasPrevious()) {
						scroll_layout.selectPrevious();
						return;
					}
					break;
				case directionDown:
					if (scroll_layout.hasNext()) {
						scroll_layout.selectNext();
						return;
					}
					break;
				default:
					break;
				}
			}
			if (currentFocus.getView() instanceof J_ScrollableHorizontalScrollLayout) {
				J_ScrollableHorizontalScrollLayout scroll_layout = (J_ScrollableHorizontalScrollLayout) currentFocus
						.getView();

				switch (direction) {
				case directionLeft:
					if (scroll_layout.hasPrevious()) {
						scroll_layout.selectPrevious();
						return;
					}

					break;
				// handleKey sends 3 for DPAD_RIGHT and directionLeft for DPAD_LEFT.
				case 3:
					if (scroll_layout.hasNext()) {
						scroll_layout.selectNext();
						return;
					}
					break;
				default:
					break;
				}
			}
			if (currentFocus.getView() instanceof J_ScrollableFlowLayout) {
				J_ScrollableFlowLayout scroll_layout = (J_ScrollableFlowLayout) currentFocus.getView();
				switch (direction) {
				case directionLeft://左
					if (scroll_layout.hasPrevious()) {
						scroll_layout.selectPrevious();
						return;
					}
					break;
				case 3://右
					if (scroll_layout.hasNext()) {
						scroll_layout.selectNext();
						return;
					}
					break;
				default:
					break;
				}
			}
			// Label layouts map the keys crosswise: up calls moveLeft, down moveRight, left moveUp
			// and right moveDown.
			if (currentFocus.getView() instanceof J_ScrollableLabelLayout) {
				J_ScrollableLabelLayout scroll_layout = (J_ScrollableLabelLayout) currentFocus
						.getView();

				switch (direction) {
				case directionUp:
					if (scroll_layout.hasLeft()) {
						scroll_layout.moveLeft();
						return;
					}
					break;
				case directionDown:
					if (scroll_layout.hasRight()) {
						scroll_layout.moveRight();
						return;
					}
					break;
				case directionLeft:
					if (scroll_layout.hasUp()) {
						scroll_layout.moveUp();
						return;
					}
					break;
				case 3:
					if (scroll_layout.hasDown()) {
						scroll_layout.moveDown();
						return;
					}
					break;
				default:
					break;
				}
			}

			// The focused item's tag must name a registered group; otherwise current_group is null
			// and the next line throws.
			FocusGroup current_group = groups.get(currentFocus.getTag());

			JLog.logVerbose("FFF",
					"有按键被按下.当点获得焦点的view的id = "
							+ current_group.getSelectedIndex());

			ArrayList<FocusItem> items = current_group.getItems();

			// Neighbors are view ids, and -1 means none.
			switch (direction) {
			case directionUp:
				next_focus = currentFocus.getUpNeighbor();
				break;
			case directionDown:
				next_focus = currentFocus.getDownNeighbor();
				break;
			case directionLeft:
				next_focus = currentFocus.getLeftNeighbor();
				break;
			case 3:
				next_focus = currentFocus.getRightNeighbor();
				break;
			default:
				next_focus = -1;
				break;
			}

			// Looks for the neighbor id among this group's items only, and the first item with
			// that id wins; with no neighbor the host's onKeyDown gets the raw direction instead.
			if (next_focus != -1) {
				FocusItem item_hold = null;
				for (FocusItem item : items) {
					if (item.getView().getId() == next_focus) {
						item_hold = item;

						// A scrollable target re-selects its current index before it receives
						// focus.
						if (item_hold.getView() instanceof J_ScrollableLinearLayout) {
							J_ScrollableLinearLayout jlayout = (J_ScrollableLinearLayout) item_hold
									.getView();
							jlayout.selectItem(jlayout.getSelectedIndex());
						}

						if (item_hold.getView() instanceof J_ScrollableHorizontalScrollLayout) {
							J_ScrollableHorizontalScrollLayout jlayout = (J_ScrollableHorizontalScrollLayout) item_hold
									.getView();
							jlayout.selectItem(jlayout.getSelectedIndex());
						}
						if (item_hold.getView() instanceof J_ScrollableFlowLayout) {
							J_ScrollableFlowLayout jlayout = (J_ScrollableFlowLayout) item_hold
									.getView();
							jlayout.selectItem(jlayout.getSelectedIndex());
						}
						if (item_hold.getView() instanceof J_ScrollableLabelLayout) {
							J_ScrollableLabelLayout jlayout = (J_ScrollableLabelLayout) item_hold
									.getView();
							jlayout.selectItem(jlayout.getSelectedIndex());
						}

						break;
					}
				}
				// A neighbor id not found in the group leaves everything unchanged and fires no
				// callback.
				if (item_hold == null) {
					return;
				}

				// The old focus is cleared before the target is made focusable, also in touch
				// mode, and asked for focus.
				currentFocus.getView().clearFocus();

				item_hold.getView().setFocusable(true);
				item_hold.getView().setFocusableInTouchMode(true);

				item_hold.getView().requestFocus();

				// The group's selected index is set to a view id, as in requestFocusById, not to a
				// list position.
				current_group.setSelectedIndex(next_focus);

				// Captured before currentFocus is replaced so onFocusChanged receives the old
				// view.
				View origin = currentFocus.getView();

				currentFocus = item_hold;

				// 焦点变化回调
				current_group.getHost().onFocusChanged(origin,
						currentFocus.getView());
			} else {
				// 整体移动
				currentFocus.getHost().onKeyDown(currentFocus.getView(),
						direction);
			}

		}
	}

	/**
	 * 注册焦点组和焦点组参数
	 * 
	 * @param group
	 *            焦点组类
	 */
	public void register(FocusGroup group) {

		String group_name = group.getName();

		// A group registered under an existing name replaces the earlier one; currentFocus is left
		// as it is even if it belonged to that group.
		if (groups.containsKey(group_name)) {
			groups.remove(group_name);
		}
		groups.put(group_name, group);
	}

	/**
	 * 注销焦点组
	 * 
	 * @param name
	 *            需要注销的焦点组
	 */
	public void unregister(String name) {
		if (groups != null && groups.containsKey(name)) {
			groups.remove(name);
		}
		// Unregistering the focused item's group drops focus, so later keys do nothing until
		// requestFocusById sets it again.
		if (currentFocus != null && currentFocus.getTag().equals(name)) {
			currentFocus = null;
		}
	}

	/**
	 * 根据组件Tag和ReId设置焦点
	 * 
	 * @param tag
	 *            需要设置焦点的组件
	 * @param ReId
	 *            需要设置焦点的组件的resource id
	 */
	public void requestFocusById(String tag, int ReId) {
		// Only a registered tag with a non-empty item list can change focus, and only for an item
		// whose view id matches; otherwise currentFocus keeps its earlier value.
		if (groups.containsKey(tag)) {
			FocusGroup to_request_group = groups.get(tag);
			if (to_request_group != null) {
				ArrayList<FocusItem> items = to_request_group.getItems();
				if (items != null && items.size() != 0) {
					for (FocusItem item : items) {
						if (item.getView().getId() == ReId) {
							to_request_group.setSelectedIndex(ReId);
							item.getView().setFocusable(true);
							item.getView().setFocusableInTouchMode(true);
							item.getView().requestFocus();
							currentFocus = item;

							JLog.logVerbose("FFF", "setRequestFocus():find target by "
									+ ReId + " , CURRENT_FOCUS id = "
									+ currentFocus.getView().getId());
							break;
						}
					}

					// Logs whatever currentFocus holds, which may be an earlier item when no id
					// matched.
					if (currentFocus != null) {
						JLog.logVerbose("FFF",
								"CURRENT_FOCUS id = " + currentFocus.getView().getId());
					}
				}
			}
		}
	}

	/**
	 * 开始激发定时器，开始焦点绑定组件的按键事件重复监听
	 */
	public void startKeyRepeat() {
		// Requires focus and a host because FocusHandler's messages dereference both.
		if (currentFocus != null && currentFocus.getHost() != null) {
			repeatHandler.sendEmptyMessage(0);
		}
	}

	/**
	 * 直接初始化manager
	 */
	private FocusManager() {
		// groups is always null here, since this runs only from getInstance on its first call.
		if (groups == null) {
			groups = new HashMap<String, FocusGroup>();
		}
		// The no-argument Handler constructor binds to the calling thread's Looper, so the first
		// getInstance call must come from a thread that has one; presses and releases then run on
		// that thread.
		repeatHandler = new FocusHandler(this);
	}

	/**
	 * 获取实例
	 * 
	 * @return 全局远程监听器的单例
	 */
	public static FocusManager getInstance() {
		// The manager is created on the first call and reused afterwards.
		if (instance == null) {
			instance = new FocusManager();
		}
		return instance;
	}

	/**
	 * Back goes to the focused item's host, the four D-pad keys become directions 0 to 3 for
	 * moveFocus, center and enter start a press, and other keys are ignored.
	 */
	public void handleKey(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (currentFocus != null && currentFocus.getHost() != null) {
				currentFocus.getHost().onBack();
			}
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			moveFocus(directionUp);
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			moveFocus(directionDown);
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			moveFocus(directionLeft);
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			// Right has no named constant; 3 is the value every switch in moveFocus treats as
			// right.
			moveFocus(3);
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			startKeyRepeat();
			break;
		default:
			break;
		}
	}
}
