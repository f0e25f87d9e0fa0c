/*
 * Shows one page of up to three photos in a row and registers them as a focus group so remote keys
 * move between them. photoUrls, imageSize, pageIndex and pageCount must be set before the view is
 * created, because onCreateView reads them. onCreateView sizes the three ImageViews, loads each
 * non-null URL, hides the empty slots and registers the group. MyPhotoFocusListener and
 * MyPhotoHandler read this fragment's package-visible fields to repaint focus and to ask
 * MyPhotoActivity to scroll. focusFirstPhoto, focusThirdPhoto and scheduleFocus place focus on an
 * edge photo, and clearFocus unregisters the group.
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

public class MyPhotoFragment extends T_BaseFragment {
	private static final String FRAGMENT_TAG = "PhotoFragment";

	private int focusIndex = -1;

	// 当前页的图片地址
	public String[] photoUrls = new String[3];
	// 图片的尺寸
	public int imageSize;
	/**
	 * The group is registered as FRAGMENT_TAG + pageIndex, and MyPhotoHandler, the focus methods
	 * and clearFocus rebuild that string, so pageIndex must not change between onCreateView and
	 * clearFocus.
	 */
	public int pageIndex = -1;
	public int pageCount = -1;

	ImageView photoFirst;
	private ImageView photoSecond;
	private ImageView photoThird;
	View rootView = null;
	// 焦点被放大倍数
	float focusScale = 1.25f;
	/**
	 * MyPhotoHandler builds its group id from the literal "PhotoFragment", which has to stay equal
	 * to FRAGMENT_TAG for its focus request to find this group.
	 */
	Handler handler = new MyPhotoHandler(this);

	private void setupPhotos() {
		FocusManager manager = FocusManager.getInstance();
		FocusGroup group = new FocusGroup(FRAGMENT_TAG + pageIndex, new MyPhotoFocusListener(this));
		// The last two arguments chain the photos as neighbours, PP_first to PP_second to
		// PP_third, with -1 where a photo has none on that side.
		group.addItem(new FocusItem(photoFirst, -1, -1, -1, R.id.PP_second));
		group.addItem(new FocusItem(photoSecond, -1, -1, R.id.PP_first, R.id.PP_third));
		group.addItem(new FocusItem(photoThird, -1, -1, R.id.PP_second, -1));

		// imageSize is passed as both the width and the height for each loaded image.
		if (photoUrls[0] != null) {
			ImageLoader.getInstance().displayImage(null, photoUrls[0],
					photoFirst, imageSize, imageSize);
		} else {
			// A hidden slot stays in the group; the listener's visibility check is what skips
			// repainting when focus lands on it.
			photoFirst.setVisibility(View.INVISIBLE);
		}

		if (photoUrls[1] != null) {
			ImageLoader.getInstance().displayImage(null, photoUrls[1],
					photoSecond, imageSize, imageSize);
		} else {
			photoSecond.setVisibility(View.INVISIBLE);
		}

		if (photoUrls[2] != null) {
			ImageLoader.getInstance().displayImage(null, photoUrls[2],
					photoThird, imageSize, imageSize);
		} else {
			photoThird.setVisibility(View.INVISIBLE);
		}

		manager.register(group);
	}

	public void scheduleFocus() {
		// Message 0 makes MyPhotoHandler repeat focusFirstPhoto's steps 500 ms later.
		handler.sendEmptyMessageDelayed(0, 500);
	}

	public void focusThirdPhoto() {
		FocusManager.getInstance().requestFocusById(FRAGMENT_TAG + pageIndex,
				R.id.PP_third);
		photoThird.bringToFront();
		rootView.requestLayout();
		ScaleAnimations.scaleTo(photoThird, focusScale);
		photoThird.setBackgroundColor(Color.YELLOW);
	}

	public void focusFirstPhoto() {
		FocusManager.getInstance().requestFocusById(FRAGMENT_TAG + pageIndex, R.id.PP_first);
		photoFirst.bringToFront();
		rootView.requestLayout();
		ScaleAnimations.scaleTo(photoFirst, focusScale);
		photoFirst.setBackgroundColor(Color.YELLOW);
	}

	public void clearFocus() {
		FocusManager.getInstance().unregister(FRAGMENT_TAG + pageIndex);
	}

	/**
	 * Only the URL array is cleared; images already shown stay until setupPhotos runs again in a
	 * new onCreateView.
	 */
	public void clearPhotos() {
		photoUrls[0] = null;
		photoUrls[1] = null;
		photoUrls[2] = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup,
			Bundle bundle) {
		rootView = View.inflate(getActivity(), R.layout.fragment_photo, null);

		photoFirst = (ImageView)rootView.findViewById(R.id.PP_first);
		photoSecond = (ImageView)rootView.findViewById(R.id.PP_second);
		photoThird = (ImageView)rootView.findViewById(R.id.PP_third);

		// Each photo gets its own params object, one third of the screen wide and half its height,
		// so 1920×1080 gives 640×540 px.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(T_Application.screenWidth / 3, T_Application.screenHeight * 1 / 2);
		params.setMargins(0, ScreenUtils.dpToPx(15), 0, ScreenUtils.dpToPx(15));

		photoFirst.setLayoutParams(params);

		params = new RelativeLayout.LayoutParams(T_Application.screenWidth / 3, T_Application.screenHeight * 1 / 2);
		params.addRule(RelativeLayout.RIGHT_OF, R.id.PP_first);
		// Only the middle photo gets 15 dp side margins, which space it from both neighbours.
		params.setMargins(ScreenUtils.dpToPx(15), ScreenUtils.dpToPx(15), ScreenUtils.dpToPx(15), ScreenUtils.dpToPx(15));

		photoSecond.setLayoutParams(params);

		params = new RelativeLayout.LayoutParams(T_Application.screenWidth / 3, T_Application.screenHeight * 1 / 2);
		params.setMargins(0, ScreenUtils.dpToPx(15), 0, ScreenUtils.dpToPx(15));
		params.addRule(RelativeLayout.RIGHT_OF, R.id.PP_second);

		photoThird.setLayoutParams(params);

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
