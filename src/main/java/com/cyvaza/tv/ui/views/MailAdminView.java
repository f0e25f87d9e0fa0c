/*
 * Fills an inflated admin mail card from a TaskInfo: a default avatar, the author text split
 * across two lines, and the remark in the name slot. bind can be called repeatedly; it passes back
 * the image container it stored last time.
 */
package com.cyvaza.tv.ui.views;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.tv.R;
import com.cyvaza.tv.data.beans.TaskInfo;

public class MailAdminView extends LinearLayout {
    private Context context;

    private ImageContainer avatarRequest;

    private ImageView avatarView;
    private LinearLayout infoLayout;
    private TextView firstLineView;
    private TextView secondLineView;
    private TextView nameView;

    public MailAdminView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View.inflate(context, R.layout.view_mail_admin, this);
        avatarView = (ImageView) findViewById(R.id.admin_mail_avatar);
        infoLayout = (LinearLayout) findViewById(R.id.admin_mail_info);
        firstLineView = (TextView) findViewById(R.id.admin_mail_first_line);
        secondLineView = (TextView) findViewById(R.id.admin_mail_second_line);
        nameView = (TextView) findViewById(R.id.admin_mail_name);

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void bind(TaskInfo task) {
        // No URL is given, and the default avatar is supplied as both the placeholder and the
        // error image.
        avatarRequest = ImageLoader.getInstance().displayImage(avatarRequest, "",
                avatarView, R.drawable.mail_default_avatar, R.drawable.mail_default_avatar);
        // fromHtml turns markup and entities into plain text before the length check.
        String content = Html.fromHtml(task.author.trim()).toString();
        // Seven characters fit on the first line and the rest go to the second. Example: a
        // ten-character text shows its first seven on line one and the last three on line two.
        if (content.length() <= 7) {
            firstLineView.setText(content);
            secondLineView.setText("");
        } else {
            String firstLine = content.substring(0, 7);
            firstLineView.setText(firstLine);
            String secondLine = content.substring(7);
            secondLineView.setText(secondLine);
        }
        nameView.setText(task.remark);
    }
}
