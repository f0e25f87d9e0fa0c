/*
 * Shows admin mail as a horizontal pager of nine letters per page, loaded from the server one
 * request page at a time. loadMails sends requestPage through MessageRequest with a
 * MailAdminDataCallback. splitPages cuts a batch into nine-letter pages appended to pagedMails
 * from loadedPageCount on, and createPageFragments gives each new page a MailAdminFragment in the
 * fragments map that is also handed to the pager adapter. flipPage moves the pager on arrow input,
 * keeps the arrows in step and requests the next server page near the end, while the loading flag
 * blocks forward moves during a request.
 */
package com.cyvaza.tv.ui.activity.mail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.data.beans.TaskInfo;
import com.cyvaza.tv.net.MessageRequest;
import com.cyvaza.tv.ui.activity.T_BaseActivity;
import com.cyvaza.tv.ui.fragment.mail.MailAdminFragment;
import com.cyvaza.tv.ui.views.FragmentPager;
import com.cyvaza.tv.utils.DateUtil;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MailAdminActivity extends T_BaseActivity {
    TextView timeView;
    TextView dateView;
    ImageView prevArrow;
    ImageView nextArrow;
    LinearLayout contentLayout;
    LinearLayout pagerContainer;
    FragmentPager pager;
    ArrayList<TaskInfo> mails;
    /**
     * Letters per page, keyed by zero-based page index; every key below loadedPageCount must be
     * present before createPageFragments runs.
     */
    private HashMap<Integer, ArrayList<TaskInfo>> pagedMails;
    /**
     * Page count of the batch being split; splitPages reads it, so it must be set to the batch's
     * page count before the call.
     */
    int totalPages;
    int loadedPageCount = 0;
    private Context context;
    MailAdminPagerAdapter pagerAdapter;

    public int focusId = -1;
    boolean loading = false;
    /**
     * Stays -1 while more server pages may exist; flipPage prefetches only while it is -1.
     */
    public int shownPageCount = -1;
    /**
     * currentPage is the zero-based pager index, while requestPage is the one-based server page
     * last requested.
     */
    int currentPage = 0;
    int requestPage = 1;

    HashMap<Integer, MailAdminFragment> fragments = new HashMap<>();

    private Handler handler = new MailAdminHandler(this);

    private final BroadcastReceiver timeTickReceiver = new MailTimeReceiver(this);

    // 按每页9封拆分信件
    void splitPages(ArrayList<TaskInfo> mails) {
        // Indexes into one batch from 0 but stores pages under loadedPageCount, so successive
        // batches append. totalPages must be the batch size divided by nine, rounded up: 20
        // letters with totalPages 3 give indices 0-8, 9-17 and, on the last pass, 18-19; a larger
        // totalPages runs past the end of the list.
        for (int i = 0; i < totalPages; i++) {
            // When the size is a multiple of nine, every page, the last included, takes exactly
            // nine letters.
            if (mails.size() % 9 == 0) {
                ArrayList<TaskInfo> splited = new ArrayList<>();
                int maxIndex = (i + 1) * 9;
                int minIndex = maxIndex - 9;

                for (int j = minIndex; j < maxIndex; j++) {
                    splited.add(mails.get(j));
                }
                pagedMails.put(loadedPageCount, splited);
                loadedPageCount++;
            } else {
                if (i != totalPages - 1) {
                    ArrayList<TaskInfo> splited = new ArrayList<>();
                    int maxIndex = (i + 1) * 9;
                    int minIndex = maxIndex - 9;

                    for (int j = minIndex; j < maxIndex; j++) {
                        splited.add(mails.get(j));
                    }
                    pagedMails.put(loadedPageCount, splited);
                    loadedPageCount++;
                } else {
                    // 最后一页特殊处理
                    ArrayList<TaskInfo> splited = new ArrayList<>();
                    // On the last pass i is totalPages - 1, so this start equals 9 * i; the loop
                    // then stops at the list end instead of nine items on.
                    int minIndex = 9 * totalPages - 9;
                    for (int j = minIndex; j < mails.size(); j++) {
                        splited.add(mails.get(j));
                    }
                    pagedMails.put(loadedPageCount, splited);
                    loadedPageCount++;
                }
            }
        }
    }

    private void initViews() {
        timeView = (TextView) findViewById(R.id.header_time);
        dateView = (TextView) findViewById(R.id.header_date);
        prevArrow = (ImageView) findViewById(R.id.arrow_left);
        nextArrow = (ImageView) findViewById(R.id.arrow_right);
        contentLayout = (LinearLayout) findViewById(R.id.adminmail_content_layout);
        pagerContainer = (LinearLayout) findViewById(R.id.adminmail_pager_container);
        pager = (FragmentPager) findViewById(R.id.adminmail_pager);
        // The pager starts on page 0, so the back arrow starts hidden.
        prevArrow.setVisibility(View.INVISIBLE);
        mails = new ArrayList<>();
        pagedMails = new HashMap<>();
        // This same map is handed to the adapter below, so fragments that createPageFragments puts
        // into it later land in the map the adapter was given.
        fragments.clear();
        pager.setOnPageChangeListener(new MailAdminPageListener(this));
        pagerAdapter = new MailAdminPagerAdapter(this, fragments);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(currentPage);
        initHeader();
    }

    private void initHeader() {
        dateView.setText(DateUtil.getCurrentDate());
        timeView.setText(DateUtil.getCurrentTime());
        registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    private void setupLayout() {
        int pagerWidth = T_Application.screenWidth;
        // The content area spans the screen width and the height left below the header.
        int pagerHeight = (int) (T_Application.screenHeight - getResources().getDimension(R.dimen.default_header_height));
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(pagerWidth, pagerHeight);
        contentLayout.setLayoutParams(contentParams);
        // With a 1920-pixel-wide screen each arrow is 240 by 240; the pager, with zero width and
        // weight 1, takes the rest of the row and is pulled 80 pixels under each arrow by the
        // negative margins.
        int arrowWidth = T_Application.screenWidth * 2 / 16;
        int arrowHeight = T_Application.screenWidth * 2 / 16;
        LinearLayout.LayoutParams prevParams = new LinearLayout.LayoutParams(arrowWidth, arrowHeight);
        prevArrow.setLayoutParams(prevParams);
        LinearLayout.LayoutParams nextParams = new LinearLayout.LayoutParams(arrowWidth, arrowHeight);
        nextArrow.setLayoutParams(nextParams);
        LinearLayout.LayoutParams pagerParams = new LinearLayout.LayoutParams(0, pagerHeight, 1.0F);
        pagerParams.setMargins(-T_Application.screenWidth * 1 / 24, 0, -T_Application.screenWidth * 1 / 24, 0);
        pagerParams.gravity = Gravity.CENTER_VERTICAL;
        pager.setLayoutParams(pagerParams);
    }

    private void registerFocus() {
        focusId = R.id.adminmail_pager;
        MailAdminFocusListener focusListener = new MailAdminFocusListener(this);
        // Pager and both arrows join one group with -1 in all link slots; the group name must
        // match restoreFocus and onDestroy.
        FocusItem contentItem = new FocusItem(pager, -1, -1, -1, -1);
        FocusItem backItem = new FocusItem(prevArrow, -1, -1, -1, -1);
        FocusItem forwardItem = new FocusItem(nextArrow, -1, -1, -1, -1);

        FocusGroup focusGroup = new FocusGroup("MailAdminActivity", focusListener, contentItem, backItem, forwardItem);
        FocusManager.getInstance().register(focusGroup);
    }

    private void loadMails() {
        // This method never clears loading; while it stays set, flipPage refuses forward moves.
        loading = true;
        // Only the first request shows the loading overlay; later pages are fetched while the user
        // keeps browsing.
        if (requestPage == 1) {
            LoadingHelper.showLoading(this);
        }
        MessageRequest request = new MessageRequest(new MailAdminDataCallback(this));
        request.listAdminMessages(requestPage);
    }

    private void loadNextPage() {
        // Advances the one-based server page before requesting, so each prefetch asks for the page
        // after the last one requested.
        requestPage += 1;
        loadMails();
    }

    final void createPageFragments() {
        // Creates fragments only for page indices that lack one, so calling it after each batch
        // keeps the existing pages; each new fragment gets its page index as focusIndex and that
        // page's letters in its cleared list, and it needs the context saved in onCreate.
        for (int i = 0; i < loadedPageCount; i++) {
            if (fragments.get(i) == null) {
                MailAdminFragment fragment = (MailAdminFragment) Fragment.instantiate(context, MailAdminFragment.class.getName());
                fragment.focusIndex = i;
                fragment.mailList.clear();
                fragment.mailList.addAll(pagedMails.get(i));
                fragments.put(i, fragment);
            }
        }
    }

    public void restoreFocus() {
        FocusManager.getInstance().requestFocusById("MailAdminActivity", focusId);
    }

    public void flipPage(boolean back) {
        int currentItem = pager.getCurrentItem();
        // Backward moves are allowed during a load; a forward move only shows the loading toast
        // and changes nothing.
        if (loading && !back) {
            ToastUtil.showToast(R.string.loading_mail, false);
        } else {
            // Forward stops at the last loaded page and backward at page 0; either way the arrows
            // are still refreshed below.
            if (!back && currentItem < loadedPageCount - 1) {
                Log.i("AAA", "will right");
                currentItem++;
                pager.setCurrentItem(currentItem, true);
                currentPage = currentItem;
                // Prefetches when the user reaches the second-to-last loaded page. With 3 pages
                // loaded, moving onto page 1 requests the next server page, until an empty page
                // has recorded the end in shownPageCount.
                if (currentPage + 2 == loadedPageCount && shownPageCount == -1) {
                    loadNextPage();
                }
            } else if (back && currentItem > 0) {
                Log.i("AAA", "will left");
                currentItem--;
                pager.setCurrentItem(currentItem, true);
                currentPage = currentItem;
            }
            // Page 0 hides the back arrow, the last loaded page hides the forward arrow, and any
            // page between shows both.
            if (currentPage == 0) {
                prevArrow.setVisibility(View.INVISIBLE);
                nextArrow.setVisibility(View.VISIBLE);
            } else if (currentPage == loadedPageCount - 1) {
                prevArrow.setVisibility(View.VISIBLE);
                nextArrow.setVisibility(View.INVISIBLE);
            } else {
                prevArrow.setVisibility(View.VISIBLE);
                nextArrow.setVisibility(View.VISIBLE);
            }
            // Focus is recorded on the pager so the next resume returns to it.
            focusId = R.id.adminmail_pager;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // context is saved before anything else because createPageFragments uses it to instantiate
        // fragments.
        context = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_admin);
        initViews();
        // initViews must run before setupLayout and registerFocus, since both use the views it
        // looks up.
        setupLayout();
        registerFocus();
        // The first server page is requested once here, not on each resume.
        loadMails();
    }

    @Override
    protected void onDestroy() {
        FocusManager.getInstance().unregister("MailAdminActivity");
        // Pairs with the registration made in initHeader.
        unregisterReceiver(timeTickReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        DialogUtil.showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        restoreFocus();
        // When the pager held focus, the fragment for the current page restores focus among its
        // own letters; a page with no fragment yet is skipped.
        if (focusId == R.id.adminmail_pager) {
            MailAdminFragment fragment = fragments.get(currentPage);
            if (fragment != null) {
                fragment.restoreFocus();
            }
        }
        DialogUtil.showMessage("MailAdminActivity");
    }

}
