/*
 * Handles its own focus, paging and network events instead of delegating to helper classes. Arrow
 * presses page through switchPage, a key from an arrow toward the pager hands focus into the
 * current page, and page changes update currentPage and the arrows. Each successful response works
 * out its page count, appends mails and pages, and refreshes the adapter's cached count.
 */
package com.cyvaza.tv.ui.activity.mail;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.tv.R;
import com.cyvaza.tv.data.beans.MailBean;
import com.cyvaza.tv.net.MessageRequest;
import com.cyvaza.tv.response.GroupResponse;
import com.cyvaza.tv.ui.fragment.mail.MailUnReadFragment;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.LoadingHelper;

import java.util.ArrayList;

/**
 * 未读信件: the unread received mails (list.php with order=1), nine a page. The arrows turn the
 * pages; keys on an arrow hand focus into the current page.
 */
public class MailUnReadActivity extends MailPagesActivity<MailUnReadFragment, MailUnReadPagerAdapter>
        implements FocusCallback, ViewPager.OnPageChangeListener, ResultCallback {

    public MailUnReadActivity() {
        super("MailUnReadActivity", R.layout.activity_mail_unread, R.id.mail_unread_pre_btn,
                R.id.mail_unread_mail_layout, R.id.mail_unread_next_btn);
    }

    @Override
    FocusCallback init() {
        pagerAdapter = new MailUnReadPagerAdapter(this, pageFragments);
        mailPager.setOnPageChangeListener(this);
        return this;
    }

    @Override
    MailUnReadFragment newPage(int index, ArrayList<MailBean> mails) {
        MailUnReadFragment fragment = (MailUnReadFragment) Fragment.instantiate(this, MailUnReadFragment.class.getName());
        fragment.pageIndex = index;
        fragment.mailItems.addAll(mails);
        return fragment;
    }

    @Override
    void request(int page) {
        new MessageRequest(this).listAdMessages(page);
    }

    @Override
    void restorePage(MailUnReadFragment page) {
        page.restoreFocus();
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void onPressEnd(View view) {
        // Stored before switchPage, which replaces it with the pager id. The exception is a
        // refused forward move while loading, where focus stays on this arrow.
        focusViewId = view.getId();
        if (view == leftArrow) {
            DialogUtil.dispatchEvent(1, "点击事件", R.string.t_statistics_mail_unread_left);
            switchPage(true);
        } else if (view == rightArrow) {
            DialogUtil.dispatchEvent(1, "点击事件", R.string.t_statistics_mail_unread_right);
            switchPage(false);
        }
    }

    @Override
    public void onKeyDown(View view, int direction) {
        // Right from the left arrow enters the page at its first mail, left from the right arrow at its eighth.
        MailUnReadFragment page = pageFragments.get(currentPage);
        // && binds tighter than ||, so this reads as (left arrow and direction 3) or (right arrow
        // and direction 2); any other key leaves focus where it is.
        if (page != null && (view == leftArrow && direction == 3 || view == rightArrow && direction == 2)) {
            focusViewId = R.id.mail_unread_mail_layout;
            if (view == leftArrow) {
                page.focusFirst();
            } else {
                page.focusEighth();
            }
        }
    }

    @Override
    public void onFocusChanged(View oldFocus, View newFocus) {
    }

    @Override
    public void onScroll(View view, int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /** Keeps the arrows in step with the page and gives the page the focus. */
    @Override
    public void onPageSelected(int position) {
        // Fires for swipes as well as for switchPage's setCurrentItem, so currentPage stays right
        // however the page changed.
        currentPage = position;
        leftArrow.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        // The right arrow hides on the last loaded page even if more could still be requested.
        rightArrow.setVisibility(position == pageCount - 1 ? View.INVISIBLE : View.VISIBLE);
        MailUnReadFragment page = pageFragments.get(position);
        if (page != null) {
            page.restoreFocus();
        }
    }

    @Override
    public void onError(int statusCode) {
        // Clears loading so forward paging works again; mails already loaded stay on screen.
        loading = false;
        LoadingHelper.dismissLoading();
    }

    /** Like MailReceiveDataCallback: an empty first page shows the footer instead of the pager. */
    @Override
    public void onSuccess(Object data) {
        // data must be a GroupResponse; a null or empty mail list adds no pages.
        ArrayList<MailBean> beans = ((GroupResponse) data).mails;
        if (beans != null && !beans.isEmpty()) {
            // Ceiling division by nine: 20 mails give (20 + 8) / 9 = 3 pages, 9 give 1, and 36
            // give 4.
            totalPages = (beans.size() + 8) / 9;
            mailItems.addAll(beans);
            // Nine or fewer mails in total means a single page, so there is nothing to the right.
            if (mailItems.size() <= 9) {
                rightArrow.setVisibility(View.INVISIBLE);
            }
            splitPages(beans);
            createFragments();
            // The adapter caches its count, so setFragments must run after pages are added and
            // before notifyDataSetChanged.
            pagerAdapter.setFragments(pageFragments);
            pagerAdapter.notifyDataSetChanged();
        }
        // Decided from all mails so far, so an empty later response keeps the loaded pages on
        // screen.
        contentLayout.setVisibility(mailItems.isEmpty() ? View.GONE : View.VISIBLE);
        footerLayout.setVisibility(mailItems.isEmpty() ? View.VISIBLE : View.GONE);
        LoadingHelper.dismissLoading();
        loading = false;
    }
}
