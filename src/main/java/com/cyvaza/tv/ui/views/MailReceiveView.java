/*
 * Card for a received mail that is either locked or free to read. For locked mail, a random
 * category drawable stands in for the avatar, taken from the male or female set according to the
 * logged-in user's sex. The pick is written back into the MailBean, so rebinding the same bean
 * shows the same drawable. Free mail loads the bean's avatar URL instead. The status label is
 * colored by state, markRead switches it to the read look while requesting a user summary, and
 * ext2 is split into an eight-character title plus the rest.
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
import com.cyvaza.tv.net.UserInfoRequest;
import com.cyvaza.tv.utils.PrefsUtil;

import java.util.Random;

public class MailReceiveView extends LinearLayout {
    /**
     * Five drawables in each array. bind picks an index with nextInt(5), so both arrays must keep
     * exactly five entries.
     */
    private final static int[] MALE_AVATARS = {
            R.drawable.ps_greeting_category_rich_hl,
            R.drawable.ps_greeting_category_humorous_hl,
            R.drawable.ps_greeting_category_handsome_hl,
            R.drawable.ps_greeting_category_partner_hl,
            R.drawable.ps_greeting_category_love_hl
    };
    
    private final static int[] FEMALE_AVATARS = {
            R.drawable.ps_greeting_category_diligence_hl,
            R.drawable.ps_greeting_category_elegant_hl,
            R.drawable.ps_greeting_category_pretty_hl,
            R.drawable.ps_greeting_category_capable_hl,
            R.drawable.ps_greeting_category_gentleness_hl
    };

    private Context context;

    ImageContainer imageRequest;

    ImageView avatarView;
    private LinearLayout contentLayout;
    private TextView titleView;
    private TextView subtitleView;
    private TextView timeView;
    private TextView statusView;

    private Random random;
    private String gender;

    public MailReceiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View.inflate(context, R.layout.view_mail_receive, this);
        avatarView = (ImageView) findViewById(R.id.mail_avatar);
        contentLayout = (LinearLayout) findViewById(R.id.mail_content);
        titleView = (TextView) findViewById(R.id.mail_title);
        subtitleView = (TextView) findViewById(R.id.mail_subtitle);
        timeView = (TextView) findViewById(R.id.mail_time);
        statusView = (TextView) findViewById(R.id.mail_status);

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        
        // Read once here, so bind uses the sex of whoever was logged in when this view was
        // created.
        gender = PrefsUtil.getLoginUser().sex;
    }

    public void markRead(long uid) {
        // The request result goes to a MailReceiveCallback holding this view. The label below
        // changes at once, without waiting for that result.
        new UserInfoRequest().queryUserSummary(new MailReceiveCallback(this), uid);
        // Opaque yellow, replacing the red of the locked state.
        statusView.setTextColor(0xFFFFFF00);
        statusView.setText("已读");
    }

    public void bind(MailBean mail) {
        random = new Random();
        if (mail.readFree != 1) {
            // avatarRes of -1 means no avatar has been picked for this bean yet. Storing the pick
            // in the bean keeps it stable across rebinds of the same item.
            if (mail.avatarRes == -1 && "m".equals(gender)) {
                mail.avatarRes = MALE_AVATARS[random.nextInt(5)];
            } else if (mail.avatarRes == -1) {
                mail.avatarRes = FEMALE_AVATARS[random.nextInt(5)];
            }
            // Empty URL, with the picked drawable as both the placeholder and the error image.
            imageRequest = ImageLoader.getInstance().displayImage(imageRequest,
                    "", avatarView, mail.avatarRes, mail.avatarRes);
            statusView.setText("阅读");
            // Opaque red for locked mail; free mail below gets opaque green.
            statusView.setTextColor(0xFFFF0000);
        } else {
            // Reached for free-to-read mail (readFree 1).
            imageRequest = ImageLoader.getInstance().displayImage(imageRequest,
                    mail.avatarUrl, avatarView, R.drawable.sys_img_warning, R.drawable.sys_img_warning);
            statusView.setText("免费阅读");
            statusView.setTextColor(0xFF00FF00);
        }
        String content = mail.ext2;
        // The title takes at most eight characters and the subtitle gets the rest. A
        // twelve-character ext2 splits into eight and four.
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
