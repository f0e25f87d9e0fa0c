/*
 * Fills MailPagesActivity's hooks for the inbox. Pages are MailReceiveFragments, requests go
 * through MessageRequest.listInbox with MailReceiveDataCallback taking the results, and pager and
 * arrow events go to MailReceivePageListener and MailReceiveFocusListener.
 */
package com.cyvaza.tv.ui.activity.mail;

import android.support.v4.app.Fragment;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.tv.R;
import com.cyvaza.tv.data.beans.MailBean;
import com.cyvaza.tv.net.MessageRequest;
import com.cyvaza.tv.ui.fragment.mail.MailReceiveFragment;

import java.util.ArrayList;

/**
 * 收件箱: the received mails, nine a page.
 */
public class MailReceiveActivity extends MailPagesActivity<MailReceiveFragment, MailReceivePagerAdapter> {

    public MailReceiveActivity() {
        super("MailReceiveActivity", R.layout.activity_mail_receive, R.id.mail_receive_pre_btn,
                R.id.mail_receive_mail_layout, R.id.mail_receive_next_btn);
    }

    @Override
    FocusCallback init() {
        pagerAdapter = new MailReceivePagerAdapter(this, pageFragments);
        mailPager.setOnPageChangeListener(new MailReceivePageListener(this));
        return new MailReceiveFocusListener(this);
    }

    @Override
    MailReceiveFragment newPage(int index, ArrayList<MailBean> mails) {
        // Created through Fragment.instantiate, then given its page position and its own copy of
        // that page's mails.
        MailReceiveFragment fragment = (MailReceiveFragment) Fragment.instantiate(this, MailReceiveFragment.class.getName());
        fragment.index = index;
        fragment.mails.addAll(mails);
        return fragment;
    }

    @Override
    void request(int page) {
        // page is the base class's 1-based requestPage, passed in by loadMails.
        new MessageRequest(new MailReceiveDataCallback(this)).listInbox(page);
    }

    @Override
    void restorePage(MailReceiveFragment page) {
        // Called from the base onResume only when focus belongs to the pager and the current page
        // exists.
        page.restoreFocus();
    }
}
