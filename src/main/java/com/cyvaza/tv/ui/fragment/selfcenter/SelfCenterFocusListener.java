/*
 * Handles focus for the three self-center cards in SelfCenterFragment. It records the focused id
 * in the fragment, moves the key_frame and scale between cards, and passes a press to the
 * fragment's onItemClick. On back or a direction-0 key it clears the cards' highlight and hands
 * control back to the host. Key handling casts the host to DesktopActivity.
 */
package com.cyvaza.tv.ui.fragment.selfcenter;

import android.graphics.Color;
import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.j_libs.http.ActionRouter;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.ui.activity.DesktopActivity;
import com.cyvaza.tv.utils.ScaleAnimations;

/**
 * 个人中心的焦点监听事件
 */
class SelfCenterFocusListener implements FocusCallback {

    final SelfCenterFragment fragment;

    SelfCenterFocusListener(SelfCenterFragment selfCenterFragment) {
        this.fragment = selfCenterFragment;
    }

    @Override
    public void onBack() {
        // 返回按键事件
        ScaleAnimations.scaleFrom(fragment.myProfileLayout, fragment.focusScale);
        // Every card is reset, not only the focused one, before code 171000 is routed with no
        // extra data, so no card stays scaled or framed.
        fragment.myProfileLayout.setBackgroundColor(Color.TRANSPARENT);
        ScaleAnimations.scaleFrom(fragment.myServiceLayout, fragment.focusScale);
        fragment.myServiceLayout.setBackgroundColor(Color.TRANSPARENT);
        ScaleAnimations.scaleFrom(fragment.myPeopleLayout, fragment.focusScale);
        fragment.myPeopleLayout.setBackgroundColor(Color.TRANSPARENT);
        ActionRouter.getInstance().route(fragment.getActivity(), 171000, null);
    }

    @Override
    public void onPressEnd(View view) {
        // The id is stored before onItemClick so that restoreFocus later returns to the pressed
        // card.
        fragment.focusedId = view.getId();
        fragment.onItemClick(view.getId());
    }

    @Override
    public void onScroll(View view, int position) {
    }

    @Override
    public void onFocusChanged(View oldFocus, View newFocus) {

        // 记录获得焦点的view并放大显示
        fragment.focusedId = newFocus.getId();
        newFocus.setBackgroundResource(R.drawable.key_frame);
        oldFocus.setBackgroundColor(Color.TRANSPARENT);
        // Unlike the follow grid listener there is no visibility check, so focus always moves to
        // newFocus. bringToFront plus the root relayout put the scaled card above its overlapping
        // neighbours.
        newFocus.bringToFront();
        fragment.rootLayout.requestLayout();
        ScaleAnimations.scaleFrom(oldFocus, fragment.focusScale);
        ScaleAnimations.scaleTo(newFocus, fragment.focusScale);


    }

    @Override
    public void onKeyDown(View view, int direction) {
        JLog.logVerbose("SelfCenterFragment", "焦点丢失 id = " + view.getId() + " 操作方式" + direction);
        // direction 0 on any card hands focus to DesktopActivity and scales its self-center tab.
        if (view.getId() == fragment.myProfileLayout.getId() && direction == 0) {
            // 返回焦点给首页
            ((DesktopActivity) fragment.getActivity()).requestFocus();
            // All three branches do the same reset. focusedId goes back to rl_my_profile whichever
            // card was left, so a later restoreFocus lands on the first card. The desktop tab is
            // scaled with sideFocusScale rather than focusScale.
            ScaleAnimations.scaleFrom(view, fragment.focusScale);
            view.setBackgroundColor(Color.TRANSPARENT);
            fragment.focusedId = R.id.rl_my_profile;
            ScaleAnimations.scaleTo(((DesktopActivity) fragment.getActivity()).selfCenterTab, fragment.sideFocusScale);
        }

        if (view.getId() == fragment.myServiceLayout.getId() && direction == 0) {
            // 返回焦点给首页
            ((DesktopActivity) fragment.getActivity()).requestFocus();
            ScaleAnimations.scaleFrom(view, fragment.focusScale);
            view.setBackgroundColor(Color.TRANSPARENT);
            fragment.focusedId = R.id.rl_my_profile;
            ScaleAnimations.scaleTo(((DesktopActivity) fragment.getActivity()).selfCenterTab, fragment.sideFocusScale);

        }

        if (view.getId() == fragment.myPeopleLayout.getId() && direction == 0) {
            // 返回焦点给首页
            ((DesktopActivity) fragment.getActivity()).requestFocus();
            ScaleAnimations.scaleFrom(view, fragment.focusScale);
            view.setBackgroundColor(Color.TRANSPARENT);
            fragment.focusedId = R.id.rl_my_profile;
            ScaleAnimations.scaleTo(((DesktopActivity) fragment.getActivity()).selfCenterTab, fragment.sideFocusScale);
        }

    }
}
