package com.cyvaza.tv.ui.activity.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.cyvaza.tv.R;
import com.cyvaza.tv.TestSupport;
import com.cyvaza.tv.ui.activity.Remote;
import com.cyvaza.tv.ui.dialog.MatchEyeLuckDialog;

import dating.server.DatingServer;
import dating.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    private ProfileActivity profile;

    @Before
    public void logInAsDawei() {
        TestSupport.startServer();
        TestSupport.logIn("dawei", "dawei123");
    }

    /** dawei (2001) opens xiaoyu's (1001) profile as the Luck cards do. */
    private void openXiaoyu() {
        Intent extras = new Intent().putExtra("uid", 1001L).putExtra("sex", "f").putExtra("src", 1);
        profile = Remote.open(106000, extras);
        TestSupport.waitFor(() -> profile.profile != null && profile.albumText.getText().length() > 0);
    }

    private String text(int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    private long greetings() {
        return DatingServer.store().mailsOf(2001).stream().filter(m -> m.from == 2001 && m.to == 1001).count();
    }

    @Test
    public void showsTheServersNicknameAgeAndCityAndRecordsTheVisit() {
        openXiaoyu();
        int age = Period.between(LocalDate.parse(DatingServer.store().user(1001).birth), LocalDate.now()).getYears();
        assertEquals("小雨", text(R.id.profile_nick));
        assertEquals("About her", text(R.id.profile_about_header));
        assertEquals("Age: " + age + " years", text(R.id.profile_about_1));
        assertEquals("Lives in: 北京北京", text(R.id.profile_about_5));
        // Her match condition: 26-36 years, 170-185 cm; no nationality given.
        assertEquals("Age: 26 to 36 years", text(R.id.profile_mate_1));
        assertEquals("Height: 170 to 185 cm", text(R.id.profile_mate_4));
        assertEquals("Nationality: 保密", text(R.id.profile_family_4));
        assertEquals("查看相册", profile.albumText.getText().toString());
        // The seed has two visits of dawei to xiaoyu; opening the profile adds a third.
        assertEquals(3, DatingServer.store().visitsOf(1001).stream().filter(v -> v.viewer() == 2001).count());
    }

    @Test
    public void likeSendsAGreetingMail() {
        openXiaoyu();
        long before = greetings();
        Remote.press(profile, KeyEvent.KEYCODE_DPAD_CENTER);
        TestSupport.waitFor(() -> !profile.isFollowing);
        assertEquals(before + 1, greetings());
    }

    @Test
    public void afterTheFreeSendsLikeOffersTheSelfPayChoiceWhoseButtonsSend() {
        TestSupport.logIn("tianyu", "tianyu123"); // the seed has his three free sends of today
        openXiaoyu();
        // Left, "with a stamp": a self-paid send, and tianyu has no stamps or service.
        MatchEyeLuckDialog choice = like();
        assertEquals("贴邮票发送", ((TextView) choice.findViewById(R.id.leftBtn6)).getText().toString());
        choose(choice, KeyEvent.KEYCODE_DPAD_CENTER);
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent notice = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(profile.getString(R.string.send_mail_golden_tip_text), notice.getStringExtra("msg"));
        // Right, "send as it is": the mail goes out, for her to read with a service.
        choose(like(), KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER);
        TestSupport.waitFor(() -> !profile.isFollowing);
        assertTrue(DatingServer.store().mailsOf(1001).stream().anyMatch(m -> m.from == 2006 && m.paid));
    }

    /** OK on the focused like button; the self-pay choice it opens. */
    private MatchEyeLuckDialog like() {
        Remote.press(profile, KeyEvent.KEYCODE_DPAD_CENTER);
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Remote.next();
    }

    /** Presses the keys on the choice; its result goes back to the profile, which comes to the front again. */
    private void choose(MatchEyeLuckDialog choice, int... keys) {
        Remote.press(choice, keys);
        shadowOf(profile).receiveResult(choice.getIntent(), shadowOf(choice).getResultCode(), null);
        Remote.back(choice, profile);
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-xhdpi")
    public void theFocusedCardLeavesTheOthersLabelInSightOnATvScreen() {
        openXiaoyu();
        Rect card = new Rect();
        profile.likeLayout.getHitRect(card);
        // Write's label is below the raised Like card and drawn over the album cover under it.
        assertTrue(profile.writeLayout.getTop() + profile.findViewById(R.id.info_button).getTop() >= card.bottom);
        assertTrue(profile.leftPanel.indexOfChild(profile.writeLayout) > profile.leftPanel.indexOfChild(profile.contentLayout));
        Remote.press(profile, KeyEvent.KEYCODE_DPAD_DOWN);
        profile.writeLayout.getHitRect(card);
        assertTrue(profile.likeLayout.getTop() + profile.followButton.getBottom() <= card.top);
    }

    @Test
    public void albumOpensThePhotosWhichPageOnRight() {
        List<Store.Photo> photos = DatingServer.store().user(1001).photos;
        photos.add(new Store.Photo(90, "u1001_1.png", -1));
        photos.add(new Store.Photo(91, "u1001_2.png", -1));
        List<String> urls = new ArrayList<>();
        photos.forEach(p -> urls.add(p.url()));
        openXiaoyu();
        // Down from like to write to the album, OK.
        Remote.press(profile, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        PhotoActivity album = Remote.next();
        // The first photo takes the focus 500 ms after the album opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("1/5", ((TextView) album.findViewById(R.id.page_counter)).getText().toString());
        Collections.reverse(urls);
        assertArrayEquals(urls.subList(0, 3).toArray(), album.fragments.get(0).photoUrls);
        Remote.press(album, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("4/5", ((TextView) album.findViewById(R.id.page_counter)).getText().toString());
        assertEquals(urls.get(3), album.fragments.get(1).photoUrls[0]);
        assertTrue(album.fragments.get(1).photoUrls[2] == null);
    }
}
