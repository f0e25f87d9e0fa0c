/*
 * Card for a sent mail built from a MailBean. It loads the bean's avatar URL, shows its nickname,
 * splits ext2 into an eight-character title and a subtitle holding the rest, and shows the
 * preformatted send time.
 */
package com.cyvaza.tv.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.tv.R;
import com.cyvaza.tv.data.beans.MailBean;

public class MailSendView extends LinearLayout {
    private Context context;

    /**
     * Returned by the image loader on each bind and passed back on the next, so a reused card
     * keeps going through one container.
     */
    private ImageContainer imageRequest;

    private ImageView avatarView;
    private LinearLayout contentLayout;
    private TextView nameView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView timeView;

    public MailSendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View.inflate(context, R.layout.view_mail_send, this);
        avatarView = (ImageView) findViewById(R.id.mail_avatar);
        contentLayout = (LinearLayout) findViewById(R.id.mail_content);
        nameView = (TextView) findViewById(R.id.mail_name);
        titleView = (TextView) findViewById(R.id.mail_title);
        subtitleView = (TextView) findViewById(R.id.mail_subtitle);
        timeView = (TextView) findViewById(R.id.mail_time);
    }

    public void bind(MailBean mail) {
        imageRequest = ImageLoader.getInstance().displayImage(imageRequest,
                mail.avatarUrl, avatarView, R.drawable.sys_img_warning, R.drawable.sys_img_warning);
        nameView.setText(mail.nickname);
        String content = mail.ext2;
        // Eight or fewer characters fill the title and blank the subtitle. Longer text, such as 10
        // characters, splits into 8 and 2.
        if (content.length() <= 8) {
            titleView.setText(content);
            subtitleView.setText("");
        } else {
            String title = content.substring(0, 8);
            titleView.setText(title);
            String subTitle = content.substring(8);
            subtitleView.setText(subTitle);
        }
        timeView.setText(mail.sendTimeString);
    }
}
