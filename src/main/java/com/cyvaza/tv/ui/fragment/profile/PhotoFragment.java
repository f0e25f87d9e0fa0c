/*
 * Shows one page of up to three photos in a row as a focus group that remote keys move between.
 * pageIndex, pageCount, photoUrls and imageSize must be set before onCreateView, which sizes the
 * views, loads each non-null URL, hides empty slots and registers the group. PhotoFocusListener
 * repaints focus and asks PhotoActivity to turn pages through PhotoHandler. PhotoHandler also
 * reads photoFirst, rootView, focusScale and pageIndex. focusFirstPhoto, focusThirdPhoto and
 * scheduleFocus put focus on an edge photo, and clearFocus removes the group from FocusManager.
 */
package com.cyvaza.tv.ui.fragment.profile;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.ui.fragment.T_BaseFragment;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.ScaleAnimations;
import com.cyvaza.tv.utils.ScreenUtils;

/**
 * 用户相册
 */
public class PhotoFragment extends T_BaseFragment {
    // 焦点组ID
    private static final String FRAGMENT_TAG = "PhotoFragment";

    // 焦点记录
    private int focusIndex = -1;
    // 当前页的图片地址
    public String[] photoUrls = new String[3];
    // 图片的尺寸
    public int imageSize;
    // 当前页和总页数
    public int pageIndex = -1, pageCount = -1;

    // 图片View
    ImageView photoFirst;
    /**
     * Unlike photoFirst, which PhotoHandler reads for message 0, the other two photo views are
     * used only inside this class.
     */
    private ImageView photoSecond;
    private ImageView photoThird;
    // 根布局
    View rootView = null;
    // 焦点被放大倍数
    float focusScale = 1.25f;
    // 处理焦点与翻页消息
    Handler handler = new PhotoHandler(this);

    /**
     * 创建相册焦点组件
     */
    private void setupPhotos() {
        // 注册相册焦点组件
        FocusManager instance = FocusManager.getInstance();
        // The group id is FRAGMENT_TAG + pageIndex, and PhotoHandler, both focus methods and
        // clearFocus rebuild the same string, so pageIndex must stay fixed from onCreateView until
        // clearFocus.
        FocusGroup fragmentGroup = new FocusGroup(FRAGMENT_TAG + pageIndex,
                new PhotoFocusListener(this));
        // 注册焦点面
        fragmentGroup.addItem(new FocusItem(photoFirst, -1, -1, -1,
                R.id.PP_second));
        // The last two arguments link neighbours in the row, PP_first to PP_second to PP_third,
        // with -1 where a photo has none on that side.
        fragmentGroup.addItem(new FocusItem(photoSecond, -1, -1,
                R.id.PP_first, R.id.PP_third));
        fragmentGroup.addItem(new FocusItem(photoThird, -1, -1,
                R.id.PP_second, -1));

        // Each non-null URL is loaded at imageSize for both width and height.
        if (photoUrls[0] != null) {
            ImageLoader.getInstance().displayImage(null, photoUrls[0], photoFirst,
                    imageSize, imageSize);
        } else {
            // A hidden slot is still a group member; the listener's visibility check is what skips
            // repainting when focus lands on it.
            photoFirst.setVisibility(View.INVISIBLE);
        }

        if (photoUrls[1] != null) {
            ImageLoader.getInstance().displayImage(null, photoUrls[1], photoSecond,
                    imageSize, imageSize);
        } else {
            photoSecond.setVisibility(View.INVISIBLE);
        }
        if (photoUrls[2] != null) {
            ImageLoader.getInstance().displayImage(null, photoUrls[2], photoThird,
                    imageSize, imageSize);
        } else {
            photoThird.setVisibility(View.INVISIBLE);
        }

        instance.register(fragmentGroup);
    }

    /**
     * 延时把焦点设到第一张图片
     */
    public void scheduleFocus() {
        // PhotoHandler handles message 0 with the same steps as focusFirstPhoto, and its group id
        // uses the literal "PhotoFragment", which must equal FRAGMENT_TAG.
        handler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * 变化相册焦点
     */
    public void focusThirdPhoto() {
        FocusManager.getInstance().requestFocusById(FRAGMENT_TAG + pageIndex,
                R.id.PP_third);

        // After the focus request, the same bring-to-front, enlarge and yellow background that
        // onFocusChanged gives a focused photo is applied here directly.
        photoThird.bringToFront();
        rootView.requestLayout();
        ScaleAnimations.scaleTo(photoThird, focusScale);
        photoThird.setBackgroundColor(Color.YELLOW);
    }

    /**
     * 变化相册焦点
     */
    public void focusFirstPhoto() {
        FocusManager.getInstance().requestFocusById(FRAGMENT_TAG + pageIndex,
                R.id.PP_first);

        photoFirst.bringToFront();
        rootView.requestLayout();
        ScaleAnimations.scaleTo(photoFirst, focusScale);
        photoFirst.setBackgroundColor(Color.YELLOW);
    }

    /**
     * 清除焦点
     */
    public void clearFocus() {
        // Unregistering uses the current pageIndex, so it reaches the registered group only if
        // pageIndex has not changed since setupPhotos.
        FocusManager.getInstance().unregister(FRAGMENT_TAG + pageIndex);
    }

    /**
     * 清空图片资源
     */
    public void clearPhotos() {
        // Only the URLs are cleared; photos already shown stay until setupPhotos runs again in a
        // new onCreateView.
        photoUrls[0] = null;
        photoUrls[1] = null;
        photoUrls[2] = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup,
                             Bundle bundle) {
        rootView = View.inflate(getActivity(), R.layout.fragment_photo, null);

        // 获取相册资源
        photoFirst = (ImageView) rootView.findViewById(R.id.PP_first);
        photoSecond = (ImageView) rootView.findViewById(R.id.PP_second);
        photoThird = (ImageView) rootView.findViewById(R.id.PP_third);

        // 调整图片尺寸
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(T_Application.screenWidth / 3 , T_Application.screenHeight * 1 / 2);
        params.setMargins(0, ScreenUtils.dpToPx(15), 0, ScreenUtils.dpToPx(15));

        // 初始化控件位置
        photoFirst.setLayoutParams(params);

        // Each view gets its own params object, since the second and third need different RIGHT_OF
        // rules and margins; at 1920×1080 each view is 640×540 px.
        params = new RelativeLayout.LayoutParams(T_Application.screenWidth / 3 , T_Application.screenHeight * 1 / 2);
        params.addRule(RelativeLayout.RIGHT_OF, R.id.PP_first);
        // Only the middle photo has 15 dp side margins, which space it from both neighbours.
        params.setMargins(ScreenUtils.dpToPx(15), ScreenUtils.dpToPx(15), ScreenUtils.dpToPx(15), ScreenUtils.dpToPx(15));

        photoSecond.setLayoutParams(params);

        params = new RelativeLayout.LayoutParams(T_Application.screenWidth / 3 , T_Application.screenHeight * 1 / 2);
        params.setMargins(0, ScreenUtils.dpToPx(15), 0, ScreenUtils.dpToPx(15));
        params.addRule(RelativeLayout.RIGHT_OF, R.id.PP_second);

        photoThird.setLayoutParams(params);

        // 创建相册焦点
        setupPhotos();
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
        DialogUtil.showMessage(FRAGMENT_TAG);
    }

}
