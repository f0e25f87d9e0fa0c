/*
 * Sends the app's own list requests to the server and checks that the parsed beans carry the
 * fields the screens read. Both tests start the server and log in through @Before. A single
 * callback stores either the response or the error code in result, and await waits for it and
 * clears it.
 */
package com.cyvaza.tv.data.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.tv.TestSupport;
import com.cyvaza.tv.data.beans.MailBean;
import com.cyvaza.tv.data.beans.profile.SearchResultItem;
import com.cyvaza.tv.net.MessageRequest;
import com.cyvaza.tv.net.WhoLookMeRequest;
import com.cyvaza.tv.response.GroupResponse;
import com.cyvaza.tv.response.PhotoListResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponseParserTest {

    /**
     * Filled by the callback; an error arrives as its Integer code, so a failed request fails at
     * the cast in the test.
     */
    private Object result;

    private final ResultCallback callback = new ResultCallback() {
        @Override
        public void onSuccess(Object response) {
            result = response;
        }

        @Override
        public void onError(int errorCode) {
            result = errorCode;
        }
    };

    private Object await() {
        TestSupport.waitFor(() -> result != null);
        // Cleared after reading, so a second request in the same test waits for its own reply
        // instead of returning the first one again.
        Object got = result;
        result = null;
        return got;
    }

    @Before
    public void logIn() {
        TestSupport.startServer();
        TestSupport.logIn("xiaoyu", "xiaoyu123");
    }

    /** Who looked at me: the fields ProfileItemView and WhoLookMeItemFragment show. */
    @Test
    public void userListReachesTheFieldsTheScreenReads() {
        new WhoLookMeRequest(callback).getWhoLookMe();
        PhotoListResponse list = (PhotoListResponse) await();
        // Picks the visitor by id, so the test does not depend on the order of the list.
        SearchResultItem visitor = list.photos.stream().filter(v -> v.userId == 2001).findFirst().get();
        assertEquals("大伟", visitor.nickname);
        assertEquals("m", visitor.sex);
        // The screen shows province and location joined, and the test checks them the same way.
        assertEquals("北京北京", visitor.province + visitor.location);
        assertEquals("本科", visitor.education);
        // note holds the visit time in epoch seconds; a visit 3 hours ago gives 10800, within the
        // 10920-second limit, which allows 2 minutes of slack.
        long ago = System.currentTimeMillis() / 1000 - Long.parseLong(visitor.note);
        assertTrue(ago >= 0 && ago <= 3 * 3600 + 120);
    }

    /** The inbox: the fields MailReceiveView shows and the focus listener checks. */
    @Test
    public void mailListReachesTheFieldsTheScreenReads() {
        // Asks for the inbox, then finds each mail by its content rather than by position.
        new MessageRequest(callback).listInbox(1);
        GroupResponse inbox = (GroupResponse) await();
        // The free mail is found by its preview text, so the preview field ext2 must arrive filled
        // in.
        MailBean free = inbox.mails.stream().filter(m -> "小雨，周六一起去看电影吧？".equals(m.ext2)).findFirst().get();
        assertEquals(2001, free.fromUid);
        assertEquals("大伟", free.nickname);
        assertEquals(1, free.status);
        assertEquals(1, free.readFree);
        // The mail from user 2002 is not free to read: readFree is 0 and its preview comes back
        // empty.
        MailBean paid = inbox.mails.stream().filter(m -> m.fromUid == 2002).findFirst().get();
        assertEquals(0, paid.readFree);
        assertEquals("", paid.ext2);
    }
}
