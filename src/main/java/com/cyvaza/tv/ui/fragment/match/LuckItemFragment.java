/*
 * Shows up to three overlapping user cards on one page hosted by LuckActivity, each with a text
 * label that is visible only while its card is highlighted. The caller fills items and index
 * before the view is created. onCreateView sizes the cards from the screen dimensions, and
 * setupFocus loads avatars, hides empty slots and registers a focus group named "LuckItemFragment"
 * plus index; the focus, scheduling and clearFocus calls use that same key. Clicking a card opens
 * that user's profile, while clicking a label creates a MailSender request when recording is on
 * and the slot is still enabled.
 */
package com.cyvaza.tv.ui.fragment.match;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.j_libs.http.ActionRouter;
import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.common.AudioConfig;
import com.cyvaza.tv.data.beans.Banner;
import com.cyvaza.tv.matchdb.api.MatchDao;
import com.cyvaza.tv.matchdb.impl.MatchDaoImpl;
import com.cyvaza.tv.ui.activity.match.LuckActivity;
import com.cyvaza.tv.ui.fragment.T_BaseFragment;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.MailSender;
import com.cyvaza.tv.utils.PrefsUtil;
import com.cyvaza.tv.utils.ScaleAnimations;
import com.cyvaza.tv.utils.ScreenUtils;
import com.cyvaza.tv.utils.ToastUtil;

public class LuckItemFragment extends T_BaseFragment {
    private ImageView firstImage;
    private TextView firstLabel;
    private ImageView secondImage;
    private TextView secondLabel;
    private ImageView thirdImage;
    private TextView thirdLabel;

    private MailSender requestTask;
    RelativeLayout firstItem;
    private RelativeLayout secondItem;
    private RelativeLayout thirdItem;

    /**
     * Id of the card to focus; onCreateView sets it to the first card, and LuckItemHandler reads
     * it when the scheduled focus message runs.
     */
    int focusedId = -1;
    public int imageSize;
    /**
     * One entry per card slot; a null entry hides that card in setupFocus and makes clicks on it
     * do nothing.
     */
    public Banner[] items = new Banner[3];
    /**
     * Page number appended to the focus group name; it must not change between setupFocus and
     * clearFocus, or the unregister misses the group.
     */
    public int index = -1;
    public int pendingIndex = -1;
    View rootView = null;

    /**
     * Scale for the highlighted card; dimScale is the smaller factor applied to a label when it
     * takes focus.
     */
    float focusScale = 1.25f;
    float dimScale = 1.1f;

    Handler handler = new LuckItemHandler(this);
    /**
     * Left margin, in dp, given to the second and third cards in onCreateView.
     */
    public int marginDp = -40;
    /**
     * Per-slot flag, all true after onCreateView; openItem overwrites a slot with the unmatched
     * check, so later label clicks on a matched user stop at the toast in onItemClick.
     */
    public boolean[] itemEnabled;

    /**
     * After 500 ms LuckItemHandler handles message 0, which requests focus on focusedId and
     * highlights the first card if it is the focused one.
     */
    public void scheduleFocus() {
        this.handler.sendEmptyMessageDelayed(0, 500L);
    }

    public void focusFirst() {

        // Focus is requested inside this page's group, then the card is raised, the root is relaid
        // out so the new drawing order takes effect, the card is scaled to focusScale, given the
        // highlight background, and its label is shown.
        this.focusedId = 2131624244;
        FocusManager.getInstance().requestFocusById("LuckItemFragment" + this.index, this.focusedId);

        //第一个按钮
        this.firstItem.bringToFront();
        this.rootView.requestLayout();
        ScaleAnimations.scaleTo(this.firstItem, this.focusScale);
        this.firstItem.setBackgroundResource(R.drawable.home_addsheng_bg);

        this.showLabel(2131624244);
    }

    public void focusThird() {
        // Same steps as focusFirst, applied to the third card.
        this.focusedId = 2131624248;
        FocusManager.getInstance().requestFocusById("LuckItemFragment" + this.index, this.focusedId);
        this.thirdItem.bringToFront();
        this.rootView.requestLayout();
        ScaleAnimations.scaleTo(this.thirdItem, this.focusScale);
        this.thirdItem.setBackgroundResource(R.drawable.home_addsheng_bg);
        this.showLabel(2131624248);
    }

    /**
     * Takes the newly focused view and the one that lost focus. When focus moves onto a label from
     * a neighbouring card, the highlight (front position, background and focusScale) moves from
     * the label's own card to the card focus came from. The label is then scaled with dimScale,
     * and the label of the card focus came from is shown. For example, focus going from the second
     * card to the first label clears the first card's highlight, highlights the second card and
     * shows the second label. Other pairs only scale the label and call showLabel.
     */
    void handleFocusChange(View mView, View oldView) {
        if (mView.getId() == 2131624250) { //第一个按钮
            switch (oldView.getId()) {
                case 2131624246:
                    oldView.setBackgroundResource(R.drawable.home_addsheng_bg);
                    this.firstItem.setBackgroundColor(Color.TRANSPARENT);
                    oldView.bringToFront();
                    this.rootView.requestLayout();
                    ScaleAnimations.scaleFrom(this.firstItem, this.focusScale);
                    ScaleAnimations.scaleTo(oldView, this.focusScale);
                    break;
                default:
                    break;
            }
            ScaleAnimations.scaleFrom(mView, this.dimScale);
            this.showLabel(oldView.getId());
        } else if (mView.getId() == 2131624251) {
            switch (oldView.getId()) {
                case 2131624244:
                case 2131624248:
                    oldView.setBackgroundResource(R.drawable.home_addsheng_bg);
                    this.secondItem.setBackgroundColor(Color.TRANSPARENT);
                    oldView.bringToFront();
                    this.rootView.requestLayout();
                    ScaleAnimations.scaleFrom(this.secondItem, this.focusScale);
                    ScaleAnimations.scaleTo(oldView, this.focusScale);
                    break;
                default:
                    break;
            }

            ScaleAnimations.scaleFrom(mView, this.dimScale);
            this.showLabel(oldView.getId());
        } else if (mView.getId() == 2131624252) {
            switch (oldView.getId()) {
                case 2131624246:
                    oldView.setBackgroundResource(R.drawable.home_addsheng_bg);
                    this.thirdItem.setBackgroundColor(Color.TRANSPARENT);
                    oldView.bringToFront();
                    this.rootView.requestLayout();
                    ScaleAnimations.scaleFrom(this.thirdItem, this.focusScale);
                    ScaleAnimations.scaleTo(oldView, this.focusScale);
                    break;
                default:
                    break;
            }
            ScaleAnimations.scaleFrom(mView, this.dimScale);
            this.showLabel(oldView.getId());
        }
    }

    private void openProfile(int item) {
        // Empty slots, for example after clearItems, do nothing.
        if (this.items[item] == null) {
            return;
        }

        Intent intent = new Intent();

        // Any sex value other than exactly "m", including null, is sent as "f"; the slot's user
        // id, distance and tag view go along with source 1.
        boolean isMan = true;
        if ("m".equals(this.items[item].sex)) {
            isMan = true;
        } else {
            isMan = false;
        }
        intent.putExtra("uid", this.items[item].userId);
        intent.putExtra("sex", isMan ? "m" : "f");
        intent.putExtra("dis", this.items[item].distance);
        intent.putExtra("src", 1);
        intent.putExtra("tag_view", this.items[item].tagView);

        ActionRouter.getInstance().route(getActivity(), Integer.valueOf(106000), intent);
    }

    /**
     * Card ids open that slot's profile. Label ids first require AudioConfig.recording, routing to
     * 101000 otherwise, then call openItem only while the slot is enabled and show the
     * message_profile_been_touched toast when it is not.
     */
    final void onItemClick(int id) {
        switch (id) {
            default:
                break;
            case 2131624244:
                JLog.logVerbose("LuckItemFragment", "第" + this.index + "页0的Button被点击");
                openProfile(0);
                break;
            case 2131624246:
                openProfile(1);
                JLog.logVerbose("LuckItemFragment", "第" + this.index + "页1的Button被点击");
                break;
            case 2131624248:
                openProfile(2);
                JLog.logVerbose("LuckItemFragment", "第" + this.index + "页2的Button被点击");
                break;
            case 2131624250:
                JLog.logVerbose("LuckItemFragment", "第" + this.index + "页0的Button被点击");
                if (!AudioConfig.recording) {
                    ActionRouter.getInstance().route(getActivity(), Integer.valueOf(101000), null);
                    return;
                }
                if (this.itemEnabled[0]) {
                    openItem(0);
                    return;
                }
                ToastUtil.showToast(R.string.message_profile_been_touched, false);
                break;
            case 2131624251:
                JLog.logVerbose("LuckItemFragment", "第" + this.index + "页1的Button被点击");
                if (!AudioConfig.recording) {
                    ActionRouter.getInstance().route(getActivity(), Integer.valueOf(101000), null);
                    return;
                }
                if (this.itemEnabled[1]) {
                    this.openItem(1);
                    return;
                }
                ToastUtil.showToast(R.string.message_profile_been_touched, false);
                break;
            case 2131624252:
                JLog.logVerbose("LuckItemFragment", "第" + this.index + "页2的Button被点击");
                if (!AudioConfig.recording) {
                    ActionRouter.getInstance().route(getActivity(), Integer.valueOf(101000), null);
                    return;
                }
                if (this.itemEnabled[2]) {
                    this.openItem(2);
                    return;
                }
                ToastUtil.showToast(R.string.message_profile_been_touched, false);
                break;
        }

    }

    /**
     * Sends the request for slot i. With a stored token, the match database decides first:
     * isUnmatched becomes the slot's enabled flag, and only an unmatched user gets a MailSender,
     * whose LuckItemFlagResetter receives the slot index. Without a token the database check is
     * skipped and LuckItemFlagResetter2 is used. In both cases the sender is handed to the host
     * activity, which must be a LuckActivity or the cast throws.
     */
    private void openItem(int i) {
        if (!AudioConfig.recording) {
            ActionRouter.getInstance().route(getActivity(), Integer.valueOf(101000), null);
        } else {
            MatchDao matchDao;
            if (this.items[i] != null) {
                if (!TextUtils.isEmpty(PrefsUtil.getToken())) {
                    matchDao = new MatchDaoImpl();
                    this.itemEnabled[i] = matchDao.isUnmatched(this.items[i].userId);
                    // A false result stays in itemEnabled, so the next click on this label never
                    // reaches openItem.
                    if (this.itemEnabled[i]) {
                        this.requestTask = new MailSender(getActivity(), this.items[i].userId, 1, 100001, this.items[i].tagView, new LuckItemFlagResetter(this, i));
                        this.requestTask.sendIfNotSent();
                        ((LuckActivity) getActivity()).setListener(this.requestTask);

                        return;
                    }
                    ToastUtil.showToast(R.string.message_profile_been_touched, false);
                } else {
                    this.requestTask = new MailSender(getActivity(), this.items[i].userId, 1, 100001, this.items[i].tagView, new LuckItemFlagResetter2(this, i));
                    this.requestTask.sendIfNotSent();
                    ((LuckActivity) getActivity()).setListener(this.requestTask);
                }
            }
        }

    }

    /**
     * Removes the highlight from the card that belongs to the given label; for the second label
     * this happens only when itemId is the first or third card.
     */
    void handleSpecialFocusLost(int labelId, int itemId) {
        if (labelId == 2131624250) {
            ScaleAnimations.scaleFrom(this.firstItem, this.focusScale);
            this.firstItem.setBackgroundColor(Color.TRANSPARENT);
        }
        if (labelId == 2131624251 && itemId == 2131624244) {
            ScaleAnimations.scaleFrom(this.secondItem, this.focusScale);
            this.secondItem.setBackgroundColor(Color.TRANSPARENT);
        }
        if (labelId == 2131624251 && itemId == 2131624248) {
            ScaleAnimations.scaleFrom(this.secondItem, this.focusScale);
            this.secondItem.setBackgroundColor(Color.TRANSPARENT);
        }
        if (labelId == 2131624252) {
            ScaleAnimations.scaleFrom(this.thirdItem, this.focusScale);
            this.thirdItem.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Must run with the same index that setupFocus used, since the group is found by name.
     */
    public void clearFocus() {
        FocusManager.getInstance().unregister("LuckItemFragment" + this.index);
    }

    public void clearItems() {
        this.items[0] = null;
        this.items[1] = null;
        this.items[2] = null;
    }

    /**
     * Builds this page's focus group from the three cards and three labels; each entry pairs a
     * view with four view ids of this fragment or -1, linking cards to each other and to their
     * labels. Avatars load at imageSize square with "_iphone" removed from the URL, so
     * a.../x_iphone.jpg becomes .../x.jpg. Because onCreateView calls this, items must be filled
     * before the view is created.
     */
    private void setupFocus() {
        FocusGroup groupFocus = new FocusGroup("LuckItemFragment" + this.index, new LuckItemFocusListener(this));
        groupFocus.addItem(new FocusItem(firstItem, -1, 2131624250, -1, 2131624246));
        groupFocus.addItem(new FocusItem(secondItem, -1, 2131624251, 2131624244, 2131624248));
        groupFocus.addItem(new FocusItem(thirdItem, -1, 2131624252, 2131624246, -1));
        groupFocus.addItem(new FocusItem(firstLabel, 2131624244, -1, -1, 2131624246));
        groupFocus.addItem(new FocusItem(secondLabel, 2131624246, -1, 2131624244, 2131624248));
        groupFocus.addItem(new FocusItem(thirdLabel, 2131624248, -1, 2131624246, -1));

        if (this.items.length > 0) {
            if (this.items[0] != null) {
                ImageLoader.getInstance().displayImage(null, this.items[0].avatarUrl.replace("_iphone", ""), this.firstImage, this.imageSize, this.imageSize);
            } else {
                // An empty slot takes no space.
                this.firstItem.setVisibility(View.GONE);
            }
            if (this.items[1] != null) {
                ImageLoader.getInstance().displayImage(null, this.items[1].avatarUrl.replace("_iphone", ""), this.secondImage, this.imageSize, this.imageSize);
            } else {
                this.secondItem.setVisibility(View.GONE);
            }
            if (this.items[2] != null) {
                ImageLoader.getInstance().displayImage(null, this.items[2].avatarUrl.replace("_iphone", ""), this.thirdImage, this.imageSize, this.imageSize);
            } else {
                this.thirdItem.setVisibility(View.GONE);
            }
        }

        FocusManager.getInstance().register(groupFocus);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        // Each card and label gets layout params built below, replacing those from the XML.
        rootView = View.inflate(getActivity(), R.layout.luck_item_fragment, null);
        this.firstItem = ((RelativeLayout) rootView.findViewById(2131624244));
        this.secondItem = ((RelativeLayout) rootView.findViewById(2131624246));
        this.thirdItem = ((RelativeLayout) rootView.findViewById(2131624248));
        this.firstImage = ((ImageView) rootView.findViewById(2131624245));
        this.secondImage = ((ImageView) rootView.findViewById(2131624247));
        this.thirdImage = ((ImageView) rootView.findViewById(2131624249));
        this.firstLabel = ((TextView) rootView.findViewById(2131624250));
        this.secondLabel = ((TextView) rootView.findViewById(2131624251));
        this.thirdLabel = ((TextView) rootView.findViewById(2131624252));

        // Cards start with no highlight and every label hidden; showLabel later reveals one at a
        // time.
        firstItem.setBackgroundColor(Color.TRANSPARENT);
        secondItem.setBackgroundColor(Color.TRANSPARENT);
        thirdItem.setBackgroundColor(Color.TRANSPARENT);

        firstLabel.setVisibility(View.GONE);
        secondLabel.setVisibility(View.GONE);
        thirdLabel.setVisibility(View.GONE);

        //第一个按钮
        RelativeLayout.LayoutParams box_first = new RelativeLayout.LayoutParams(T_Application.screenWidth / 4 + ScreenUtils.dpToPx(50),
                T_Application.screenHeight * 2 / 3 - ScreenUtils.dpToPx(50));
        // Each card is a quarter of the screen width plus 50 dp wide and two thirds of the height
        // minus 50 dp tall. On a 1920x1080 screen where 1 dp is 1 px that gives 530 by 670 px;
        // multiplying before dividing keeps 1080*2/3 exact at 720.
        firstItem.setLayoutParams(box_first);

        //第二个按钮
        RelativeLayout.LayoutParams box_second = new RelativeLayout.LayoutParams(T_Application.screenWidth / 4 + ScreenUtils.dpToPx(50),
                T_Application.screenHeight * 2 / 3 - ScreenUtils.dpToPx(50));
        // Combined with the negative margin, the second card overlaps the first.
        box_second.addRule(RelativeLayout.RIGHT_OF, 2131624244);
        box_second.setMargins(ScreenUtils.dpToPx(this.marginDp), 0, 0, 0);
        secondItem.setLayoutParams(box_second);

        //第三个按钮
        RelativeLayout.LayoutParams box_third = new RelativeLayout.LayoutParams(T_Application.screenWidth / 4 + ScreenUtils.dpToPx(50),
                T_Application.screenHeight * 2 / 3 - ScreenUtils.dpToPx(50));
        box_third.addRule(RelativeLayout.RIGHT_OF, 2131624246);
        // The third card sits right of the second with the same margin; in the example above the
        // cards start at x 0, 490 and 980.
        box_third.setMargins(ScreenUtils.dpToPx(this.marginDp), 0, 0, 0);
        thirdItem.setLayoutParams(box_third);

        //第一个标签
        RelativeLayout.LayoutParams label_first = new RelativeLayout.LayoutParams(ScreenUtils.dpToPx(120), ScreenUtils.dpToPx(40));
        // All labels are anchored below the second card with a 40 dp top margin, so they share one
        // row and only the left margin sets each one's place: 1920/6-90 = 230 px for the first
        // label in the example.
        label_first.addRule(RelativeLayout.BELOW, 2131624246);
        label_first.setMargins(T_Application.screenWidth / 6 - ScreenUtils.dpToPx(90), ScreenUtils.dpToPx(40), ScreenUtils.dpToPx(10), 0);
        firstLabel.setLayoutParams(label_first);

        //第二个标签
        RelativeLayout.LayoutParams label_second = new RelativeLayout.LayoutParams(ScreenUtils.dpToPx(120), ScreenUtils.dpToPx(40));
        label_second.addRule(RelativeLayout.BELOW, 2131624246);
        // Second label starts at 1920/3+40 = 680 px in the same example.
        label_second.setMargins(T_Application.screenWidth / 3 + ScreenUtils.dpToPx(40),
                ScreenUtils.dpToPx(40), ScreenUtils.dpToPx(10), 0);
        secondLabel.setLayoutParams(label_second);

        //第三个标签
        RelativeLayout.LayoutParams label_third = new RelativeLayout.LayoutParams(ScreenUtils.dpToPx(120), ScreenUtils.dpToPx(40));
        label_third.addRule(RelativeLayout.BELOW, 2131624246);
        // Third label starts at 1920*2/3-60 = 1220 px in the same example.
        label_third.setMargins(T_Application.screenWidth * 2 / 3 - ScreenUtils.dpToPx(60),
                ScreenUtils.dpToPx(40), ScreenUtils.dpToPx(10), 0);
        thirdLabel.setLayoutParams(label_third);

        this.itemEnabled = new boolean[3];
        for (int i = 0; i < this.itemEnabled.length; i++) {
            itemEnabled[i] = true;
        }

        // The first card is the default target of LuckItemHandler's message 0.
        this.focusedId = 2131624244;
        setupFocus();

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        DialogUtil.showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes this fragment's name as the tag to DialogUtil.showMessage; onPause shows the
        // loading dialog instead.
        DialogUtil.showMessage("LuckItemFragment");
    }

    /**
     * Shows only the label of the given card id and hides the other two; any other id, such as a
     * label id or -1, leaves all labels as they are.
     */
    final void showLabel(int id) {
        switch (id) {
            default:

                break;
            case 2131624244: //第一个
                this.firstLabel.setVisibility(View.VISIBLE);
                this.secondLabel.setVisibility(View.GONE);
                this.thirdLabel.setVisibility(View.GONE);
                break;
            case 2131624246://第二个
                this.firstLabel.setVisibility(View.GONE);
                this.secondLabel.setVisibility(View.VISIBLE);
                this.thirdLabel.setVisibility(View.GONE);
                break;
            case 2131624248://第三个
                this.firstLabel.setVisibility(View.GONE);
                this.secondLabel.setVisibility(View.GONE);
                this.thirdLabel.setVisibility(View.VISIBLE);
                break;
        }


    }
}
