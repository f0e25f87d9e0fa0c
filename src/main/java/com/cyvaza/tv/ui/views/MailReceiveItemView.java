/*
 * Row view for one received mail, filled from a TaskInfo in one of two ways. bind shows the
 * default avatar, uses the remark as the time and strips HTML from the author text.
 * bindWithWarning loads an avatar URL with a warning placeholder, formats createTime itself and
 * shows the author text raw. Both store the returned image container and pass it back on the next
 * bind.
 */
package com.cyvaza.tv.ui.views;

import android.content.Context;
import android.text.Html;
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
import com.cyvaza.tv.utils.DateUtil;

public class MailReceiveItemView extends LinearLayout {
    private Context context;

    private ImageContainer imageRequest;

    private ImageView avatarView;
    private LinearLayout contentLayout;
    private TextView timeView;
    private RelativeLayout badgeLayout;
    private TextView contentView;

    public MailReceiveItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View.inflate(context, R.layout.item_mail_receive, this);

        avatarView = (ImageView) findViewById(R.id.receive_item_avatar);
        contentLayout = (LinearLayout) findViewById(R.id.receive_item_content);
        timeView = (TextView) findViewById(R.id.receive_item_time);
        badgeLayout = (RelativeLayout) findViewById(R.id.receive_item_badge);
        contentView = (TextView) findViewById(R.id.receive_item_text);
    }

    public void bind(TaskInfo task) {
        // No URL is given, and the default avatar is supplied as both the placeholder and the
        // error image.
        imageRequest = ImageLoader.getInstance().displayImage(
                imageRequest,
                null,
                avatarView,
                R.drawable.mail_default_avatar,
                R.drawable.mail_default_avatar);
        timeView.setText(task.remark);
        // The author text is treated as HTML here, but as plain text in bindWithWarning.
        contentView.setText(Html.fromHtml(task.author).toString());
    }

    public void bindWithWarning(TaskInfo task, String imageUrl, String cityName) {
        imageRequest = ImageLoader.getInstance().displayImage(
                imageRequest,
                imageUrl,
                avatarView,
                R.drawable.sys_img_warning,
                R.drawable.sys_img_warning);
        // Unlike bind, the time comes from createTime, formatted down to the minute.
        timeView.setText(DateUtil.formatTime(task.createTime, "yyyy-MM-dd HH:mm"));
        // For one fixed sender label, line breaks are removed so the text runs as a single
        // paragraph; other senders keep them.
        if ("世纪佳缘网警".equals(cityName)) {
            contentView.setText(task.author.replace("\n", ""));
        } else {
            contentView.setText(task.author);
        }
    }
}
