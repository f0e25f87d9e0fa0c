package com.cyvaza.tv.ui.activity.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cyvaza.tv.R;
import com.cyvaza.tv.TestSupport;
import com.cyvaza.tv.ui.activity.DesktopActivity;
import com.cyvaza.tv.ui.activity.Remote;
import com.cyvaza.tv.ui.dialog.NoServiceDialogActivity;
import com.cyvaza.tv.ui.fragment.search.SearchFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.logIn("xiaoyu", "xiaoyu123");
    }

    /** The desktop with focus in the search tab's first label. */
    private static SearchFragment searchTab() {
        DesktopActivity desktop = Remote.open(100000, null);
        Remote.press(desktop, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT);
        SearchFragment tab = (SearchFragment) desktop.getSupportFragmentManager().findFragmentById(R.id.desktop_content);
        TestSupport.waitFor(() -> tab.labelLayout.items != null);
        Remote.press(desktop, KeyEvent.KEYCODE_DPAD_DOWN);
        return tab;
    }

    /** Presses the keys on the tab's labels, then OK; the screen the label opened, if any. */
    private static <T extends Activity> T pressLabel(SearchFragment tab, int... keys) {
        Remote.press(tab.getActivity(), keys);
        Remote.press(tab.getActivity(), KeyEvent.KEYCODE_DPAD_CENTER);
        return Remote.next();
    }

    @Test
    public void searchTabShowsTheServersKeywords() {
        SearchFragment tab = searchTab();
        List<String> labels = new ArrayList<>();
        for (View label : tab.labelLayout.items) {
            labels.add(((TextView) label.findViewById(R.id.search_label)).getText().toString());
        }
        assertEquals(List.of("运动达人", "爱旅行", "同城北京", "高学历", "30岁以下", "最新注册", "双向匹配", "关键词搜索"), labels);
    }

    @Test
    public void keywordOpensItsUsersAndTheNextPageHoldsTheNextOnes() {
        // "同城北京" (province 11) is the third label, right of the first: 10 men, 9 a page.
        SearchResultActivity results = pressLabel(searchTab(), KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("同城北京", ((TextView) results.findViewById(R.id.keywordView)).getText().toString());
        TestSupport.waitFor(() -> results.fragments.get(1) != null && results.fragments.get(0).getView() != null);
        assertEquals(List.of("大伟", "小明", "志强", "文博", "振华", "国强", "立伟", "明杰", "志远"),
                names(results.fragments.get(0).getView(), CELLS));
        // Right along the top row, on to the next-page arrow, OK.
        Remote.press(results, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(1, results.pager.getCurrentItem());
        TestSupport.waitFor(() -> results.fragments.get(1).getView() != null);
        assertEquals(List.of("鹏飞"), names(results.fragments.get(1).getView(), CELLS));
    }

    @Test
    public void infoLabelOpensItsPage() {
        // "关键词搜索", the eighth label: right, right, then down twice along the row.
        SearchResultSkipActivity info = pressLabel(searchTab(), KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(info.getString(R.string.by_keyword), ((TextView) info.findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void rightThenLeftFromTheSecondLabelComesBackToIt() {
        // "爱旅行" sits under the first label; right of it is "30岁以下", the third of the next column.
        SearchFragment tab = searchTab();
        Remote.press(tab.getActivity(), KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(4, tab.labelLayout.getSelectedIndex());
        Remote.press(tab.getActivity(), KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(1, tab.labelLayout.getSelectedIndex());
    }

    @Test
    public void paidProductLabelOpensTheNoServiceNotice() {
        // "双向匹配", the seventh label; unpaid, the server offers the product.
        SearchFragment tab = searchTab();
        Remote.press(tab.getActivity(), KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        NoServiceDialogActivity notice = Remote.next();
        assertEquals(notice.getString(R.string.commit_success),
                ((TextView) notice.findViewById(R.id.content)).getText().toString());
    }

    private static final int[] CELLS = {R.id.search_result_0_0, R.id.search_result_0_1, R.id.search_result_0_2,
            R.id.search_result_1_0, R.id.search_result_1_1, R.id.search_result_1_2, R.id.search_result_2_0,
            R.id.search_result_2_1, R.id.search_result_2_2};

    /** The names shown in a page's cells, in cell order, as far as they are shown. */
    private static List<String> names(View page, int... cells) {
        List<String> names = new ArrayList<>();
        for (int cell : cells) {
            View card = page.findViewById(cell);
            if (card.getVisibility() == View.VISIBLE) {
                names.add(((TextView) card.findViewById(R.id.result_name_txt)).getText().toString());
            }
        }
        return names;
    }

    @Test
    public void onlineUsersListsTheUsersWhoLoggedIn() {
        TestSupport.logIn("dawei", "dawei123");
        TestSupport.logIn("haoran", "haoran123");
        TestSupport.logIn("xiaoyu", "xiaoyu123");
        Intent extras = new Intent().putExtra("keyword", "在线用户");
        SearchOnlineActivity online = Remote.open(121000, extras);
        TestSupport.waitFor(() -> online.fragments.get(0) != null && online.fragments.get(0).getView() != null);
        // Everyone but herself who logged in lately (the same second here, so in any order).
        assertEquals(Set.of("浩然", "大伟"), new HashSet<>(names(online.fragments.get(0).getView(),
                R.id.a_search_online_fragment_1_id, R.id.a_search_online_fragment_2_id,
                R.id.a_search_online_fragment_3_id)));
    }
}
