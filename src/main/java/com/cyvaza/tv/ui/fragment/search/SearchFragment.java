/*
 * Builds a screen of hot-word labels and ties it to the focus system. onCreateView inflates the
 * layout, keeps the J_ScrollableLabelLayout and calls loadHotWords. loadHotWords sets loading,
 * shows a spinner and starts a GeoSearchRequest whose callback holds this fragment. layoutLabels
 * turns items into positioned SearchLabelView children, then clears loading and dismisses the
 * spinner, so the two methods bracket one fetch. The focus group is registered and unregistered
 * under the fixed name "SearchFragment", and restoreFocus uses the same name together with
 * lastFocusId.
 */
package com.cyvaza.tv.ui.fragment.search;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.focus.control.view.J_ScrollableLabelLayout;
import com.cyvaza.j_libs.AppContext;
import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.data.beans.CityInfo;
import com.cyvaza.tv.net.AttentionRequest;
import com.cyvaza.tv.net.GeoSearchRequest;
import com.cyvaza.tv.ui.fragment.T_BaseFragment;
import com.cyvaza.tv.ui.views.SearchLabelView;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.ScreenUtils;
import com.cyvaza.tv.utils.Util;

import java.util.ArrayList;
import java.util.Random;

public class SearchFragment extends T_BaseFragment {

    /**
     * Set in onCreateView and null before it, so layoutLabels and registerFocusGroup must run
     * after onCreateView.
     */
    public J_ScrollableLabelLayout labelLayout;
    /**
     * Passed to requestFocusById as a view id; highlightSelected runs only when this equals the
     * label layout's own id.
     */
    public int lastFocusId = -1;

    /**
     * Read by index in layoutLabels, so it must be non-null and filled before that runs; each
     * entry's pinyin becomes one label's text.
     */
    ArrayList<CityInfo> items;
    Activity activity;

    /**
     * True from loadHotWords until the end of layoutLabels.
     */
    boolean loading = false;
    /**
     * Recomputed on every layoutLabels call and used only as the divisor columns + 1 in the label
     * widths.
     */
    private int columns = 3;
    private int pageIndex = 1;
    float focusScale = 1.1f;
    private float unfocusScale = 1.0f;

    final void registerFocusGroup() {

        // The whole label layout is a single focus item with -1 for all four neighbours. The same
        // group name is passed to unregister in onDestroy and to requestFocusById in restoreFocus.
        FocusGroup focusGroup = new FocusGroup("SearchFragment",
                new SearchFragmentFocusListener(this), new FocusItem(labelLayout, -1, -1, -1, -1));

        FocusManager.getInstance().register(focusGroup);
    }

    private void loadHotWords() {
        loading = true;
        LoadingHelper.showLoading(getActivity());
        new GeoSearchRequest(new SearchFragmentDataCallback(this)).queryKeywordList();
    }

    final void layoutLabels() {

        // Wraps its content and is centred in its parent, so the labels' combined margins decide
        // the overall size.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        labelLayout.setLayoutParams(layoutParams);

        int count = items.size();
        // 11 items give (9 % 3) == 0, so columns is 3; 10 items give 8 % 3 = 2, so columns is 4.
        // With 0 items Java yields -2, which also gives 4.
        if ((count - 2) % 3 == 0) {
            columns = 3;
        } else {
            columns = 4;
        }

        for (int i = 0; i < count; i++) {
            int pH = ScreenUtils.dpToPx(7.0f);
            int pV = ScreenUtils.dpToPx(4.0f);

            GradientDrawable bg0 = Util.createRoundDrawable(Color.parseColor("#fb4d7b"), 5);
            GradientDrawable bg1 = Util.createRoundDrawable(Color.parseColor("#20aff7"), 5);
            GradientDrawable bg2 = Util.createRoundDrawable(Color.parseColor("#b661c8"), 5);
            GradientDrawable bg3 = Util.createRoundDrawable(Color.parseColor("#e7b60a"), 5);
            GradientDrawable bg4 = Util.createRoundDrawable(Color.parseColor("#06d174"), 5);

            // The array is used only by the default case for its random pick.
            Drawable[] bg = new Drawable[] { bg0, bg1, bg2, bg3, bg4 };

            // This is integer arithmetic. w0 and wml are equal and opposite, so w0 + wml is 0. For
            // a screen width of 1920, w0 is 160 and wml is -160; with 3 columns nBigW is 960 and
            // nNormalW is 480, and with 4 columns they are 768 and 384.
            int w0 = T_Application.screenWidth * 1 / 12;
            int wml = -T_Application.screenWidth * 1 / 12;
            int nBigW = T_Application.screenWidth * 2 / (columns + 1);
            int nBigH = T_Application.screenHeight / 4 + ScreenUtils.dpToPx(110.0f);
            int nBttomW = T_Application.screenWidth * 2 / (columns + 1);
            int nBttomH = T_Application.screenHeight / 4 + ScreenUtils.dpToPx(110.0f);
            int nNormalW = T_Application.screenWidth * 1 / (columns + 1);
            int nNormalH = T_Application.screenHeight / 6 + ScreenUtils.dpToPx(100.0f);

            SearchLabelView label = new SearchLabelView(AppContext.getContext());
            label.setPadding(pH, pV, pH, pV);
            // Indexes 0 to 7 get a fixed colour order. From index 8 on, a random pick among the
            // five is made, so those colours can change between layouts.
            switch (i) {
            case 0:
                label.setLabelBackground(bg0);
                break;
            case 1:
                label.setLabelBackground(bg1);
                break;
            case 2:
                label.setLabelBackground(bg2);
                break;
            case 3:
                label.setLabelBackground(bg3);
                break;
            case 4:
                label.setLabelBackground(bg4);
                break;
            case 5:
                label.setLabelBackground(bg3);
                break;
            case 6:
                label.setLabelBackground(bg0);
                break;
            case 7:
                label.setLabelBackground(bg1);
                break;
            default:
                Random rand = new Random();
                label.setLabelBackground(bg[rand.nextInt(5)]);
                break;
            }

            // The resource background is applied after setLabelBackground, on the same view.
            label.setBackgroundResource(R.drawable.a_search_fragment_label_bg_normal);
            label.setText(items.get(i).pinyin);

            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.rgb(255, 255, 255));
            label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
            label.setClickable(true);
            label.setFocusable(true);

            // The first label is the large one, pinned to the top-left with a left margin of w0 +
            // wml.
            if (i == 0) {
                // 第1个
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(nBigW, nBigH);
                params.setMargins(w0 + wml, 0, 0, 0);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                label.setLayoutParams(params);
            } else if (i == 1) {
                // 第2个

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(nBttomW, nBttomH);
                // The second label sits under the first: its top margin is nBigH plus the negative
                // wml, so it overlaps the first by |wml|.
                params.setMargins(w0 + wml, wml + nBigH, 0, 0);
                label.setLayoutParams(params);
            } else {
                // Labels 2 to 10 fill three rows, with column (i-2)/3 and row (i-2)%3. For width
                // 1920 and 3 columns, left = 800 + 320*column, so i=5 (column 1, row 0) starts at
                // 1120. Because the step nNormalW + wml is smaller than nNormalW, neighbours
                // overlap.
                if (i < 11) {
                    // 第3至11个，每列3个
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(nNormalW, nNormalH);

                    params.setMargins(w0 + nBigW + wml * 2 + (nNormalW + wml) * ((i - 2) / 3),
                            0 + (nNormalH + wml) * ((i - 2) % 3), 0, 0);
                    label.setLayoutParams(params);
                } else {
                    // 第12个起
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(nNormalW, nNormalH);
                    // From index 11, the column is (i-11)/3 and the row is (i-11)%3. Both the
                    // horizontal and the vertical step are 2*wml + nNormalH, and the right and
                    // bottom margins are wml.
                    params.setMargins(w0 + nBigW + nNormalW * 4 + wml * 11 + (wml * 2 + nNormalH)
                            * ((i - 11) / 3), 0 + wml + (wml * 2 + nNormalH) * ((i - 11) % 3), wml, wml);
                    label.setLayoutParams(params);
                }
            }

            labelLayout.addItem(label);
        }

        // The first label is selected and the layout populated only after every label has been
        // added.
        labelLayout.selectFirst();
        labelLayout.populate();

        loading = false;
        LoadingHelper.dismissLoading();
    }

    final void loadSearchTags() {

        // The channel id is sent as a string along with a fixed code; the callback holds this
        // fragment.
        int channelId = 8;

        new AttentionRequest(new SearchFragmentActionCallback(this)).getLevelProducts(channelId + "", 100002);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container argument is not used.
        View v = View.inflate(getActivity(), R.layout.a_search_fragment_layout, null);

        labelLayout = (J_ScrollableLabelLayout) v.findViewById(R.id.a_search_fragment_label_layout_id);
        loadHotWords();
        activity = getActivity();
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same name as registerFocusGroup, so the group is removed when the fragment is
        // destroyed.
        FocusManager.getInstance().unregister("SearchFragment");
    }

    public void restoreFocus() {
        FocusManager.getInstance().requestFocusById("SearchFragment", lastFocusId);
        if (lastFocusId == R.id.a_search_fragment_label_layout_id) {
            labelLayout.highlightSelected();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        DialogUtil.showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes the same string used as this fragment's focus group name.
        DialogUtil.showMessage("SearchFragment");
    }
}
