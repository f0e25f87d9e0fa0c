/*
 * Container that inflates a fixed layout holding nine ProfileItemView rows and keeps a reference
 * to each one, found by id. The whole inflated layout is added as one child.
 */
package com.cyvaza.tv.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cyvaza.tv.R;

public class ProfileNineItem extends LinearLayout {

	private ProfileItemView firstItem;
	private ProfileItemView secondItem;
	private ProfileItemView thirdItem;
	private ProfileItemView fourthItem;
	private ProfileItemView fifthItem;
	private ProfileItemView sixthItem;
	private ProfileItemView seventhItem;
	private ProfileItemView eighthItem;
	private ProfileItemView ninthItem;

	private Context context = null;

	public ProfileNineItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initItems();
	}

	public ProfileNineItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initItems();
	}

	private void initItems() {
		View view = View.inflate(getContext(),
				R.layout.item_horizontal_profile, null);
		// Each lookup is cast to ProfileItemView, so these ids in the layout must belong to views
		// of that class.
		firstItem = (ProfileItemView) view.findViewById(R.id.item_profile_first);
		secondItem = (ProfileItemView) view.findViewById(R.id.item_profile_second);
		thirdItem = (ProfileItemView) view.findViewById(R.id.item_profile_third);
		fourthItem = (ProfileItemView) view.findViewById(R.id.item_profile_fourth);
		fifthItem = (ProfileItemView) view.findViewById(R.id.item_profile_fifth);
		sixthItem = (ProfileItemView) view.findViewById(R.id.item_profile_sixth);
		seventhItem = (ProfileItemView) view.findViewById(R.id.item_profile_seventh);
		eighthItem = (ProfileItemView) view.findViewById(R.id.item_profile_eighth);
		ninthItem = (ProfileItemView) view.findViewById(R.id.item_profile_ninth);

		addView(view);
		// The container itself takes no clicks; each ProfileItemView row makes itself clickable
		// and focusable.
		setClickable(false);
	}
}
