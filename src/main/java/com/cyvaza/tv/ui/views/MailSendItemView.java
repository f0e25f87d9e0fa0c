/*
 * Row for one mail the current user sent, filled from a TaskInfo. The avatar comes from the
 * logged-in user's profile, with a warning image as placeholder and error image. The time is
 * createTime formatted to the minute, and the author text is shown as is. The image container is
 * kept and passed back on the next bind.
 */
package com.cyvaza.tv.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.tv.R;
import com.cyvaza.tv.data.beans.TaskInfo;
import com.cyvaza.tv.utils.PrefsUtil;
import com.cyvaza.tv.utils.DateUtil;

public class MailSendItemView extends LinearLayout {
    private Context context;

    private ImageContainer imageRequest;

    private ImageView avatarView;
    private LinearLayout contentLayout;
    private TextView timeView;
    private RelativeLayout badgeLayout;
    private TextView contentView;

    public MailSendItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View.inflate(context, R.layout.item_mail_send, this);

        avatarView = (ImageView) findViewById(R.id.send_item_avatar);
        contentLayout = (LinearLayout) findViewById(R.id.send_item_content);
        timeView = (TextView) findViewById(R.id.send_item_time);
        badgeLayout = (RelativeLayout) findViewById(R.id.send_item_badge);
        contentView = (TextView) findViewById(R.id.send_item_text);
    }

    public void bind(TaskInfo task) {
        // The login user is read on every bind, so a row shows the avatar of whoever is logged in
        // at that moment.
        imageRequest = ImageLoader.getInstance().displayImage(imageRequest, PrefsUtil.getLoginUser().avatarUrl, avatarView,
				R.drawable.sys_img_warning, R.drawable.sys_img_warning);
		timeView.setText(DateUtil.formatTime(task.createTime, "yyyy-MM-dd HH:mm"));
		contentView.setText(task.author);
    }
}
