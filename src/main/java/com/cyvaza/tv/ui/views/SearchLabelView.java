/*
 * A LinearLayout holding one TextView inflated from search_label, with setters that forward text,
 * color, size and background to that TextView.
 */
package com.cyvaza.tv.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvaza.tv.R;

public class SearchLabelView extends LinearLayout {

	private TextView titleView;
	private Context context;
	private View rootView;
	
	@SuppressWarnings("deprecation")
	public SearchLabelView(Context context) {
		super(context);
		this.context = context;
		// Inflating with this as the root attaches the layout and returns this view, so the layout
		// params below are set on this view itself.
		rootView = View.inflate(context, R.layout.search_label, this);
		titleView = (TextView) rootView.findViewById(R.id.search_label);
		rootView.setLayoutParams(new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
	}
	
	/**
	 * id is handed to TextView.setTextColor(int), so it must be a color value, not a resource id.
	 */
	public void setTextColor(int id){
		titleView.setTextColor(id);
	}
	
	/**
	 * size is the TypedValue unit and num the amount in that unit, as TextView.setTextSize(int,
	 * float) takes them.
	 */
	public void setTextSize(int size,float num){
		titleView.setTextSize(size,num);
	}
	
	public void setLabelBackground(Drawable drawable){
		// The drawable goes on the TextView, not on this layout.
		titleView.setBackgroundDrawable(drawable);
	}
	
	public void setText(String text){
		titleView.setText(text);
	}
	
}
