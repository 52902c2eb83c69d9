/*
 * Drives the follow list screen with remote keys under Robolectric. Each test seeds the DataCache
 * with a list of followed matches and a "Y" flag for each one, builds MyFocusActivity, and presses
 * keys. It then checks the page label, the ids on the visible page, what is left in the cache, and
 * how many collect requests the backend logged. Pages hold eight entries, so nine follows make two
 * pages. The list entry is removed and the controller destroyed after each test, so the next test
 * starts with no follows.
 */
package com.welvevel.lottery.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;
import com.welvevel.lottery.R;
import com.welvevel.lottery.Screens;
import com.welvevel.lottery.bean.MyFocusItemBean;
import com.welvevel.lottery.bean.PlayList;
import com.welvevel.lottery.util.DataCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import stubs.StandInBackend;

import static com.welvevel.lottery.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My follows, eight a page, against the stand-in's collect. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class MyFocusActivityTest {

    /**
     * Its request log is cleared in setUp, so collects() counts only the current test's requests.
     */
    StandInBackend backend;
    ActivityController<MyFocusActivity> controller;
    MyFocusActivity activity;
    DataCache cache;

    @Before
    public void setUp() throws Exception {
        backend = StandInBackend.start();
        backend.clearRequests();
        // Leaves touch mode so key presses move focus as a remote does; every focusSlot and focus
        // assertion depends on this.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        cache = DataCache.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Drops the list seeded by open(); the per-match "Y" flags are not removed here.
        cache.remove("attenationList");
        // Null when a test never built the screen; the last test calls this method itself and then
        // rebuilds, so JUnit's call destroys the second activity.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Follows the seeded matches 3210001.. as the live centre stores them, then opens my follows. */
    void open(int follows) {
        ArrayList<PlayList.DataBean> list = new ArrayList<>();
        // Ids come from string concatenation: i = 1 gives "3210001" and i = 9 gives "3210009", but
        // i = 10 would give "32100010", so the ids follow the sequence only up to nine follows.
        for (int i = 1; i <= follows; i++) {
            list.add(new Gson().fromJson("{\"id\":\"321000" + i + "\",\"startTime\":\"2026-01-01 19:30\"}", PlayList.DataBean.class));
            cache.put("321000" + i, "Y");
        }
        cache.put("attenationList", list);
        // setup() runs the whole lifecycle through resume and visible, so the first page load
        // starts here and callers wait on the label.
        controller = Robolectric.buildActivity(MyFocusActivity.class).setup();
        activity = controller.get();
    }

    void press(int code) {
        Screens.pressAndIdle(activity, code);
    }

    String label() {
        return activity.pageLabel.getText().toString();
    }

    /**
     * Ids of the entries on the current page, in the order the page holds them.
     */
    List<String> shown() {
        return activity.pageItems.stream().map(e -> e.id).collect(Collectors.toList());
    }

    @SuppressWarnings("unchecked")
    List<String> followed() {
        return ((List<PlayList.DataBean>) cache.getObject("attenationList")).stream().map(PlayList.DataBean::getId)
                .collect(Collectors.toList());
    }

    long collects() {
        // Counts only collect calls, logged since setUp cleared the backend.
        return backend.requests().stream().filter(r -> r.path.equals("/app/jsbf/collect")).count();
    }

    @Test
    public void followsPageEightAtATimeOpenTheDetailAndUnfollow() {
        open(9);
        // Nine follows at eight a page round up to two pages.
        waitFor("the first page", () -> "第1页/共2页".equals(label()));
        assertEquals(List.of("3210001", "3210002", "3210003", "3210004", "3210005", "3210006", "3210007", "3210008"), shown());
        MyFocusItemBean.DataEntity first = activity.pageItems.get(0);
        assertEquals("中超 山东泰山 上海海港", first.tName + " " + first.homeTeam + " " + first.awayTeam);
        // cancelled matches ("70") in the rows of live and ended ones show no minutes and no score
        activity.pageItems.subList(1, 8).forEach(e -> e.status = "70");
        // Rebinds the rows with the changed status; press(0) then sends no key and only runs the
        // looper so the new binding is laid out.
        activity.adapter.notifyDataSetChanged();
        press(0);
        for (int i = 1; i < 8; i++) {
            View row = ((VerticalGridView) activity.findViewById(R.id.gridview)).getLayoutManager().findViewByPosition(i);
            assertEquals(View.INVISIBLE, row.findViewById(R.id.rv_focus_time).getVisibility());
            assertEquals(View.GONE, row.findViewById(R.id.rv_focus_score).getVisibility());
        }

        // The first RIGHT lands on the previous-page button, where OK on page 1 only toasts; a
        // second RIGHT reaches the next-page button.
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("已经是第一页", ShadowToast.getTextOfLatestToast());
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor("the second page", () -> "第2页/共2页".equals(label()));
        assertEquals(List.of("3210009"), shown());
        // Focus is still on next-page, so on the last page OK only toasts.
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("已经是最后一页", ShadowToast.getTextOfLatestToast());
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("第1页/共2页", label());
        assertEquals(8, shown().size());
        // Three page changes have run by now, and the backend saw two collect requests.
        assertEquals(2, collects());

        // DOWN leaves the buttons for the first row, and slot 0 is the control that opens the
        // match detail.
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(0, activity.focusSlot);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Status "6" was not seeded by open(), so it comes from the backend's answer for the page.
        assertEquals("3210001 山东泰山 6", detail.getStringExtra("matchId") + " " + detail.getStringExtra("homeTeam")
                + " " + detail.getStringExtra("status"));

        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(1, activity.focusSlot);
        int[] cursor = new int[2];
        int[] second = new int[2];
        activity.focusCursor.getLocationOnScreen(cursor);
        activity.getWindow().getDecorView().findFocus().findViewById(R.id.second).getLocationOnScreen(second);
        // The cursor's left edge plus its padding must line up with the row's second control,
        // within 2 px.
        assertEquals(second[0], cursor[0] + activity.focusCursor.padding, 2);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(List.of("3210002", "3210003", "3210004", "3210005", "3210006", "3210007", "3210008"), shown());
        // Only 3210001 leaves the cached list, and its flag is removed too. Eight follows remain,
        // which fit one page, but the page keeps the seven rows it had.
        assertEquals(List.of("3210002", "3210003", "3210004", "3210005", "3210006", "3210007", "3210008", "3210009"), followed());
        assertEquals(null, cache.get("3210001"));
        assertEquals("第1页/共1页", label());
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        // LEFT brings the cursor back to the first slot of the same row.
        assertEquals(0, activity.focusSlot);
    }

    @Test
    public void unfollowingTheOnlyMatchOfTheLastPageGoesBackAPage() {
        open(9);
        waitFor("the first page", () -> "第1页/共2页".equals(label()));
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor("the second page", () -> "第2页/共2页".equals(label()));
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("第1页/共1页", label());
        waitFor("the first page again", () -> shown().size() == 8);
    }

    @Test
    public void unfollowingTheLastMatchEmptiesThePagesAndNoFollowsAskNothing() {
        open(1);
        waitFor("the page", () -> "第1页/共1页".equals(label()));
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        // With no follows left, both the page number and the page count are zero, and the loading
        // view shows.
        assertEquals("第0页/共0页", label());
        assertEquals(List.of(), followed());
        assertEquals(View.VISIBLE, activity.loadingView.getVisibility());
        // Destroys the first activity and clears the list, so the screen rebuilt below starts with
        // no follows at all.
        tearDown();

        backend.clearRequests();
        controller = Robolectric.buildActivity(MyFocusActivity.class).setup();
        activity = controller.get();
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        // No follows means no collect request, and the page label stays empty.
        assertEquals(0, collects());
        assertEquals("", ((TextView) activity.findViewById(R.id.page_text)).getText().toString());
    }
}
