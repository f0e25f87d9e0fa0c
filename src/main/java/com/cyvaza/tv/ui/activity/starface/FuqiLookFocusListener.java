/*
 * Handles focus events for FuqiLookResultActivity's three photo cards. A press stores the card id
 * in focusedId and logs a statistics event through DialogUtil.dispatchEvent. When searchRecords
 * holds data, the press then runs that card's action. card2 advances to the next record only while
 * flagReady is set, card3 sets flagReady and sends mail, and card1 opens the profile. Without
 * records, every card shows the no_ercode toast. Focus moves swap the highlight background and
 * scale between the old and new views, and back closes the activity.
 */
package com.cyvaza.tv.ui.activity.starface;

import android.graphics.Color;
import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.ScaleAnimations;
import com.cyvaza.tv.utils.ToastUtil;

class FuqiLookFocusListener implements FocusCallback {

	final FuqiLookResultActivity activity;

	FuqiLookFocusListener(FuqiLookResultActivity fuqiLookResultActivity) {
		activity = fuqiLookResultActivity;
	}

	@Override
    public void onBack() {
        activity.finish();
    }

    @Override
    public void onPressEnd(View view) {
        // focusedId is stored before any check, so even a press with no records is remembered.
        activity.focusedId = view.getId();
        // 重新匹配
        if(view.getId()==R.id.photo_card2){
        	DialogUtil.dispatchEvent(1,"点击事件",R.string.Statics_KeTing_click_refindfuqi);
        	if(activity.searchRecords != null && activity.searchRecords.size()>0){
        		// flagReady starts true, is set true again by the add-weixin press below and false
        		// by FuqiLookResetCallback once a send finishes.
        		if(activity.flagReady){
        			activity.nextItem();
        		}else{
        			// With flagReady false, the rematch press does nothing but show the no_doing
        			// toast.
        			ToastUtil.showToast(R.string.no_doing,false);
        		}
        	}else{
        		ToastUtil.showToast(R.string.no_ercode,false);
        	}
        }
        // 使用微信添加
        if(view.getId()==R.id.photo_card3){
        	DialogUtil.dispatchEvent(1,"点击事件",R.string.Statics_KeTing_click_addweixin);
        	if(activity.searchRecords != null && activity.searchRecords.size()>0){
        		// flagReady is set before sendMail, so card2 can advance while the send runs,
        		// until the reset callback turns it off.
        		activity.flagReady = true;
        		activity.sendMail();
            }else{
            	ToastUtil.showToast(R.string.no_ercode,false);
            }
        }
        // 查看征婚证
        if(view.getId()==R.id.photo_card1){
        	DialogUtil.dispatchEvent(1,"点击事件",R.string.Statics_KeTing_click_viewmarriageproof);
        	if(activity.searchRecords != null && activity.searchRecords.size()>0){
                // openProfile runs only when searchRecords is non-empty.
                activity.openProfile();
            }else{
            	ToastUtil.showToast(R.string.no_ercode,false);
            }
        }
    }

    @Override
    public void onScroll(View view, int position) {

    }

    @Override
    public void onFocusChanged(View oldFocus, View newFocus) {
    	// Moving onto the proof button uses bg_iv_right; moving off it, or between other views,
    	// uses bg_iv_xuxian. In every branch the oldFocus view loses its background and scales back,
    	// and the new one comes to the front and scales up.
    	if(newFocus.getId()==R.id.photo_card1){
    		// oldFocus loses its background before it scales back, so no highlight remains on a
    		// view that is shrinking.
    		oldFocus.setBackgroundColor(Color.TRANSPARENT);
            ScaleAnimations.scaleFrom(oldFocus, activity.focusScale);
            newFocus.setBackgroundResource(R.drawable.bg_iv_right);
            newFocus.bringToFront();
            ScaleAnimations.scaleTo(newFocus, activity.focusScale);
            // bringToFront changes the child order, and requestLayout on the parent redraws the
            // views in that order.
            activity.contentLayout.requestLayout();
        }else if(oldFocus.getId()==R.id.photo_card1){
            oldFocus.setBackgroundColor(Color.TRANSPARENT);
            ScaleAnimations.scaleFrom(oldFocus, activity.focusScale);
            newFocus.setBackgroundResource(R.drawable.bg_iv_xuxian);
            newFocus.bringToFront();
            ScaleAnimations.scaleTo(newFocus, activity.focusScale);
            activity.contentLayout.requestLayout();
        }else{
            // When neither view is the proof button, the same steps run in a different order, and
            // the dashed background is used.
            newFocus.setBackgroundResource(R.drawable.bg_iv_xuxian);
            oldFocus.setBackgroundColor(Color.TRANSPARENT);
            newFocus.bringToFront();
            activity.contentLayout.requestLayout();
            ScaleAnimations.scaleFrom(oldFocus, activity.focusScale);
            ScaleAnimations.scaleTo(newFocus, activity.focusScale);
        }

   }

    @Override
    public void onKeyDown(View view, int direction) {
        // Key-downs that lose focus are only logged.
        JLog.logVerbose("FuqiLookResultActivity", "焦点丢失 id = " + view.getId() + " 操作方式" + direction);
    }

}
