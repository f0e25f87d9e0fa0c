/*
 * Fills MailPagesActivity's hooks for the outbox. Pages are MailSendFragments, requests go through
 * MessageRequest.listOutbox with MailSendCallback taking the results, and the pager and arrows
 * report to MailSendPageListener and MailSendFocusListener.
 */
package com.cyvaza.tv.ui.activity.mail;

import android.support.v4.app.Fragment;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.tv.R;
import com.cyvaza.tv.data.beans.MailBean;
import com.cyvaza.tv.net.MessageRequest;
import com.cyvaza.tv.ui.fragment.mail.MailSendFragment;

import java.util.ArrayList;

/**
 * 发件箱: the sent mails, nine a page.
 */
public class MailSendActivity extends MailPagesActivity<MailSendFragment, MailSendPagerAdapter> {

    public MailSendActivity() {
        super("MailSendActivity", R.layout.activity_mail_send, R.id.mail_send_pre_btn,
                R.id.mail_send_users_layout, R.id.mail_send_next_btn);
    }

    @Override
    FocusCallback init() {
        pagerAdapter = new MailSendPagerAdapter(this, pageFragments);
        mailPager.setOnPageChangeListener(new MailSendPageListener(this));
        return new MailSendFocusListener(this);
    }

    @Override
    MailSendFragment newPage(int index, ArrayList<MailBean> mails) {
        // The page's mails are added to the fragment's own list, and index records its position in
        // the pager.
        MailSendFragment fragment = (MailSendFragment) Fragment.instantiate(this, MailSendFragment.class.getName());
        fragment.index = index;
        fragment.mails.addAll(mails);
        return fragment;
    }

    @Override
    void request(int page) {
        // Called by loadMails with requestPage, which starts at 1 and grows by one for each
        // request.
        new MessageRequest(new MailSendCallback(this)).listOutbox(page);
    }

    @Override
    void restorePage(MailSendFragment page) {
        page.restoreFocus();
    }
}
