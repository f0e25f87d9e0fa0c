/*
 * Exercises the mail screens as uid 1001 against the test server. It covers the desktop mail tab's
 * unread count and its four tiles, inbox paging and card binding, opening a mail and replying, the
 * outbox, an admin notice, and the refusals for a mail that cannot be opened and for a paid one.
 * Each test logs in through the @Before method, opens a screen by route code, waits in page until
 * the pager has built a fragment view, and reads tile text with text. Server-side checks go
 * through DatingServer.store(). Several tests depend on the seed's order and counts, such as eight
 * unread mails and ten in the inbox.
 */
package com.cyvaza.tv.ui.activity.mail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyvaza.tv.R;
import com.cyvaza.tv.TestSupport;
import com.cyvaza.tv.data.beans.MailBean;
import com.cyvaza.tv.ui.activity.DesktopActivity;
import com.cyvaza.tv.ui.activity.Remote;
import com.cyvaza.tv.ui.views.MailReceiveView;

import dating.server.DatingServer;
import dating.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MailTest {

    @Before
    public void logInAsXiaoyu() {
        // Runs before every test, so each screen opens with a token; the mail tests depend on it.
        TestSupport.startServer();
        TestSupport.logIn("xiaoyu", "xiaoyu123");
    }

    /** The page's view, once the pager has built it. */
    private static View page(Map<Integer, ? extends Fragment> pages, int index) {
        // A pager creates its fragments lazily and a fragment has a view only once attached, so
        // both must be non-null; waitFor polls until they are.
        TestSupport.waitFor(() -> pages.get(index) != null && pages.get(index).getView() != null);
        return pages.get(index).getView();
    }

    /** A text of the tile in the page's cell. */
    private static String text(View page, int cellId, int id) {
        // Finds the cell first, then the tile inside it, because the same tile id repeats in every
        // cell of a page.
        return ((TextView) page.findViewById(cellId).findViewById(id)).getText().toString();
    }

    @Test
    public void mailTabShowsTheUnreadCountAndItsTilesOpenTheirScreens() {
        DesktopActivity desktop = Remote.open(100000, null);
        // One right moves from Match to the Mail tab, which starts loading the unread count.
        Remote.press(desktop, KeyEvent.KEYCODE_DPAD_RIGHT);
        TextView tip = desktop.findViewById(R.id.title_tip);
        TestSupport.waitFor(() -> tip.getText().toString().equals(desktop.getString(R.string.unread_mail, 8)));
        // Down enters the tile row on its first tile.
        Remote.press(desktop, KeyEvent.KEYCODE_DPAD_DOWN);
        List<String> opened = new ArrayList<>();
        for (int tile = 0; tile < 4; tile++) {
            // Each round presses the focused tile, then moves right, so four rounds open the tiles
            // left to right; getNextStartedActivity removes the intent it returns, so each round
            // reads only its own start.
            Remote.press(desktop, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_RIGHT);
            opened.add(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(Arrays.asList(MailUnReadActivity.class.getName(), MailReceiveActivity.class.getName(),
                MailSendActivity.class.getName(), MailAdminActivity.class.getName()), opened);
    }

    @Test
    public void inboxListsTheNewestMailAndPagesOnTheArrow() {
        MailReceiveActivity inbox = Remote.open(140000, null);
        View first = page(inbox.pageFragments, 0);
        // Newest first: 2001's mail of an hour ago, its first eight characters as the title.
        assertEquals("小雨，周六一起去", text(first, R.id.mail_fragment_item_1, R.id.mail_title));
        // Ten mails: right along the top row to the last column, then onto the next arrow, OK.
        Remote.press(inbox, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_CENTER);
        // The pager now shows its second page, index 1.
        assertEquals(1, inbox.mailPager.getCurrentItem());
        assertEquals("你好小雨，我是志", text(page(inbox.pageFragments, 1), R.id.mail_fragment_item_1, R.id.mail_title));
        // The second page is the last, so its right arrow is hidden.
        assertEquals(View.INVISIBLE, inbox.rightArrow.getVisibility());
    }

    @Test
    public void aPaidMailStaysToBeReadWhenItsCardIsBoundAgain() {
        MailReceiveActivity inbox = Remote.open(140000, null);
        View first = page(inbox.pageFragments, 0);
        // The page's own list, in display order, gives the index of the card to re-bind.
        List<MailBean> mails = inbox.pageFragments.get(0).mails;
        int paid = 0;
        // Skips free mails (readFree 1) to reach the first paid one; this relies on page 0 holding
        // one, or get throws out of bounds.
        while (mails.get(paid).readFree == 1) {
            paid++;
        }
        // Card view ids are numbered from 1, so list index paid maps to
        // mail_fragment_item_view_(paid+1); for example, paid 2 gives mail_fragment_item_view_3,
        // resolved by name through getIdentifier.
        MailReceiveView card = first.findViewById(inbox.getResources().getIdentifier(
                "mail_fragment_item_view_" + (paid + 1), "id", inbox.getPackageName()));
        // A page binds its cards each time the pager builds it again.
        card.bind(mails.get(paid));
        // After the re-bind, the card's status must still read the to-read label.
        assertEquals("阅读", ((TextView) card.findViewById(R.id.mail_status)).getText().toString());
    }

    @Test
    public void openedMailShowsTheConversationAndTheReplyReachesTheSender() {
        MailReceiveActivity inbox = Remote.open(140000, null);
        page(inbox.pageFragments, 0);
        // Centre opens the focused mail, the newest one.
        Remote.press(inbox, KeyEvent.KEYCODE_DPAD_CENTER);
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        MailInfoActivity chat = Remote.next();
        ViewGroup items = (ViewGroup) chat.scrollLayout.getChildAt(0);
        // The conversation is filled after its request returns; two children means the opened
        // message is present at index 1.
        TestSupport.waitFor(() -> items.getChildCount() == 2);
        assertEquals("大伟", text(chat.getWindow().getDecorView(), R.id.messageinfo_layout, R.id.messageinfo_left_name));
        assertEquals("小雨，周六一起去看电影吧？", text(items.getChildAt(1), R.id.receive_item_content, R.id.receive_item_text));

        // OK on the reply button, then OK on the first letter.
        Remote.press(chat, KeyEvent.KEYCODE_DPAD_CENTER);
        // The reply opens a letter screen whose focused first preset is mail_write_msg0; OK sends
        // it and the screen finishes.
        Activity letter = Remote.next();
        Remote.press(letter, KeyEvent.KEYCODE_DPAD_CENTER);
        TestSupport.waitFor(letter::isFinishing);
        List<Store.Mail> mails = DatingServer.store().mailsOf(2001);
        // The last mail in 2001's list is the reply just sent, so it must come from 1001 and carry
        // the preset's text.
        Store.Mail reply = mails.get(mails.size() - 1);
        assertEquals(1001, reply.from);
        assertEquals(letter.getString(R.string.mail_write_msg0), reply.content);
    }

    @Test
    public void outboxListsTheReply() {
        // The extras give the letter screen the recipient uid, 2001, and the nickname to show.
        Intent to = new Intent().putExtra("to_uid", 2001L).putExtra("to_nickname", "大伟");
        Activity letter = Remote.open(145000, to);
        // Down moves from the first preset to the second, so mail_write_msg1 is the one sent.
        Remote.press(letter, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        TestSupport.waitFor(letter::isFinishing);

        MailSendActivity outbox = Remote.open(141000, null);
        View first = page(outbox.pageFragments, 0);
        assertEquals("大伟", text(first, R.id.mail_fragment_sended_item_1, R.id.mail_name));
        // The outbox title holds the first eight characters of the content, so the expected text
        // is cut the same way.
        assertEquals(letter.getString(R.string.mail_write_msg1).substring(0, 8),
                text(first, R.id.mail_fragment_sended_item_1, R.id.mail_title));
        // The second cell is an older sent mail from the seed, to uid 2003.
        assertEquals("浩然", text(first, R.id.mail_fragment_sended_item_2, R.id.mail_name));
    }

    @Test
    public void adminNoticeOpens() {
        MailAdminActivity notices = Remote.open(128000, null);
        page(notices.fragments, 0);
        Remote.press(notices, KeyEvent.KEYCODE_DPAD_CENTER);
        AdminInfoActivity notice = Remote.next();
        // The intent carries the notice id as a String, not a number.
        assertEquals("9003", notice.getIntent().getStringExtra("msgId"));
        WebView web = notice.findViewById(R.id.adminmail_info_web);
        // The notice body arrives after a request and is loaded through loadDataWithBaseURL, so
        // the test waits for the shadow to record a call.
        TestSupport.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>你上传的头像已通过审核。</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void mailThatCannotBeOpenedGivesTheAlert() {
        // Logging in again replaces the session from the @Before method, so the inbox shows this
        // user's mails.
        TestSupport.logIn("tingting", "tingting123"); // her newest mail, from 2008, has status 0
        MailReceiveActivity inbox = Remote.open(140000, null);
        page(inbox.pageFragments, 0);
        Remote.press(inbox, KeyEvent.KEYCODE_DPAD_CENTER);
        // Read right after the press with no wait: the alert for an unopenable mail starts
        // immediately.
        Intent alert = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.cyvaza.tv.ui.dialog.AlertDialogActivity", alert.getComponent().getClassName());
        assertEquals(inbox.getString(R.string.mail_detail_deny_reply_mail), alert.getStringExtra("msg"));
    }

    @Test
    public void paidMailOpensTheNoServiceDialog() {
        MailUnReadActivity unread = Remote.open(142000, null);
        page(unread.pageFragments, 0);
        // The second newest unread mail is 2002's paid one.
        Remote.press(unread, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        // The paid check needs a reply first, so the test waits for the dialog's start.
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent dialog = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.cyvaza.tv.ui.dialog.NoServiceDialogActivity", dialog.getComponent().getClassName());
        assertEquals(unread.getString(R.string.pay_dialog_a), dialog.getStringExtra("msg"));
    }
}
