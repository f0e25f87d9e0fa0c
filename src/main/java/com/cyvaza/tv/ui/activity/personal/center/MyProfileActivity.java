/*
 * Shows the logged-in user's profile on a remote-driven screen. onCreate reads the user from
 * PrefsUtil, picks a placeholder and a random background by sex, and inflates the layout;
 * initViews then binds and sizes the views. It shows the current date and time, registers the
 * receiver, and builds the focus group. Finally loadProfile asks UserInfoRequest for the user's
 * detail, passing callback objects that hold this activity. bindProfile fills every text view from
 * the shared profileInfo through six bind helpers. initViews must run before setupFocusGroup and
 * bindProfile, since both read the view fields it assigns.
 */
package com.cyvaza.tv.ui.activity.personal.center;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.j_libs.http.ActionRouter;
import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.j_libs.util.StringUtil;
import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.common.StringResources;
import com.cyvaza.tv.data.beans.profile.UserProfile;
import com.cyvaza.tv.net.UserInfoRequest;
import com.cyvaza.tv.ui.activity.T_BaseActivity;
import com.cyvaza.tv.utils.DateUtil;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.OptionUtil;
import com.cyvaza.tv.utils.PrefsUtil;
import com.cyvaza.tv.utils.ScreenUtils;
import com.cyvaza.tv.utils.ToastUtil;
import com.cyvaza.tv.utils.Util;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

/**
 * 个人中心页面Activity。
 * <p/>
 * 展示用户资料信息。
 */
public class MyProfileActivity extends T_BaseActivity {
    // UI控件引用
    private TextView titleText;
    /**
     * Date and time texts set once in onCreate from DateUtil; they sit in the title bar beside
     * titleText.
     */
    TextView leftTitleText;
    TextView rightTitleText;
    /**
     * Left column; initViews gives it a quarter of the screen width and posts
     * ProfileLayoutRunnable on it.
     */
    RelativeLayout leftPanel;
    /**
     * Right column holding all profile sections; initViews sizes it to two thirds of the screen
     * width and places it right of leftPanel.
     */
    ScrollView rightScroll;
    ImageView avatarImage;
    ImageView backgroundImage;
    private TextView nickNameText;
    private TextView durationText;
    /**
     * The left-menu photo entry: the first item of the focus group, the only id onMenuItemClick
     * acts on, and the view that gets the random backgroundResId.
     */
    TextView menuFocusView;
    LinearLayout menuContainer;

    /**
     * The row fields hold the layouts initViews finds under ids that differ from the field names,
     * e.g. rowAlbum is tab_basic_row and rowLifestyle is tab_family_row; go by the ids in
     * initViews and setupFocusGroup when changing them.
     */
    private LinearLayout rowPhoto;
    private LinearLayout rowAlbum;
    private LinearLayout rowBasic;
    private LinearLayout rowCondition;
    private LinearLayout rowLifestyle;
    private LinearLayout rowEducation;
    private LinearLayout rowFamily;
    private LinearLayout rowOther;
    private LinearLayout rowContact;

    /**
     * Section texts, filled by bindProfile and its helpers; several views show a label and field
     * other than their own name, so read the bind code for the real source.
     */
    private TextView signatureText;
    /**
     * Each tab* view, plus genderText, is one of the eight section titles that highlightTab
     * recolors.
     */
    private TextView tabBasic;
    private TextView genderText;
    private TextView heightText;
    private TextView birthplaceText;
    private TextView hometownText;
    private TextView ageText;
    private TextView zodiacText;
    private TextView educationText;
    private TextView occupationText;
    private TextView houseText;

    private TextView tabCondition;
    private TextView ageRequirementText;
    private TextView incomeRequirementText;
    private TextView heightRequirementText;
    private TextView educationRequirementText;
    private TextView marriageRequirementText;
    private TextView regionRequirementText;

    private TextView tabLifestyle;
    private TextView incomeText;
    private TextView smokingText;
    private TextView drinkingText;
    private TextView housingText;
    private TextView carText;
    private TextView childrenText;
    private TextView livingWithParentsText;
    private TextView petText;

    private TextView tabFamily;
    private TextView nationalityText;
    private TextView hometownRegionText;
    private TextView residenceText;
    private TextView professionText;
    private TextView companyText;
    private TextView hobbyText;
    private TextView languageText;
    private TextView selfIntroText;

    private TextView tabContact;
    private TextView schoolText;
    private TextView majorText;
    private TextView degreeText;
    private TextView graduationText;
    private TextView universityText;

    private TextView tabOther;
    private TextView phoneText;
    private TextView wechatText;
    private TextView qqText;
    private TextView emailText;
    private TextView addressText;
    private TextView scoreText;
    private TextView levelText;
    private TextView memberText;

    private TextView tabContactInfo;
    private TextView firstGiftText;
    private TextView secondGiftText;

    // 数据相关
    UserProfile profileInfo;
    /**
     * Drawable chosen by sex in onCreate; initViews shows it in both avatarImage and
     * backgroundImage until data arrives, and bindProfile passes it twice to
     * ImageLoader.displayImage.
     */
    int avatarPlaceholder;
    /**
     * Stays -1 until setupFocusGroup sets it to the menu photo id; restoreFocus asks FocusManager
     * to focus whatever id it holds.
     */
    int currentFocusId = -1;

    protected boolean hasPendingUpdate = false;
    protected boolean autoRefresh = true;
    protected int pageMode = 1;

    /**
     * One of the six background drawables, chosen at random in onCreate and applied to
     * menuFocusView in initViews, so it must be set before initViews runs.
     */
    private int backgroundResId;
    /**
     * True when the avatar URL contains the marker string checked in onCreate; in that case
     * onCreate forces marriageStatus to 1.
     */
    private boolean isSpecialUser = false;

    private boolean isFirstVisit = true;
    // 背景图片资源ID数组
    private int[] femaleBackgroundIds = {R.drawable.background1,
            R.drawable.background2, R.drawable.background3};

    private int[] maleBackgroundIds = {R.drawable.background4,
            R.drawable.background5, R.drawable.background6};

    ArrayList<String> keywordList = new ArrayList<String>();
    /**
     * Checked by onMenuItemClick and sent whole as the "photoList" extra by openPhotoAlbum; an
     * empty list makes the menu show a toast instead.
     */
    ArrayList<String> photoList = new ArrayList<String>();

    /**
     * Handler built around this activity.
     */
    Handler uiHandler = new ProfileHandler(this);

    /**
     * One receiver instance registered twice in onCreate, for ACTION_TIME_TICK and for the
     * photo-update action; the single unregisterReceiver in onDestroy removes both registrations.
     */
    private BroadcastReceiver timeReceiver = new ProfileReceiver(this);


    /**
     * 菜单项点击处理方法。
     *
     * @param viewId - 点击的控件ID
     */
    final void onMenuItemClick(int viewId) {
        // Only the left-menu photo id does anything; other ids fall to default and are ignored.
        switch (viewId) {
            case R.id.personal_center_left_menu_photo:
                // Reports the click through DialogUtil with the my-photo string before acting on
                // it.
                DialogUtil.dispatchEvent(1, "点击事件", R.string.personal_center_my_photo);
                JLog.logVerbose("MyProfileActivity", "跳转到相册浏览");
                // Opens the album only when at least one photo is known; null or an empty list
                // shows the tv_not_upload_avatar toast and leaves the screen unchanged.
                if (photoList != null && photoList.size() > 0) {
                    openPhotoAlbum();
                } else {
                    String noPhotoMsg = getString(R.string.tv_not_upload_avatar);
                    ToastUtil.showToast(noPhotoMsg, false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置各区域标题的高亮状态。
     *
     * @param currentId - 当前区域容器的控件ID
     */
    final void highlightTab(int currentId) {
        // Each case paints exactly one of the eight title views red and the other seven white, so
        // the previous highlight is cleared without tracking it. The mapping is not by name:
        // basic_row lights tabBasic, condition_row lights genderText, lifestyle_row lights
        // tabCondition, family_row tabLifestyle, contact_row tabFamily, other_row tabContact,
        // contactinfo_row tabOther, basic_contactinfo_row tabContactInfo. Adding a section means
        // adding a case and a white line in every other case.
        switch (currentId) {
            case R.id.personal_center_tab_basic_row:
                tabBasic.setTextColor(getResources().getColor(
                        R.color.personal_center_red));
                genderText.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabCondition.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabLifestyle.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabFamily.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabContact.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabOther.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabContactInfo.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                break;

            case R.id.personal_center_tab_condition_row:
                tabBasic.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                // genderText takes part in the highlight set here, although bindProfile also
                // writes the gender value into it.
                genderText.setTextColor(getResources().getColor(
                        R.color.personal_center_red));
                tabCondition.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabLifestyle.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabFamily.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabContact.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabOther.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabContactInfo.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                break;

            case R.id.personal_center_tab_lifestyle_row:
                tabBasic.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                genderText.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabCondition.setTextColor(getResources().getColor(
                        R.color.personal_center_red));
                tabLifestyle.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabFamily.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabContact.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabOther.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabContactInfo.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                break;

            case R.id.personal_center_tab_contact_row:
                tabBasic.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                genderText.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabCondition.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabLifestyle.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabFamily.setTextColor(getResources().getColor(
                        R.color.personal_center_red));
                tabContact.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabOther.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabContactInfo.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                break;

            case R.id.personal_center_tab_other_row:
                tabBasic.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                genderText.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabCondition.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabLifestyle.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabFamily.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabContact.setTextColor(getResources().getColor(
                        R.color.personal_center_red));
                tabOther.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabContactInfo.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                break;

            case R.id.personal_center_tab_family_row:
                tabBasic.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                genderText.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabCondition.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabLifestyle.setTextColor(getResources().getColor(
                        R.color.personal_center_red));
                tabFamily.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabContact.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabOther.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabContactInfo.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                break;

            case R.id.personal_center_tab_basic_contactinfo_row:
                tabBasic.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                genderText.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabCondition.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabLifestyle.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabFamily.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabContact.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabOther.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabContactInfo.setTextColor(getResources().getColor(
                        R.color.personal_center_red));
                break;

            case R.id.personal_center_tab_contactinfo_row:
                tabBasic.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                genderText.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabCondition.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabLifestyle.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabFamily.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabContact.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabOther.setTextColor(getResources().getColor(
                        R.color.personal_center_red));
                tabContactInfo.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                break;

            // Any id not listed, including -1, leaves all eight titles white.
            default:
                // 默认取消所有高亮
                tabBasic.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                genderText.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabCondition.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabLifestyle.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabFamily.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabContact.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabOther.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                tabContactInfo.setTextColor(getResources().getColor(
                        R.color.personal_center_white));
                break;
        }
    }

    /**
     * 设置焦点组。
     */
    private void setupFocusGroup() {
        // Sets the start focus to the menu photo entry; restoreFocus in onResume relies on this
        // value, and onCreate calls setupFocusGroup before the first onResume.
        currentFocusId = R.id.personal_center_left_menu_photo;

        // The rows form a chain in this order: photo_row, basic, condition, lifestyle, family,
        // contact, other, contactinfo, basic_contactinfo. Each row item lists the previous and
        // next ids of that chain in its second and third arguments, with -1 at either end, and the
        // menu photo id in its fourth. The item for rowFamily (other_row) has -1 there instead.
        // menuFocusView's item names only photo_row, in its last argument. Keep these ids in step
        // with the chain when reordering sections.
        FocusGroup focusGroup = new FocusGroup("MyProfileActivity", new ProfileFocusListener(this),
                new FocusItem(menuFocusView, -1, -1, -1,
                        R.id.personal_center_left_menu_photo_row),
                new FocusItem(rowPhoto, -1,
                        R.id.personal_center_tab_basic_row,
                        R.id.personal_center_left_menu_photo, -1),
                new FocusItem(rowAlbum,
                        R.id.personal_center_left_menu_photo_row,
                        R.id.personal_center_tab_condition_row,
                        R.id.personal_center_left_menu_photo, -1),
                new FocusItem(rowBasic,
                        R.id.personal_center_tab_basic_row,
                        R.id.personal_center_tab_lifestyle_row,
                        R.id.personal_center_left_menu_photo, -1),
                new FocusItem(rowCondition,
                        R.id.personal_center_tab_condition_row,
                        R.id.personal_center_tab_family_row,
                        R.id.personal_center_left_menu_photo, -1),
                new FocusItem(rowLifestyle,
                        R.id.personal_center_tab_lifestyle_row,
                        R.id.personal_center_tab_contact_row,
                        R.id.personal_center_left_menu_photo, -1),
                new FocusItem(rowEducation,
                        R.id.personal_center_tab_family_row,
                        R.id.personal_center_tab_other_row,
                        R.id.personal_center_left_menu_photo, -1),
                new FocusItem(rowFamily,
                        R.id.personal_center_tab_contact_row,
                        R.id.personal_center_tab_contactinfo_row, -1, -1),
                new FocusItem(rowOther,
                        R.id.personal_center_tab_other_row,
                        R.id.personal_center_tab_basic_contactinfo_row,
                        R.id.personal_center_left_menu_photo, -1),
                new FocusItem(rowContact,
                        R.id.personal_center_tab_contactinfo_row, -1,
                        R.id.personal_center_left_menu_photo, -1));
        // Registered under "MyProfileActivity"; restoreFocus and onDestroy use the same key, so
        // all three must change together.
        FocusManager.getInstance().register(focusGroup);
    }

    /**
     * 打开相册。
     */
    private void openPhotoAlbum() {
        // The Intent names no component; ActionRouter picks the target from the numeric code
        // 134000. The caller has already checked that photoList is non-empty, and profileInfo must
        // be non-null for the nickname.
        Intent intent = new Intent();
        intent.putExtra("nick_name", profileInfo.nickname);
        intent.putExtra("photoList", photoList);
        ActionRouter.getInstance().route(this, Integer.valueOf(134000), intent);
    }

    /**
     * Shows the loading indicator, then requests the full user detail for profileInfo.userId;
     * ProfileInfoCallback receives this activity for the reply.
     */
    private void loadProfile() {
        LoadingHelper.showLoading(this);
        UserInfoRequest request = new UserInfoRequest();
        request.queryUserDetail(new ProfileInfoCallback(this), profileInfo.userId);
    }

    /**
     * Despite its name, this issues queryUserBaseInfo with a ProfileAvatarCallback; it is called
     * from onCreate or from bindProfile depending on marriageStatus.
     */
    private void loadPhotoList() {
        UserInfoRequest request = new UserInfoRequest();
        request.queryUserBaseInfo(new ProfileAvatarCallback(this), profileInfo.userId);
    }

    /**
     * Requests the user's photos through queryUserPhotos with a ProfileListCallback; each of these
     * three loaders builds a fresh UserInfoRequest.
     */
    final void loadVisitStatus() {
        UserInfoRequest request = new UserInfoRequest();
        request.queryUserPhotos(new ProfileListCallback(this), profileInfo.userId);
    }

    /**
     * 显示个人资料。
     */
    final void bindProfile() {
        // Every bind helper below dereferences profileInfo without checking, so they are only
        // reached through this guard.
        if (profileInfo != null) {

            // Mirrors the check in onCreate, which requests base info when marriageStatus is 1;
            // this one requests it when the status is anything else. A special user whose status
            // onCreate forced to 1 is skipped by both while profileInfo keeps that value.
            if (profileInfo.marriageStatus != 1) {
                loadPhotoList();

                // An empty URL, or the literal text "null", skips loading and keeps the
                // placeholder that initViews set.
                if (!TextUtils.isEmpty(profileInfo.avatarUrl)
                        && !profileInfo.avatarUrl.equals("null")) {
                    ImageLoader.getInstance().displayImage(null, profileInfo.avatarUrl,
                            avatarImage, avatarPlaceholder, avatarPlaceholder);
                }
            }

            // Only "m" gives the male label; any other value, null included, shows female, because
            // equals is called on the literal.
            if ("m".equals(profileInfo.sex)) {
                genderText.setText(getString(R.string.profile_gender)
                        + getString(R.string.sex_male));
            } else {
                genderText.setText(getString(R.string.profile_gender)
                        + getString(R.string.sex_female));
            }

            titleText.setText(profileInfo.nickname
                    + getString(R.string.tv_original_age));

            nickNameText.setText(profileInfo.nickname);

            // The tv_account_age format string receives the encoded id from getEncodedId.
            durationText
                    .setText(String.format(getString(R.string.tv_account_age),
                            profileInfo.getEncodedId()));

            signatureText.setText(profileInfo.signature);

            heightText.setText(getString(R.string.profile_height)
                    + String.format(getString(R.string.unit_cm),
                    profileInfo.height));
            // The pairs of view, label and field below do not always match by name: birthplaceText
            // shows the profile_hometown label with incomeRange, and hometownText shows
            // profile_birthplace with education. Edit by the resource and field used, not the view
            // name.
            birthplaceText
                    .setText(getString(R.string.profile_hometown)
                            + StringResources
                            .getLabelOneBasedAlt(profileInfo.incomeRange));

            hometownText.setText(getString(R.string.profile_birthplace)
                    + StringResources.getLabelClampedAlt(profileInfo.education));

            ageText.setText(getString(R.string.profile_age)
                    + String.format(getString(R.string.unit_age),
                    profileInfo.age));

            // Maps the stored work location to an index with indexOfDefault, then writes the
            // display text for that index back into profileInfo. Calling bindProfile again on the
            // same object therefore feeds the converted text to indexOfDefault.
            int workLocationId = OptionUtil
                    .indexOfDefault(profileInfo.workLocation);
            profileInfo.workLocation = OptionUtil
                    .getDefaultOption(workLocationId);

            String subLocationValue = profileInfo.subLocation;
            // The second-level lookup works within the first-level index, so workLocationId must
            // be computed first. Its text also overwrites subLocation in place.
            int subLocationId = OptionUtil.indexOfOption(workLocationId,
                    subLocationValue);
            profileInfo.subLocation = OptionUtil.getOptionText(workLocationId,
                    subLocationId, false);
            // Both levels are joined with no separator after the zodiac label, e.g. first "A" and
            // second "B" give label + "AB".
            zodiacText.setText(getString(R.string.profile_zodiac)
                    + profileInfo.workLocation + profileInfo.subLocation);

            educationText.setText(getString(R.string.profile_education)
                    + StringResources.getLabelClampedAlt(profileInfo.education));

            // occupationText uses car_desc and houseText uses housing_desc, the same arrays and
            // fields that bindPersonal uses for carText and housingText.
            occupationText.setText(getString(R.string.profile_occupation)
                    + StringResources.getStringOrDefault(R.array.car_desc, profileInfo.car));

            houseText.setText(getString(R.string.profile_house)
                    + StringResources.getStringOrDefault(R.array.housing_desc, profileInfo.house));

            // Each helper builds its own text and fills its own group of views; none depends on
            // another's output, so their order only affects which views are set first.
            bindRequirement();

            bindPersonal();

            bindLifestyle();

            bindEducation();

            bindFamily();

            bindContact();

        }
    }

    private void bindRequirement() {

        // The builder is reused for every view in this method and cleared with delete(0, length)
        // before each one; the first delete acts on an empty builder and does nothing.
        StringBuilder sb = new StringBuilder();
        sb.delete(0, sb.length());

        sb.append(getString(R.string.profile_height));
        // Bounds are strings, and "0" means no bound. For min "0" and max "180" the text is 180
        // plus requirement_below. For min "160" and max "0" it is 160 plus requirement_above. Both
        // "0" gives requirement_no_limit, and otherwise it is "160" + comma + "180" + unit_height.
        // A null or empty bound is not "0", so it reaches the last branch and appends "null" or
        // nothing. This text goes to ageRequirementText.
        if ("0".equals(profileInfo.matchCondition.minHeight)
                && !"0".equals(profileInfo.matchCondition.maxHeight)) {
            sb.append(profileInfo.matchCondition.maxHeight).append(
                    getResources().getString(R.string.requirement_below));
        } else if (!"0".equals(profileInfo.matchCondition.minHeight)
                && "0".equals(profileInfo.matchCondition.maxHeight)) {
            sb.append(profileInfo.matchCondition.minHeight).append(
                    getResources().getString(R.string.requirement_above));
        } else if ("0".equals(profileInfo.matchCondition.minHeight)
                && "0".equals(profileInfo.matchCondition.maxHeight)) {
            sb.append(getString(R.string.requirement_no_limit));
        } else {
            sb.append(profileInfo.matchCondition.minHeight);
            sb.append(getString(R.string.comma));
            sb.append(profileInfo.matchCondition.maxHeight).append(
                    getString(R.string.unit_height));
        }
        ageRequirementText.setText(sb.toString());

        sb.delete(0, sb.length());
        sb.append(getString(R.string.profile_hometown));
        // minIncome goes through the same one-based label lookup as incomeRange in bindProfile,
        // under the profile_hometown label.
        sb.append(StringResources.getLabelOneBasedAlt(profileInfo.matchCondition.minIncome));
        incomeRequirementText.setText(sb.toString());

        sb.delete(0, sb.length());
        sb.append(getString(R.string.profile_birthplace));
        sb.append(StringResources.getLabelClampedAlt(profileInfo.matchCondition.education));
        heightRequirementText.setText(sb.toString());

        sb.delete(0, sb.length());
        sb.append(getString(R.string.profile_age));
        // Same four-way rule as the height range, for minAge and maxAge, using the
        // requirement_height_below/above and unit_cm_range strings; the result goes to
        // educationRequirementText.
        if ("0".equals(profileInfo.matchCondition.minAge)
                && !"0".equals(profileInfo.matchCondition.maxAge)) {
            sb.append(profileInfo.matchCondition.maxAge).append(
                    getResources().getString(R.string.requirement_height_below));
        } else if (!"0".equals(profileInfo.matchCondition.minAge)
                && "0".equals(profileInfo.matchCondition.maxAge)) {
            sb.append(profileInfo.matchCondition.minAge).append(
                    getResources().getString(R.string.requirement_height_above));
        } else if ("0".equals(profileInfo.matchCondition.minAge)
                && "0".equals(profileInfo.matchCondition.maxAge)) {
            sb.append(getResources().getString(R.string.requirement_no_limit));
        } else {
            sb.append(profileInfo.matchCondition.minAge);
            sb.append(getString(R.string.comma));
            sb.append(profileInfo.matchCondition.maxAge).append(
                    getString(R.string.unit_cm_range));
        }
        educationRequirementText.setText(sb.toString());

        sb.delete(0, sb.length());
        sb.append(getString(R.string.requirement_is_at_home));
        // marriage goes through getLabelDirectB and hasHouse through getLabelClamped, each behind
        // its own prefix string.
        sb.append(StringResources.getLabelDirectB(profileInfo.matchCondition.marriage));
        marriageRequirementText.setText(sb.toString());

        sb.delete(0, sb.length());
        sb.append(getString(R.string.requirement_is_living_with_parents)).append(
                StringResources.getLabelClamped(profileInfo.matchCondition.hasHouse));
        regionRequirementText.setText(sb.toString());
    }

    private void bindPersonal() {
        StringBuilder sb = new StringBuilder();
        sb.delete(0, sb.length());

        // incomeRange is shown here with the same lookup that bindProfile uses for birthplaceText.
        incomeText.setText(getString(R.string.profile_income)
                + StringResources.getLabelOneBasedAlt(profileInfo.incomeRange));

        smokingText.setText(getString(R.string.profile_smoking)
                + StringResources.getStringOrDefault(R.array.smoking_desc,
                profileInfo.smoking));

        // drinkingText is indexed by incomeRange2, not by a drinking field.
        drinkingText.setText(getString(R.string.profile_drinking)
                + StringResources.getStringOrDefault(R.array.drinking_desc,
                profileInfo.incomeRange2));

        housingText.setText(getString(R.string.profile_housing)
                + StringResources.getStringOrDefault(R.array.housing_desc,
                profileInfo.house));

        carText.setText(getString(R.string.profile_car)
                + StringResources.getStringOrDefault(R.array.car_desc,
                profileInfo.car));

        sb.delete(0, sb.length());
        sb.append(getString(R.string.profile_children));
        // The child count is read from the mobile field as a decimal integer. An empty value or
        // "0" shows not_fill, while "2" shows number_person formatted with 2. A non-numeric value
        // makes Integer.parseInt throw NumberFormatException, which nothing here catches.
        if (StringUtil.isEmpty(profileInfo.mobile)) {
            sb.append(getString(R.string.not_fill));
        } else {
            int childCount = Integer.parseInt(profileInfo.mobile);
            if (childCount == 0) {
                sb.append(getString(R.string.not_fill));
            } else {
                sb.append(String.format(getString(R.string.number_person),
                        childCount));
            }
        }
        childrenText.setText(sb.toString());

        // childrenCount is used as a direct index here, while bindContact subtracts 1 from the
        // same field.
        livingWithParentsText.setText(getString(R.string.profile_parent)
                + StringResources.getStringOrDefault(
                R.array.living_with_parents_desc, profileInfo.childrenCount));

        petText.setText(getString(R.string.profile_pet)
                + StringResources.getStringOrDefault(R.array.pet_desc,
                profileInfo.hasChild));
    }

    private void bindLifestyle() {
        StringBuilder sb = new StringBuilder();
        sb.delete(0, sb.length());
        // Reads and parses the asset on every call. Lookup keys are the zodiac number as a string,
        // and optString returns "" when that key is absent, so an unknown code shows only the
        // label.
        JSONObject dataMap = Util.loadJsonAsset("nationality_array.txt");
        sb.append(getString(R.string.profile_nationality));

        // Zero means unset and shows not_fill instead of a lookup.
        if (profileInfo.zodiac != 0) {
            sb.append(dataMap.optString("" + profileInfo.zodiac));
        } else {
            sb.append(getResources().getString(R.string.not_fill));
        }
        nationalityText.setText(sb.toString());

        sb.delete(0, sb.length());
        sb.append(getString(R.string.profile_hometown_address));

        int firstLevelIndex;
        int secondLevelIndex;
        String firstLevelText;
        String secondLevelText;

        // Two-level location from realName (first level) and phone (second level within it),
        // resolved the same way as workLocation in bindProfile but without writing back into
        // profileInfo.
        firstLevelIndex = OptionUtil.indexOfDefault(profileInfo.realName);
        secondLevelIndex = OptionUtil.indexOfOption(firstLevelIndex,
                profileInfo.phone);
        firstLevelText = OptionUtil.getDefaultOption(firstLevelIndex);
        secondLevelText = OptionUtil.getOptionText(firstLevelIndex,
                secondLevelIndex, false);

        // Both levels empty shows not_fill. Equal texts are shown once, e.g. "A" and "A" give "A",
        // so a place whose two levels share a name is not doubled. Otherwise the two are joined
        // with no separator.
        if (TextUtils.isEmpty(firstLevelText)
                && TextUtils.isEmpty(secondLevelText)) {
            sb.append(getString(R.string.not_fill));
        } else if (firstLevelText.equals(secondLevelText)) {
            sb.append(firstLevelText);
        } else {
            sb.append(firstLevelText).append(secondLevelText);
        }
        residenceText.setText(sb.toString());

        sb.delete(0, sb.length());
        sb.append(getString(R.string.profile_residence));

        // Same two-level rule using bio as the first level and headline as the second; the result
        // goes to hometownRegionText.
        firstLevelIndex = OptionUtil.indexOfDefault(profileInfo.bio);
        secondLevelIndex = OptionUtil.indexOfOption(firstLevelIndex,
                profileInfo.headline);
        firstLevelText = OptionUtil.getDefaultOption(firstLevelIndex);
        secondLevelText = OptionUtil.getOptionText(firstLevelIndex,
                secondLevelIndex, false);

        if (TextUtils.isEmpty(firstLevelText)
                && TextUtils.isEmpty(secondLevelText)) {
            sb.append(getString(R.string.not_fill));
        } else if (firstLevelText.equals(secondLevelText)) {
            sb.append(firstLevelText);
        } else {
            sb.append(firstLevelText).append(secondLevelText);
        }
        hometownRegionText.setText(sb.toString());

        sb.delete(0, sb.length());
        sb.append(getString(R.string.profile_profession))
                .append(StringResources.getLabelDirect(profileInfo.nation));
        professionText.setText(sb.toString());

        sb.delete(0, sb.length());
        sb.append(getString(R.string.profile_company)).append(
                StringResources.getLabelClampedAlt(profileInfo.bloodType));
        companyText.setText(sb.toString());

        sb.delete(0, sb.length());
        // hobbyText shows the height formatted with unit_cm, the same value heightText shows.
        sb.append(getString(R.string.profile_hobby)).append(
                String.format(getString(R.string.unit_cm), profileInfo.height));
        hobbyText.setText(sb.toString());

        sb.delete(0, sb.length());
        sb.append(getString(R.string.profile_language)).append(
                String.format(getString(R.string.char_weight), profileInfo.weight));
        languageText.setText(sb.toString());

        sb.delete(0, sb.length());
        // characters is stored one-based, so 1 selects element 0 of profile_self_intro; 0 passes
        // -1 to getStringOrDefault.
        sb.append(getString(R.string.profile_self_intro))
                .append(StringResources.getStringOrDefault(
                        R.array.profile_self_intro, profileInfo.characters - 1));
        selfIntroText.setText(sb.toString());
    }

    private void bindEducation() {
        StringBuilder sb = new StringBuilder();
        sb.delete(0, sb.length());
        // constellation and hobbyType are shifted down by one like characters; the three
        // getStringByNumber calls below pass carDesc, houseDesc and medicalHistory unshifted.
        sb.append(getString(R.string.profile_school)).append(
                StringResources.getStringOrDefault(R.array.astro_logical,
                        profileInfo.constellation - 1));
        schoolText.setText(sb.toString());

        sb.delete(0, sb.length());
        sb.append(getString(R.string.profile_major)).append(
                StringResources.getStringOrDefault(
                        R.array.major_course_desc, profileInfo.hobbyType - 1));
        majorText.setText(sb.toString());

        sb.delete(0, sb.length());
        sb.append(getString(R.string.profile_degree)).append(
                StringResources.getStringByNumber(R.array.edu_degree_desc,
                        profileInfo.carDesc));
        degreeText.setText(sb.toString());

        sb.delete(0, sb.length());
        sb.append(getString(R.string.profile_graduation)).append(
                StringResources.getStringByNumber(R.array.blood_type_desc,
                        profileInfo.houseDesc));
        graduationText.setText(sb.toString());

        sb.delete(0, sb.length());
        sb.append(getString(R.string.profile_university)).append(
                StringResources.getStringByNumber(R.array.defect_desc,
                        profileInfo.medicalHistory));
        universityText.setText(sb.toString());
    }

    private void bindFamily() {
        StringBuilder sb = new StringBuilder();
        sb.delete(0, sb.length());
        // phoneText and qqText both show likes, and wechatText shows visits, each appended raw
        // after its label.
        sb.append(getString(R.string.profile_phone)).append(profileInfo.likes);
        phoneText.setText(sb.toString());

        sb.delete(0, sb.length());
        sb.append(getString(R.string.profile_wechat)).append(profileInfo.visits);
        wechatText.setText(sb.toString());

        sb.delete(0, sb.length());
        sb.append(getString(R.string.profile_qq)).append(profileInfo.likes);
        qqText.setText(sb.toString());

        sb.delete(0, sb.length());
        sb.append(getString(R.string.profile_email)).append(profileInfo.email);
        emailText.setText(sb.toString());

        sb.delete(0, sb.length());
        // With an int value, graduationYear 25 gives 25 / 10 - 1 = 1, so idea_desc[1]; values 0 to
        // 9 give -1.
        sb.append(getString(R.string.profile_address)).append(
                StringResources.getStringOrDefault(R.array.idea_desc,
                        profileInfo.graduationYear / 10 - 1));
        addressText.setText(sb.toString());

        scoreText.setText(getString(R.string.profile_score)
                + profileInfo.score);

        // smoking is used directly for smoking_desc in bindPersonal but shifted down by one here
        // for level_desc, e.g. 2 shows smoking_desc[2] and level_desc[1].
        levelText.setText(getString(R.string.profile_level)
                + StringResources.getStringOrDefault(R.array.level_desc,
                profileInfo.smoking - 1));

        sb.delete(0, sb.length());
        // vipLevel indexes inncome2_desc unshifted.
        sb.append(getString(R.string.profile_member)).append(
                StringResources.getStringOrDefault(R.array.inncome2_desc,
                        profileInfo.vipLevel));
        memberText.setText(sb.toString());
    }

    private void bindContact() {
        StringBuilder sb = new StringBuilder();
        sb.delete(0, sb.length());
        // Both counts are one-based codes into yesno2_desc, so 1 selects element 0 and 0 passes
        // -1.
        sb.append(getString(R.string.profile_first_gift)).append(
                StringResources.getStringOrDefault(R.array.yesno2_desc,
                        profileInfo.childrenCount - 1));
        firstGiftText.setText(sb.toString());

        sb.delete(0, sb.length());
        sb.append(getString(R.string.profile_second_gift)).append(
                StringResources.getStringOrDefault(R.array.yesno2_desc,
                        profileInfo.siblingCount - 1));
        secondGiftText.setText(sb.toString());

    }

    /**
     * 初始化UI控件。
     */
    protected void initViews() {
        // Must run after setContentView, since findViewById returns null before the layout is set;
        // each cast must match the view type in activity_my_profile.
        titleText = (TextView) findViewById(R.id.personal_center_title);
        leftTitleText = (TextView) findViewById(R.id.left_day_time);
        rightTitleText = (TextView) findViewById(R.id.right_date_time);
        leftPanel = (RelativeLayout) findViewById(R.id.personal_center_left_panel);
        rightScroll = (ScrollView) findViewById(R.id.personal_center_right_scroll);

        avatarImage = (ImageView) findViewById(R.id.personal_center_avatar);
        backgroundImage = (ImageView) findViewById(R.id.personal_center_default_background);

        nickNameText = (TextView) findViewById(R.id.personal_center_nick_name);
        durationText = (TextView) findViewById(R.id.personal_center_duration);
        menuFocusView = (TextView) findViewById(R.id.personal_center_left_menu_photo);
        menuContainer = (LinearLayout) findViewById(R.id.personal_center_left_menu_container);

        // Field names and ids differ here; setupFocusGroup and highlightTab go by these ids.
        rowPhoto = (LinearLayout) findViewById(R.id.personal_center_left_menu_photo_row);
        rowAlbum = (LinearLayout) findViewById(R.id.personal_center_tab_basic_row);
        rowBasic = (LinearLayout) findViewById(R.id.personal_center_tab_condition_row);
        rowCondition = (LinearLayout) findViewById(R.id.personal_center_tab_lifestyle_row);
        rowEducation = (LinearLayout) findViewById(R.id.personal_center_tab_contact_row);
        rowFamily = (LinearLayout) findViewById(R.id.personal_center_tab_other_row);
        rowLifestyle = (LinearLayout) findViewById(R.id.personal_center_tab_family_row);
        rowOther = (LinearLayout) findViewById(R.id.personal_center_tab_contactinfo_row);
        rowContact = (LinearLayout) findViewById(R.id.personal_center_tab_basic_contactinfo_row);

        signatureText = (TextView) findViewById(R.id.personal_center_basic_signature);
        tabBasic = (TextView) findViewById(R.id.personal_center_tab_basic);
        genderText = (TextView) findViewById(R.id.personal_center_basic_gender);
        heightText = (TextView) findViewById(R.id.personal_center_basic_height);
        birthplaceText = (TextView) findViewById(R.id.personal_center_basic_birthplace);
        hometownText = (TextView) findViewById(R.id.personal_center_basic_hometown);
        ageText = (TextView) findViewById(R.id.personal_center_basic_age);
        zodiacText = (TextView) findViewById(R.id.personal_center_basic_zodiac);
        educationText = (TextView) findViewById(R.id.personal_center_basic_education);
        occupationText = (TextView) findViewById(R.id.personal_center_basic_occupation);
        houseText = (TextView) findViewById(R.id.personal_center_basic_house);

        tabCondition = (TextView) findViewById(R.id.personal_center_tab_condition);
        ageRequirementText = (TextView) findViewById(R.id.personal_center_condition_age_requirement);
        incomeRequirementText = (TextView) findViewById(R.id.personal_center_condition_income_requirement);
        heightRequirementText = (TextView) findViewById(R.id.personal_center_condition_height_requirement);
        educationRequirementText = (TextView) findViewById(R.id.personal_center_condition_education_requirement);
        marriageRequirementText = (TextView) findViewById(R.id.personal_center_condition_marriage_requirement);
        regionRequirementText = (TextView) findViewById(R.id.personal_center_condition_region_requirement);

        tabLifestyle = (TextView) findViewById(R.id.personal_center_tab_lifestyle);
        incomeText = (TextView) findViewById(R.id.personal_center_lifestyle_income);
        smokingText = (TextView) findViewById(R.id.personal_center_lifestyle_smoking);
        drinkingText = (TextView) findViewById(R.id.personal_center_lifestyle_drinking);
        housingText = (TextView) findViewById(R.id.personal_center_lifestyle_housing);
        carText = (TextView) findViewById(R.id.personal_center_lifestyle_car);
        childrenText = (TextView) findViewById(R.id.personal_center_livestyle_children);
        livingWithParentsText = (TextView) findViewById(R.id.personal_center_livestyle_living_with_parents);
        petText = (TextView) findViewById(R.id.personal_center_livestyle_pet);

        tabFamily = (TextView) findViewById(R.id.personal_center_tab_family);
        nationalityText = (TextView) findViewById(R.id.personal_center_family_nationality);
        hometownRegionText = (TextView) findViewById(R.id.personal_center_family_hometown_region);
        residenceText = (TextView) findViewById(R.id.personal_center_family_residence);
        professionText = (TextView) findViewById(R.id.personal_center_family_profession);
        companyText = (TextView) findViewById(R.id.personal_center_family_company);
        hobbyText = (TextView) findViewById(R.id.personal_center_family_hobby);
        languageText = (TextView) findViewById(R.id.personal_center_family_language);
        selfIntroText = (TextView) findViewById(R.id.personal_center_family_self_intro);

        tabContact = (TextView) findViewById(R.id.personal_center_tab_contact);
        schoolText = (TextView) findViewById(R.id.personal_center_contact_school);
        majorText = (TextView) findViewById(R.id.personal_center_contact_major);
        degreeText = (TextView) findViewById(R.id.personal_center_contact_degree);
        graduationText = (TextView) findViewById(R.id.personal_center_contact_graduation);
        universityText = (TextView) findViewById(R.id.personal_center_contact_university);

        tabOther = (TextView) findViewById(R.id.personal_center_tab_other);
        phoneText = (TextView) findViewById(R.id.personal_center_other_phone);
        wechatText = (TextView) findViewById(R.id.personal_center_other_wechat);
        qqText = (TextView) findViewById(R.id.personal_center_other_qq);
        emailText = (TextView) findViewById(R.id.personal_center_other_email);
        addressText = (TextView) findViewById(R.id.personal_center_other_address);
        scoreText = (TextView) findViewById(R.id.personal_center_other_score);
        levelText = (TextView) findViewById(R.id.personal_center_other_level);
        memberText = (TextView) findViewById(R.id.personal_center_other_member);

        tabContactInfo = (TextView) findViewById(R.id.personal_center_tab_contactinfo);
        firstGiftText = (TextView) findViewById(R.id.personal_center_contactinfo_first_gift);
        secondGiftText = (TextView) findViewById(R.id.personal_center_contactinfo_second_gift);


        // Both images start with avatarPlaceholder, which onCreate sets before calling this;
        // backgroundImage keeps it because nothing below loads into that view.
        avatarImage.setImageResource(avatarPlaceholder);

        backgroundImage.setImageResource(avatarPlaceholder);

        // backgroundResId must already be chosen; onCreate sets it before initViews.
        menuFocusView.setBackgroundResource(backgroundResId);

        // Left panel is a quarter of the screen width at full height, e.g. 480 of 1920 px. It gets
        // a 30 dp left margin.
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(
                T_Application.screenWidth / 4, T_Application.screenHeight);
        leftParams.setMargins(ScreenUtils.dpToPx(30.0F), 0, 0, 0);
        leftPanel.setLayoutParams(leftParams);
        // Right column is two thirds of the width, e.g. 1280 of 1920 px, placed right of the left
        // panel, with a 30 dp right margin and 15 dp padding on every side.
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(
                T_Application.screenWidth * 2 / 3, T_Application.screenHeight);
        rightParams.addRule(RelativeLayout.RIGHT_OF,
                R.id.personal_center_left_panel);
        rightParams.setMargins(0, 0, ScreenUtils.dpToPx(30.0F), 0);
        rightScroll.setLayoutParams(rightParams);
        rightScroll.setPadding(ScreenUtils.dpToPx(15.0F), ScreenUtils.dpToPx(15.0F),
                ScreenUtils.dpToPx(15.0F), ScreenUtils.dpToPx(15.0F));
        // Queued on the left panel so it runs later on the UI thread, after onCreate returns.
        leftPanel.post(new ProfileLayoutRunnable(this));

    }

    public void restoreFocus() {
        // Uses the same group key as setupFocusGroup; since currentFocusId is set there, onResume
        // after onCreate focuses the menu photo entry unless the value has changed since.
        FocusManager.getInstance().requestFocusById(
                "MyProfileActivity", currentFocusId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requires a logged-in user: profileInfo is dereferenced on the next line with no null
        // check. Placeholder and background are chosen here because initViews reads them.
        profileInfo = PrefsUtil.getLoginUser();
        avatarPlaceholder = "m".equals(profileInfo.sex) ? R.drawable.mi_male_background
                : R.drawable.mi_female_background;
        // nextInt(3) yields 0 to 2. Only the branch matching sex is evaluated, so one Random is
        // built per call.
        backgroundResId = "m".equals(profileInfo.sex) ? maleBackgroundIds[new Random()
                .nextInt(3)] : femaleBackgroundIds[new Random()
                .nextInt(3)];
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);

        // Views must exist before the clock texts, the focus group and any binding touch them.
        initViews();

        // 初始化左侧时间
        leftTitleText.setText(DateUtil.getCurrentDate());
        // 初始化右侧时间
        rightTitleText.setText(DateUtil.getCurrentTime());

        // ACTION_TIME_TICK is delivered once a minute and only to receivers registered in code,
        // which is why it is registered here.
        registerReceiver(timeReceiver, new IntentFilter(
                Intent.ACTION_TIME_TICK));

        setupFocusGroup();

        // Early base-info request for users already at status 1; bindProfile makes the same
        // request for other statuses.
        if (profileInfo.marriageStatus == 1) {
            loadPhotoList();
        }

        // 处理特殊用户头像
        isSpecialUser = profileInfo.avatarUrl != null
                && profileInfo.avatarUrl.contains("xxzgxz");
        if (isSpecialUser) {
            profileInfo.marriageStatus = 1;
        }
        // Adds the photo-update action to the same receiver that already handles the time tick.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cyvaza.action.update.photo");
        registerReceiver(timeReceiver, intentFilter);

        // 请求数据
        loadProfile();
    }

    @Override
    protected void onDestroy() {
        // Removes the group registered under the same key as setupFocusGroup, so a new instance
        // can register again.
        FocusManager.getInstance().unregister("MyProfileActivity");
        super.onDestroy();
        unregisterReceiver(timeReceiver);
    }

    @Override
    protected void onPause() {
        // Calls DialogUtil.showLoading each time the screen is paused.
        super.onPause();
        DialogUtil.showLoading();
    }

    @Override
    protected void onResume() {
        // Brings focus back to currentFocusId each time the screen returns, then passes the
        // activity name to DialogUtil.showMessage.
        super.onResume();
        restoreFocus();
        DialogUtil.showMessage("MyProfileActivity");
    }

}
