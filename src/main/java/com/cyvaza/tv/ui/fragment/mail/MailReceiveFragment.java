/*
 * Shows up to nine mails as a three-by-three grid of overlapping cards and drives their
 * remote-control focus highlight. onCreateView finds the nine containers and item views, sizes and
 * places the containers by hand, and registers them with FocusManager as one group whose name ends
 * with index. onActivityCreated then binds the mails list into the item views and hides the cells
 * past its size. The focus state is the id held in focusedId: restoreFocus, focusFirst and
 * focusEighth ask FocusManager to focus that id under the same group name, then raise, scale and
 * outline the matching container. openMail starts a detail request for one mail.
 */
package com.cyvaza.tv.ui.fragment.mail;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.data.beans.MailBean;
import com.cyvaza.tv.net.MessageRequest;
import com.cyvaza.tv.ui.fragment.T_BaseFragment;
import com.cyvaza.tv.ui.views.MailReceiveView;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.ScaleAnimations;
import com.cyvaza.tv.utils.ScreenUtils;

import java.util.ArrayList;

public class MailReceiveFragment extends T_BaseFragment {

    /**
     * Inflated layout that every lookup in bindViews and every requestLayout in applyFocus goes
     * through, so nothing here works before onCreateView.
     */
    View rootView;

    /**
     * Nine card containers numbered down each column: 1 to 3 form the first column, 4 to 6 the
     * second, 7 to 9 the third, as placed by layoutItems.
     */
    RelativeLayout itemLayout1;
    RelativeLayout itemLayout2;
    RelativeLayout itemLayout3;
    private RelativeLayout itemLayout4;
    private RelativeLayout itemLayout5;
    private RelativeLayout itemLayout6;
    RelativeLayout itemLayout7;
    RelativeLayout itemLayout8;
    RelativeLayout itemLayout9;

    /**
     * itemViewN is paired with itemLayoutN by list position and receives mails.get(N-1).
     */
    private MailReceiveView itemView1;
    private MailReceiveView itemView2;
    private MailReceiveView itemView3;
    private MailReceiveView itemView4;
    private MailReceiveView itemView5;
    private MailReceiveView itemView6;
    private MailReceiveView itemView7;
    private MailReceiveView itemView8;
    private MailReceiveView itemView9;
    /**
     * Kept in cell order, so position i here, in containers and in mails all refer to the same
     * cell.
     */
    private ArrayList<MailReceiveView> receiveViews;
    private ArrayList<RelativeLayout> containers;
    /**
     * Holds a layout id such as R.id.mail_fragment_item_1, not a list position; applyFocus ignores
     * -1 and any id that is not one of the nine.
     */
    int focusedId = -1; // 记录当前获取焦点的id
    /**
     * Must be set before onCreateView, because it becomes part of the FocusManager group name;
     * changing it afterwards makes removeFocus and restoreFocus address a name that was never
     * registered.
     */
    public int index = -1; // 记录当前fragment是第几个外来信箱
    float zoomScale = 1.05f; // 获取焦点是的放大倍数
    /**
     * In dp; layoutItems converts it with ScreenUtils.dpToPx and uses it as a top or left margin,
     * so each card pulls 80 dp back over the card it is placed against.
     */
    private int margin = -80;
    /**
     * Must be filled before onActivityCreated, the only point where showMails reads it, and must
     * hold no more than nine entries, because each index is looked up in the nine-element view
     * lists.
     */
    public ArrayList<MailBean> mails=new ArrayList<MailBean>();;

    private Handler handler = new MailReceiveHandler(this);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so receiveViews and containers already exist when the mails are
        // bound.
        showMails(mails.size());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.fragment_mail_list, null);
        // Order matters: layoutItems and registerFocus both use the container fields that
        // bindViews fills.
        bindViews();
        layoutItems();
        registerFocus();
        // Other pages stay unfocused until a caller invokes restoreFocus, focusFirst or
        // focusEighth.
        if (index == 0) {
            // 第一个收信fragment
            restoreFocus();// 开始获取焦点
        }
        return rootView;
    }

    /**
     * Looks up the nine containers and item views, collects them into two lists in cell order 1 to
     * 9, and clears every container background, so only a cell that applyFocus has marked shows
     * mail_bg_focus.
     */
    private void bindViews() {
        itemLayout1 = (RelativeLayout) rootView.findViewById(R.id.mail_fragment_item_1);
        itemLayout2 = (RelativeLayout) rootView.findViewById(R.id.mail_fragment_item_2);
        itemLayout3 = (RelativeLayout) rootView.findViewById(R.id.mail_fragment_item_3);
        itemLayout4 = (RelativeLayout) rootView.findViewById(R.id.mail_fragment_item_4);
        itemLayout5 = (RelativeLayout) rootView.findViewById(R.id.mail_fragment_item_5);
        itemLayout6 = (RelativeLayout) rootView.findViewById(R.id.mail_fragment_item_6);
        itemLayout7 = (RelativeLayout) rootView.findViewById(R.id.mail_fragment_item_7);
        itemLayout8 = (RelativeLayout) rootView.findViewById(R.id.mail_fragment_item_8);
        itemLayout9 = (RelativeLayout) rootView.findViewById(R.id.mail_fragment_item_9);
        itemView1 = (MailReceiveView) rootView.findViewById(R.id.mail_fragment_item_view_1);
        itemView2 = (MailReceiveView) rootView.findViewById(R.id.mail_fragment_item_view_2);
        itemView3 = (MailReceiveView) rootView.findViewById(R.id.mail_fragment_item_view_3);
        itemView4 = (MailReceiveView) rootView.findViewById(R.id.mail_fragment_item_view_4);
        itemView5 = (MailReceiveView) rootView.findViewById(R.id.mail_fragment_item_view_5);
        itemView6 = (MailReceiveView) rootView.findViewById(R.id.mail_fragment_item_view_6);
        itemView7 = (MailReceiveView) rootView.findViewById(R.id.mail_fragment_item_view_7);
        itemView8 = (MailReceiveView) rootView.findViewById(R.id.mail_fragment_item_view_8);
        itemView9 = (MailReceiveView) rootView.findViewById(R.id.mail_fragment_item_view_9);
        receiveViews = new ArrayList<MailReceiveView>();
        receiveViews.add(itemView1);
        receiveViews.add(itemView2);
        receiveViews.add(itemView3);
        receiveViews.add(itemView4);
        receiveViews.add(itemView5);
        receiveViews.add(itemView6);
        receiveViews.add(itemView7);
        receiveViews.add(itemView8);
        receiveViews.add(itemView9);
        containers = new ArrayList<RelativeLayout>();
        containers.add(itemLayout1);
        containers.add(itemLayout2);
        containers.add(itemLayout3);
        containers.add(itemLayout4);
        containers.add(itemLayout5);
        containers.add(itemLayout6);
        containers.add(itemLayout7);
        containers.add(itemLayout8);
        containers.add(itemLayout9);
        itemLayout1.setBackgroundColor(Color.TRANSPARENT);
        itemLayout2.setBackgroundColor(Color.TRANSPARENT);
        itemLayout3.setBackgroundColor(Color.TRANSPARENT);
        itemLayout4.setBackgroundColor(Color.TRANSPARENT);
        itemLayout5.setBackgroundColor(Color.TRANSPARENT);
        itemLayout6.setBackgroundColor(Color.TRANSPARENT);
        itemLayout7.setBackgroundColor(Color.TRANSPARENT);
        itemLayout8.setBackgroundColor(Color.TRANSPARENT);
        itemLayout9.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Every cell gets the same size: a third of T_Application.screenWidth by a sixth of
     * screenHeight plus 100 dp. On a 1920 x 1080 screen that is 640 px by 180 px plus 100 dp.
     * Cells 2 and 3 stack below 1, cells 4 to 6 sit right of 1, and cells 7 to 9 sit right of 4.
     * Each cell stacks below the previous one in its column, and every cell except the first takes
     * the negative margin toward each cell it is placed against.
     */
    private void layoutItems() { // 手动布局
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(T_Application.screenWidth / 3, (T_Application.screenHeight / 6) + ScreenUtils.dpToPx(100));
        itemLayout1.setLayoutParams(params1);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(T_Application.screenWidth / 3, (T_Application.screenHeight / 6) + ScreenUtils.dpToPx(100));
        params2.addRule(RelativeLayout.BELOW, R.id.mail_fragment_item_1);
        params2.setMargins(0, ScreenUtils.dpToPx(margin), 0, 0);
        itemLayout2.setLayoutParams(params2);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(T_Application.screenWidth / 3, (T_Application.screenHeight / 6) + ScreenUtils.dpToPx(100));
        params3.addRule(RelativeLayout.BELOW, R.id.mail_fragment_item_2);
        params3.setMargins(0, ScreenUtils.dpToPx(margin), 0, 0);
        itemLayout3.setLayoutParams(params3);
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(T_Application.screenWidth / 3, (T_Application.screenHeight / 6) + ScreenUtils.dpToPx(100));
        params4.addRule(RelativeLayout.RIGHT_OF, R.id.mail_fragment_item_1);
        params4.setMargins(ScreenUtils.dpToPx(margin), 0, 0, 0);
        itemLayout4.setLayoutParams(params4);
        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(T_Application.screenWidth / 3, (T_Application.screenHeight / 6) + ScreenUtils.dpToPx(100));
        params5.addRule(RelativeLayout.BELOW, R.id.mail_fragment_item_4);
        // BELOW fixes only the vertical position; without RIGHT_OF the cell would fall back to the
        // parent's left edge, on top of the first column.
        params5.addRule(RelativeLayout.RIGHT_OF, R.id.mail_fragment_item_1);
        // The left margin matches cell 4's so the second column stays aligned, and the top margin
        // overlaps cell 4 by 80 dp.
        params5.setMargins(ScreenUtils.dpToPx(margin), ScreenUtils.dpToPx(margin), 0, 0);
        itemLayout5.setLayoutParams(params5);
        RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(T_Application.screenWidth / 3, (T_Application.screenHeight / 6) + ScreenUtils.dpToPx(100));
        params6.addRule(RelativeLayout.BELOW, R.id.mail_fragment_item_5);
        params6.addRule(RelativeLayout.RIGHT_OF, R.id.mail_fragment_item_1);
        params6.setMargins(ScreenUtils.dpToPx(margin), ScreenUtils.dpToPx(margin), 0, 0);
        itemLayout6.setLayoutParams(params6);
        RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams(T_Application.screenWidth / 3, (T_Application.screenHeight / 6) + ScreenUtils.dpToPx(100));
        params7.addRule(RelativeLayout.RIGHT_OF, R.id.mail_fragment_item_4);
        params7.setMargins(ScreenUtils.dpToPx(margin), 0, 0, 0);
        itemLayout7.setLayoutParams(params7);
        RelativeLayout.LayoutParams params8 = new RelativeLayout.LayoutParams(T_Application.screenWidth / 3, (T_Application.screenHeight / 6) + ScreenUtils.dpToPx(100));
        params8.addRule(RelativeLayout.BELOW, R.id.mail_fragment_item_7);
        params8.addRule(RelativeLayout.RIGHT_OF, R.id.mail_fragment_item_4);
        params8.setMargins(ScreenUtils.dpToPx(margin), ScreenUtils.dpToPx(margin), 0, 0);
        itemLayout8.setLayoutParams(params8);
        RelativeLayout.LayoutParams params9 = new RelativeLayout.LayoutParams(T_Application.screenWidth / 3, (T_Application.screenHeight / 6) + ScreenUtils.dpToPx(100));
        params9.addRule(RelativeLayout.BELOW, R.id.mail_fragment_item_8);
        params9.addRule(RelativeLayout.RIGHT_OF, R.id.mail_fragment_item_4);
        params9.setMargins(ScreenUtils.dpToPx(margin), ScreenUtils.dpToPx(margin), 0, 0);
        itemLayout9.setLayoutParams(params9);
    }

    private void registerFocus() {// 注册获取焦点
        // Each registration starts on cell 1, so a recreated view brings focus back to the first
        // card.
        focusedId = R.id.mail_fragment_item_1;
        // After its container, each FocusItem lists four neighbour ids, with -1 where there is
        // none: the previous cell in 1..9 order, the next cell, the cell one column to the left
        // and the cell one column to the right. The order runs down a column and then continues at
        // the top of the next one, so cell 3's next is cell 4 and cell 4's previous is cell 3.
        FocusGroup g = new FocusGroup(
                "MailReceiveFragment" + index, new MailReceiveFocusListener(this),
                new FocusItem(itemLayout1, -1,
                        R.id.mail_fragment_item_2, -1, R.id.mail_fragment_item_4),
                new FocusItem(itemLayout2, R.id.mail_fragment_item_1,
                        R.id.mail_fragment_item_3, -1, R.id.mail_fragment_item_5),
                new FocusItem(itemLayout3, R.id.mail_fragment_item_2,
                        R.id.mail_fragment_item_4, -1, R.id.mail_fragment_item_6),
                new FocusItem(itemLayout4, R.id.mail_fragment_item_3,
                        R.id.mail_fragment_item_5, R.id.mail_fragment_item_1, R.id.mail_fragment_item_7),
                new FocusItem(itemLayout5, R.id.mail_fragment_item_4,
                        R.id.mail_fragment_item_6, R.id.mail_fragment_item_2, R.id.mail_fragment_item_8),
                new FocusItem(itemLayout6, R.id.mail_fragment_item_5,
                        R.id.mail_fragment_item_7, R.id.mail_fragment_item_3, R.id.mail_fragment_item_9),
                new FocusItem(itemLayout7, R.id.mail_fragment_item_6,
                        R.id.mail_fragment_item_8, R.id.mail_fragment_item_4, -1),
                new FocusItem(itemLayout8, R.id.mail_fragment_item_7,
                        R.id.mail_fragment_item_9, R.id.mail_fragment_item_5, -1),
                new FocusItem(itemLayout9, R.id.mail_fragment_item_8,
                        -1, R.id.mail_fragment_item_6, -1));
        FocusManager.getInstance().register(g);
    }

    /**
     * Highlights only the container whose id is in focusedId. It moves that container last in
     * drawing order, requests a layout of the root, scales the container by zoomScale and sets the
     * focus background. No other cell is touched, and an unknown id, including the initial -1,
     * does nothing.
     */
    private void applyFocus() {
        switch (focusedId) {
            case R.id.mail_fragment_item_1:
                // Without this, a later sibling that overlaps through the negative margins would
                // be drawn on top of the enlarged card.
                itemLayout1.bringToFront();
                rootView.requestLayout();
                ScaleAnimations.scaleTo(itemLayout1, zoomScale);
                itemLayout1.setBackgroundResource(R.drawable.mail_bg_focus);
                break;
            case R.id.mail_fragment_item_2:
                itemLayout2.bringToFront();
                rootView.requestLayout();
                ScaleAnimations.scaleTo(itemLayout2, zoomScale);
                itemLayout2.setBackgroundResource(R.drawable.mail_bg_focus);
                break;
            case R.id.mail_fragment_item_3:
                itemLayout3.bringToFront();
                rootView.requestLayout();
                ScaleAnimations.scaleTo(itemLayout3, zoomScale);
                itemLayout3.setBackgroundResource(R.drawable.mail_bg_focus);
                break;
            case R.id.mail_fragment_item_4:
                itemLayout4.bringToFront();
                rootView.requestLayout();
                ScaleAnimations.scaleTo(itemLayout4, zoomScale);
                itemLayout4.setBackgroundResource(R.drawable.mail_bg_focus);
                break;
            case R.id.mail_fragment_item_5:
                itemLayout5.bringToFront();
                rootView.requestLayout();
                ScaleAnimations.scaleTo(itemLayout5, zoomScale);
                itemLayout5.setBackgroundResource(R.drawable.mail_bg_focus);
                break;
            case R.id.mail_fragment_item_6:
                itemLayout6.bringToFront();
                rootView.requestLayout();
                ScaleAnimations.scaleTo(itemLayout6, zoomScale);
                itemLayout6.setBackgroundResource(R.drawable.mail_bg_focus);
                break;
            case R.id.mail_fragment_item_7:
                itemLayout7.bringToFront();
                rootView.requestLayout();
                ScaleAnimations.scaleTo(itemLayout7, zoomScale);
                itemLayout7.setBackgroundResource(R.drawable.mail_bg_focus);
                break;
            case R.id.mail_fragment_item_8:
                itemLayout8.bringToFront();
                rootView.requestLayout();
                ScaleAnimations.scaleTo(itemLayout8, zoomScale);
                itemLayout8.setBackgroundResource(R.drawable.mail_bg_focus);
                break;
            case R.id.mail_fragment_item_9:
                itemLayout9.bringToFront();
                rootView.requestLayout();
                ScaleAnimations.scaleTo(itemLayout9, zoomScale);
                itemLayout9.setBackgroundResource(R.drawable.mail_bg_focus);
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the group name from index, so index must be the same value it had when
     * registerFocus ran.
     */
    public void removeFocus() {// 注销焦点
        FocusManager.getInstance().unregister("MailReceiveFragment" + index);
    }

    /**
     * Leaves focusedId unchanged, so focus returns to whichever cell id was stored last, which is
     * cell 1 right after registration.
     */
    public void restoreFocus() {// 重新获得焦点
        FocusManager.getInstance().requestFocusById("MailReceiveFragment" + index, focusedId);
        applyFocus();
    }

    public void focusFirst() {// 焦点定位到第一项
        focusedId = R.id.mail_fragment_item_1;
        FocusManager.getInstance().requestFocusById("MailReceiveFragment" + index, focusedId);
        applyFocus();
    }

    public void focusEighth() { // 焦点定位到第八项
        // Overwrites focusedId, so a later restoreFocus also comes back to cell 8, the middle of
        // the third column.
        focusedId = R.id.mail_fragment_item_8;
        FocusManager.getInstance().requestFocusById("MailReceiveFragment" + index, focusedId);
        applyFocus();
    }

    @Override
    public void onPause() {
        super.onPause();
        DialogUtil.showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        DialogUtil.showMessage("MailReceiveFragment");
    }

    /**
     * Binds mails.get(i) into item view i for each i below size and makes that view visible, then
     * hides both the item view and the container for positions size to 8. With size 4, cells 1 to
     * 4 show mail and cells 5 to 9 become INVISIBLE, which keeps their space so the grid does not
     * shift. Size 0 hides all nine. A size above 9 makes receiveViews.get(9) throw.
     */
    private void showMails(int size) {
        for (int i = 0; i < size; i++) {// 绑定数据
            receiveViews.get(i).setVisibility(View.VISIBLE);
            receiveViews.get(i).bind(mails.get(i));
        }
        if (size < 9) {// 隐藏一些用不到的
            for (int j = size; j < 9; j++) {
                receiveViews.get(j).setVisibility(View.INVISIBLE);
                containers.get(j).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Shows the loading indicator, then asks for the detail of mailBean.msgId from the "inbox" box.
     * The callback receives both this fragment and the bean.
     */
    void openMail(MailBean mailBean) {
        LoadingHelper.showLoading(getActivity());
        MessageRequest r = new MessageRequest(new MailReceiveCallback(this,mailBean));
        r.showMessageDetail(mailBean.msgId, "inbox");
    }
}
