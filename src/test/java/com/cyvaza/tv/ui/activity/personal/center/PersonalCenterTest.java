/*
 * Checks the personal-center screens for uid 1001 against the test server. It covers the desktop's
 * Me tab loading the avatar and opening MyProfileActivity, the profile's fields and photo list,
 * the follow list, and the services balance with its notice when nothing is paid. setUp starts the
 * server and logs in before each test. text and name read a TextView's string. Each test waits on
 * a loaded list or field before asserting, since all data comes from asynchronous requests.
 */
package com.cyvaza.tv.ui.activity.personal.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvaza.tv.R;
import com.cyvaza.tv.TestSupport;
import com.cyvaza.tv.ui.activity.DesktopActivity;
import com.cyvaza.tv.ui.activity.Remote;
import com.cyvaza.tv.ui.dialog.NoServiceDialogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.logIn("xiaoyu", "xiaoyu123");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void selfCenterTabShowsTheLoggedInUserAndOpensMyProfile() {
        DesktopActivity desktop = Remote.open(100000, null);
        // Three rights reach the fourth tab, Me, and down enters its page with focus on the entry
        // that opens the profile.
        Remote.press(desktop, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_DOWN);
        ImageView avatar = desktop.findViewById(R.id.avatar);
        // Her avatar, loaded from the server, replaces the placeholder.
        TestSupport.waitFor(() -> shadowOf(avatar.getDrawable()).getCreatedFromResId() == -1);

        Remote.press(desktop, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(Remote.next() instanceof MyProfileActivity);
    }

    @Test
    public void myProfileShowsTheServersFieldsAndOpensThePhotos() {
        MyProfileActivity profile = Remote.open(107000, null);
        // The photo list reaching three is the signal that the profile has loaded, before any
        // field is read.
        TestSupport.waitFor(() -> profile.photoList.size() == 3);
        assertEquals("小雨", text(profile, R.id.personal_center_nick_name));
        // Each id is paired with the text the screen writes into it, whatever the id's name
        // suggests; for example, the car label goes into personal_center_basic_occupation.
        assertEquals("账号：1001001", text(profile, R.id.personal_center_duration));
        assertEquals("Height: 163cm", text(profile, R.id.personal_center_basic_height));
        // Her match condition: 26-36 years, 170-185 cm.
        assertEquals("Height: 170，185cm", text(profile, R.id.personal_center_condition_age_requirement));
        // Her income code 3 (one-based) is the third bracket.
        assertEquals(profile.getString(R.string.profile_income) + "3000-5000元",
                text(profile, R.id.personal_center_lifestyle_income));
        // Her intro, car code 0, 50 kg, one follower (2001), three visitors (2001, 2002, 2005); no email or score sent.
        assertEquals("喜欢旅行和读书，希望遇到踏实的你。", text(profile, R.id.personal_center_basic_signature));
        assertEquals("购车：未购车", text(profile, R.id.personal_center_basic_occupation));
        assertEquals("Housing: 租房", text(profile, R.id.personal_center_basic_house));
        assertEquals("身高：163cm", text(profile, R.id.personal_center_family_hobby));
        assertEquals("体重：50 kg", text(profile, R.id.personal_center_family_language));
        assertEquals("粉丝：1", text(profile, R.id.personal_center_other_phone));
        assertEquals("访客：3", text(profile, R.id.personal_center_other_wechat));
        assertEquals("邮箱：", text(profile, R.id.personal_center_other_email));
        assertEquals("积分：0", text(profile, R.id.personal_center_other_score));

        // Centre on the focused entry opens the photo screen.
        Remote.press(profile, KeyEvent.KEYCODE_DPAD_CENTER);
        MyPhotoActivity photos = Remote.next();
        // Runs pending fragment transactions at once, so fragmentMap's page 0 exists before it is
        // read.
        photos.getSupportFragmentManager().executePendingTransactions();
        // Photo URLs are expected newest first, numbered 3, 2, 1.
        assertEquals(Arrays.asList("http://svc.dating.example/photos/u1001_3.png",
                "http://svc.dating.example/photos/u1001_2.png", "http://svc.dating.example/photos/u1001_1.png"),
                Arrays.asList(photos.fragmentMap.get(0).photoUrls));
    }

    @Test
    public void myFollowsListsTheServersFollows() {
        MyFollowPeopleActivity follows = Remote.open(132003, null);
        // Also waits for the third name, because the cells exist before the list fills them.
        TestSupport.waitFor(() -> follows.fragmentMap.get(0) != null && follows.fragmentMap.get(0).getView() != null
                && !name(follows, R.id.follow_item_pre3).isEmpty());
        // 1001 follows 2005, 2003 and 2001, newest first.
        assertEquals(Arrays.asList("俊杰", "浩然", "大伟"), Arrays.asList(name(follows, R.id.follow_item_pre1),
                name(follows, R.id.follow_item_pre2), name(follows, R.id.follow_item_pre3)));
    }

    private static String name(MyFollowPeopleActivity follows, int cell) {
        // The cell first, then the name tile inside it, since that id repeats in every cell.
        return ((TextView) follows.fragmentMap.get(0).getView().findViewById(cell)
                .findViewById(R.id.item_user_top_name)).getText().toString();
    }

    @Test
    public void myServicesShowsTheBalanceAndTheNoServiceNoticeWhenUnpaid() {
        MyServiceActivity services = Remote.open(154000, null);
        // Non-empty text marks the arrival of the balance reply.
        TestSupport.waitFor(() -> services.balanceText.length() > 0);
        assertEquals("我的邮票包：0张", services.balanceText.getText().toString());

        // Down from "open VIP" to "renew" (service 115), OK.
        Remote.press(services, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        // Taken right after the press with no wait: the notice for an unpaid service opens
        // immediately.
        NoServiceDialogActivity notice = Remote.next();
        assertEquals(services.getString(R.string.my_service_toast_false), text(notice, R.id.content));
    }
}
