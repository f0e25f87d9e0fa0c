/*
 * List row showing one user's avatar, name and two summary lines, filled from either a search
 * result or a brief match record. Each bind picks a gender placeholder, loads the avatar URL when
 * it looks usable, and joins profile fields into the info and detail lines with " | " between
 * them. Only the search form can show a time.
 */
package com.cyvaza.tv.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.tv.R;
import com.cyvaza.tv.data.beans.MatchUser;
import com.cyvaza.tv.data.beans.profile.SearchResultItem;
import com.cyvaza.tv.utils.DateUtil;

/**
 * 个人资料列表项，姓名、年龄等信息
 * 
 */
public class ProfileItemView extends LinearLayout {

    private ImageView avatarView; // 头像
    private TextView nameView; // 姓名
    private TextView infoView; // 信息（年龄、身高等）
    private TextView detailView; // 详细信息
    private TextView timeView; // 时间

    public Context context;
    private int avatarRes;

    public ProfileItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initView();
    }

    public ProfileItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        initView();
    }

    public ProfileItemView(Context context) {
        super(context);
        this.context = context;

        initView();
    }

    private void initView() {
        // Inflated without a parent and then added, so the root's layout_* attributes in the XML
        // are not applied and the child gets this LinearLayout's default parameters.
        View view = View.inflate(context, R.layout.item_user_list, null);
        avatarView = (ImageView) view.findViewById(R.id.item_user_top_avatar);
        nameView = (TextView) view.findViewById(R.id.item_user_top_name);
        infoView = (TextView) view.findViewById(R.id.item_user_middle_info);
        detailView = (TextView) view.findViewById(R.id.item_user_bottom_details);
        timeView = (TextView) view.findViewById(R.id.item_user_top_time);
        addView(view);

        // Focusable and clickable so that D-pad focus and clicks land on the row as a whole.
        setFocusable(true);
        setClickable(true);
    }

    /**
     * 绑定搜索内容并显示
     * 
     * @param searchItem
     *            搜索内容
     * @param showTime
     *            为true时显示时间
     */
    public void bind(SearchResultItem searchItem, boolean showTime) {
    	// Any sex other than "m", including null, gets the girl placeholder.
    	avatarRes = "m".equals(searchItem.sex) ? R.drawable.sys_img_head_boy : R.drawable.sys_img_head_girl;
        // Loading is skipped for an empty URL or the literal text "null"; in that case avatarView
        // shows the gender placeholder.
        if (!TextUtils.isEmpty(searchItem.avatarUrl) && !searchItem.avatarUrl.equals("null")) {
            // No previous container is passed in, and the returned one is not kept.
            ImageLoader.getInstance().displayImage(null, searchItem.avatarUrl, avatarView, avatarRes, avatarRes);
        } else {
            avatarView.setImageResource(avatarRes);
        }

        nameView.setText(searchItem.nickname);
        // Example: age 30 and height 170 give "30", the year_old text, " | 170", the cm text, " |
        // ", then the education value.
        infoView.setText(searchItem.computedAge + context.getString(R.string.year_old)
                + " | " + searchItem.height + context.getString(R.string.cm) + " | "
                + searchItem.education);
        // Province and location are joined with no separator between them.
        detailView.setText(searchItem.province + searchItem.location + " | " + searchItem.occupation);
        if (showTime) {
            // note is a decimal string of seconds, converted to milliseconds; "1500" becomes
            // 1,500,000. Non-numeric text throws NumberFormatException.
            long timeStamp = Long.parseLong(searchItem.note) * 1000;
            timeView.setText(DateUtil.formatTime(timeStamp, "MM-dd HH:mm"));
        } else {
            // GONE rather than emptied, so the time takes no space in the row.
            timeView.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定匹配简易用户信息并显示
     * 
     * @param matchUser
     *            匹配用户
     */
    public void bindBrief(MatchUser matchUser) {
    	// Same placeholder rule as bind: anything other than "m" gets the girl image.
    	avatarRes = "m".equals(matchUser.sex) ? R.drawable.sys_img_head_boy : R.drawable.sys_img_head_girl;
        if (!TextUtils.isEmpty(matchUser.avatarUrl) && !matchUser.avatarUrl.equals("null")) {
            ImageLoader.getInstance().displayImage(null, matchUser.avatarUrl, avatarView, avatarRes, avatarRes);
        } else {
            avatarView.setImageResource(avatarRes);
        }

        nameView.setText(matchUser.nickname);
        // Meet records carry no height or occupation, so the lines show what they do carry.
        infoView.setText(matchUser.computedAge + context.getString(R.string.year_old)
                + " | " + matchUser.education);
        detailView.setText(matchUser.province + matchUser.location);

        // The brief form never shows a time.
        timeView.setVisibility(View.GONE);
    }
}
