/*
 * Shared base of the paged mail screens. A subclass supplies the layout ids and the focus-group
 * name through the constructor, and the adapter, page fragments and network request through the
 * abstract hooks. onCreate finds the views, calls init, registers a three-item focus group and
 * sends the first request. Each response runs splitPages and then createFragments to append pages.
 * switchPage moves the pager, keeps the arrows' visibility in step, and asks for more mails near
 * the end of the loaded pages; the loading flag blocks forward paging while a request is out.
 */
package com.cyvaza.tv.ui.activity.mail;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.TextView;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.tv.R;
import com.cyvaza.tv.data.beans.MailBean;
import com.cyvaza.tv.ui.activity.T_BaseActivity;
import com.cyvaza.tv.ui.views.FragmentPager;
import com.cyvaza.tv.utils.DateUtil;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The inbox, outbox and unread screens, built like MailAdminActivity: nine mails a page in a pager
 * between two arrows, 36 mails (four pages) a request. The next request goes out when the user
 * reaches the second-to-last loaded page and the last request came back full.
 */
public abstract class MailPagesActivity<F extends Fragment, A extends PagerAdapter> extends T_BaseActivity {
    TextView timeView;
    TextView dateView;
    View leftArrow;
    View rightArrow;
    View contentLayout;
    View footerLayout;
    FragmentPager mailPager;
    A pagerAdapter;

    /**
     * Every mail received so far, across all requests; its size decides whether another request is
     * due.
     */
    ArrayList<MailBean> mailItems = new ArrayList<>();
    /**
     * Maps a page index to that page's mails, at most nine; the keys run 0 to pageCount - 1 with
     * no gaps.
     */
    private final HashMap<Integer, ArrayList<MailBean>> pagedMails = new HashMap<>();
    /**
     * Maps a page index to its fragment; a subclass hands this same map to its pager adapter.
     */
    HashMap<Integer, F> pageFragments = new HashMap<>();
    /**
     * Pages in the latest response only, set by the response callback before splitPages; pageCount
     * is the running total and the next free key.
     */
    int totalPages;
    int pageCount = 0;
    public int lastPageCount = -1;
    public int focusViewId = -1;
    /**
     * True from loadMails until the callback clears it; forward paging is refused meanwhile.
     */
    boolean loading = false;
    int currentPage = 0;
    /**
     * 1-based server page last requested, so requestPage * 36 is the mail count expected if every
     * response so far came back full. currentPage, by contrast, is the 0-based page on screen.
     */
    int requestPage = 1;

    private final String name;
    private final int layoutId;
    private final int leftId;
    private final int pagerId;
    private final int rightId;
    private final BroadcastReceiver timeTickReceiver = new MailTimeReceiver(this);

    MailPagesActivity(String name, int layoutId, int leftId, int pagerId, int rightId) {
        this.name = name;
        this.layoutId = layoutId;
        this.leftId = leftId;
        this.pagerId = pagerId;
        this.rightId = rightId;
    }

    /** Sets pagerAdapter and the pager's page listener; returns the arrows' focus listener. */
    abstract FocusCallback init();

    abstract F newPage(int index, ArrayList<MailBean> mails);

    abstract void request(int page);

    abstract void restorePage(F page);

    // 按每页9封拆分信件; pages are keyed from pageCount, so each response adds its own pages.
    void splitPages(ArrayList<MailBean> mails) {
        // Requires totalPages to equal ceil(mails.size() / 9) for this response, or subList runs
        // past the end. Example: 20 mails with pageCount 4 go to keys 4, 5 and 6, holding mails
        // 0-8, 9-17 and 18-19.
        for (int i = 0; i < totalPages; i++) {
            // subList is only a view of the response list, so each page gets its own copy.
            pagedMails.put(pageCount, new ArrayList<>(mails.subList(i * 9, Math.min(mails.size(), i * 9 + 9))));
            pageCount++;
        }
        // The pages test their index against lastPageCount - 1 before handing focus to the next arrow.
        lastPageCount = pageCount;
    }

    void createFragments() {
        // Only missing indices get a fragment, so the fragments of earlier pages, and their state,
        // are kept.
        for (int i = 0; i < pageCount; i++) {
            if (pageFragments.get(i) == null) {
                pageFragments.put(i, newPage(i, pagedMails.get(i)));
            }
        }
    }

    void loadMails() {
        loading = true;
        // Only the first request shows the loading overlay; later ones load in the background
        // while the user pages.
        if (requestPage == 1) {
            LoadingHelper.showLoading(this);
        }
        request(requestPage);
    }

    /** true turns back (left), false forward (right). */
    void switchPage(boolean left) {
        int currentItem = mailPager.getCurrentItem();
        // Turning back is always allowed; only forward is refused while a request is out, since
        // the next page may not be loaded yet.
        if (loading && !left) {
            ToastUtil.showToast(R.string.loading_mail, false);
            return;
        }
        // Forward stops at the last loaded page and back stops at page 0. In those cases nothing
        // moves, but the arrows and focusViewId are still reset.
        if (!left && currentItem < pageCount - 1) {
            mailPager.setCurrentItem(++currentItem, true);
            currentPage = currentItem;
            // Asks for more when the new page is the second-to-last and every response so far was
            // full. Example: one response of 36 mails gives pageCount 4; moving to page 2 makes 2
            // + 2 == 4 and 36 == 1 * 36, so server page 2 is requested. A first response of 30
            // mails never matches, so no further request goes out.
            if (currentPage + 2 == pageCount && mailItems.size() == requestPage * 36) {
                requestPage += 1;
                loadMails();
            }
        } else if (left && currentItem > 0) {
            mailPager.setCurrentItem(--currentItem, true);
            currentPage = currentItem;
        }
        // Based on currentPage after the move: the left arrow hides on page 0 and the right arrow
        // on the last loaded page.
        leftArrow.setVisibility(currentPage == 0 ? View.INVISIBLE : View.VISIBLE);
        rightArrow.setVisibility(currentPage == pageCount - 1 ? View.INVISIBLE : View.VISIBLE);
        // A later refreshFocus, for example in onResume, sends focus to the pager and not to the
        // arrow that was pressed.
        focusViewId = pagerId;
    }

    public void refreshFocus() {
        // focusViewId picks the item of this screen's group to focus; switchPage and onCreate set
        // it to pagerId.
        FocusManager.getInstance().requestFocusById(name, focusViewId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        timeView = (TextView) findViewById(R.id.header_time);
        dateView = (TextView) findViewById(R.id.header_date);
        leftArrow = findViewById(leftId);
        rightArrow = findViewById(rightId);
        mailPager = (FragmentPager) findViewById(pagerId);
        contentLayout = findViewById(R.id.mail_pages_content);
        footerLayout = findViewById(R.id.mail_pages_footer);
        // Paging starts on page 0, so there is nothing to go back to.
        leftArrow.setVisibility(View.INVISIBLE);
        // Must run before setAdapter, since init is where the subclass creates pagerAdapter.
        FocusCallback focusListener = init();
        mailPager.setAdapter(pagerAdapter);
        dateView.setText(DateUtil.getCurrentDate());
        timeView.setText(DateUtil.getCurrentTime());
        // Unregistered in onDestroy; the receiver looks up the header views by id itself.
        registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        focusViewId = pagerId;
        // Every neighbour slot is -1, so no item is linked to another by direction; moving between
        // the pager and the arrows is up to the focus listener's callbacks.
        FocusManager.getInstance().register(new FocusGroup(name, focusListener, new FocusItem(mailPager, -1, -1, -1, -1),
                new FocusItem(leftArrow, -1, -1, -1, -1), new FocusItem(rightArrow, -1, -1, -1, -1)));
        // First request, for server page 1; its callback fills the pager.
        loadMails();
    }

    @Override
    protected void onDestroy() {
        FocusManager.getInstance().unregister(name);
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
        refreshFocus();
        // Group focus alone lands on the pager, so the current page then restores focus inside itself.
        F page = pageFragments.get(currentPage);
        if (focusViewId == pagerId && page != null) {
            restorePage(page);
        }
        DialogUtil.showMessage(name);
    }
}
