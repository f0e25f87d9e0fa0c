/*
 * Row for a received-mail record whose children are declared inside its own XML tag.
 * onFinishInflate looks up the title, subtitle and date views once those children have been added.
 * The public fields therefore stay null until then, and callers set their text directly.
 */
package com.cyvaza.tv.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvaza.tv.R;

public class MailRecordReceiveView extends LinearLayout {
	public TextView titleView, subtitleView, dateView;
	public Context context;

	public MailRecordReceiveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public MailRecordReceiveView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	protected void findViews() {
		titleView = (TextView) findViewById(R.id.record_mail_title);
		subtitleView = (TextView) findViewById(R.id.record_mail_subtitle);
		dateView = (TextView) findViewById(R.id.record_mail_date);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		findViews();
	}

}
