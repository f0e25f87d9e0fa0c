/*
 * Shows up to five posters as a row of ImageViews, all the same size. The middle view is centered
 * and the rest hang off it through LEFT_OF and RIGHT_OF chains, stepped lower toward the ends. The
 * caller fills posterUrls before the fragment reaches onActivityCreated. onCreateView must first
 * have found and sized the five views, and then each non-empty URL is loaded into the view with
 * the same index.
 */
package com.cyvaza.tv.ui.fragment.starface;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.ui.fragment.T_BaseFragment;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.ScreenUtils;

public class StarFaceFilterItemFragment extends T_BaseFragment {
    /**
     * Slot i feeds poster i; a null or empty slot leaves that view without a loaded image.
     */
    public String[] posterUrls = new String[5];
    private ImageView poster0;
    private ImageView poster1;
    private ImageView poster2;
    private ImageView poster3;
    private ImageView poster4;
    private int imageSize;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A slot is loaded only when it holds a non-empty string, with imageSize passed as both
        // width and height; each following block does the same for the next index.
        if (!TextUtils.isEmpty(posterUrls[0]) && posterUrls[0] != null) {
            ImageLoader.getInstance().displayImage(null, posterUrls[0], this.poster0, imageSize,
                    imageSize);
        }
        if (!TextUtils.isEmpty(posterUrls[1]) && posterUrls[1] != null) {
            ImageLoader.getInstance().displayImage(null, posterUrls[1], this.poster1, imageSize,
                    imageSize);
        }
        if (!TextUtils.isEmpty(posterUrls[2]) && posterUrls[2] != null) {
            ImageLoader.getInstance().displayImage(null, posterUrls[2], this.poster2, imageSize,
                    imageSize);
        }
        if (!TextUtils.isEmpty(posterUrls[3]) && posterUrls[3] != null) {
            ImageLoader.getInstance().displayImage(null, posterUrls[3], this.poster3, imageSize,
                    imageSize);
        }
        if (!TextUtils.isEmpty(posterUrls[4]) && posterUrls[4] != null) {
            ImageLoader.getInstance().displayImage(null, posterUrls[4], this.poster4, imageSize,
                    imageSize);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are looked up here because onActivityCreated, which runs after onCreateView,
        // loads images straight into them.
        View rootView = View.inflate(getActivity(), R.layout.fragment_starface_filter_items, null);
        poster0 = (ImageView) rootView.findViewById(R.id.poster_image_item_first_frame);
        poster1 = (ImageView) rootView.findViewById(R.id.poster_image_item_second_frame);
        poster2 = (ImageView) rootView.findViewById(R.id.poster_image_item_third_frame);
        poster3 = (ImageView) rootView.findViewById(R.id.poster_image_item_fourth_frame);
        poster4 = (ImageView) rootView.findViewById(R.id.poster_image_item_fifth_frame);

        RelativeLayout.LayoutParams centerFrameParams = new RelativeLayout.LayoutParams
                (T_Application.screenWidth / 7, T_Application.screenHeight * 1 / 3);
        // The middle poster is centered horizontally and anchors the chain; each of the others is
        // placed by the id of its inner neighbour.
        centerFrameParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        poster2.setLayoutParams(centerFrameParams);

        RelativeLayout.LayoutParams firstFrameParams = new RelativeLayout.LayoutParams
                (T_Application.screenWidth / 7, T_Application.screenHeight * 1 / 3);
        // poster0 sits left of poster1 with a 40 dp top margin, so the tops step 0, 20 and 40 dp
        // from the center outward.
        firstFrameParams.addRule(RelativeLayout.LEFT_OF, R.id.poster_image_item_second_frame);
        firstFrameParams.setMargins(0, ScreenUtils.dpToPx(40.0f), 0, 0);
        poster0.setLayoutParams(firstFrameParams);

        RelativeLayout.LayoutParams secondFrameParams = new RelativeLayout.LayoutParams
                (T_Application.screenWidth / 7, T_Application.screenHeight * 1 / 3);
        secondFrameParams.addRule(RelativeLayout.LEFT_OF, R.id.poster_image_item_third_frame);
        // The inner posters get 20 dp on the left, top and right; these side margins are the only
        // gaps between center, inner and outer posters, since the outer ones have none.
        secondFrameParams.setMargins(ScreenUtils.dpToPx(20.0f), ScreenUtils.dpToPx(20.0f), ScreenUtils
                .dpToPx(20.0f), 0);
        poster1.setLayoutParams(secondFrameParams);

        RelativeLayout.LayoutParams forthFrameParams = new RelativeLayout.LayoutParams
                (T_Application.screenWidth / 7, T_Application.screenHeight * 1 / 3);
        // poster3 mirrors poster1 on the right of the center poster.
        forthFrameParams.addRule(RelativeLayout.RIGHT_OF, R.id.poster_image_item_third_frame);
        forthFrameParams.setMargins(ScreenUtils.dpToPx(20.0f), ScreenUtils.dpToPx(20.0f), ScreenUtils
                .dpToPx(20.0f), 0);
        poster3.setLayoutParams(forthFrameParams);

        RelativeLayout.LayoutParams fifthFrameParams = new RelativeLayout.LayoutParams
                (T_Application.screenWidth / 7, T_Application.screenHeight * 1 / 3);
        fifthFrameParams.addRule(RelativeLayout.RIGHT_OF, R.id.poster_image_item_fourth_frame);
        // poster4 mirrors poster0: right of poster3, 40 dp down, no side margins.
        fifthFrameParams.setMargins(0, ScreenUtils.dpToPx(40.0f), 0, 0);
        poster4.setLayoutParams(fifthFrameParams);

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
        DialogUtil.showMessage("StarFaceFilterItemFragment");
    }

}
