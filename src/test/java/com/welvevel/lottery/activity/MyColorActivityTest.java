/*
 * Checks MyColorActivity's paged purchase records for a signed-in user: paging with the remote,
 * switching tabs, opening a record, and the empty case. start caches the user through logIn,
 * builds the activity, waits until pageText shows something, then lets 300 ms of main-looper time
 * pass before asserting that the titles hold focus. keys turns a space-separated list such as
 * "RIGHT OK" into D-pad presses through RemoteTv, settling after each; toTheButtons and moveTo use
 * it in bounded loops to reach a page button, and buyawardRequests counts record fetches in the
 * backend log.
 */
package com.welvevel.lottery.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.welvevel.lottery.R;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubs.RemoteTv;
import stubs.StandInBackend;

import static com.welvevel.lottery.Screens.logIn;
import static com.welvevel.lottery.Screens.quiet;
import static com.welvevel.lottery.Screens.settle;
import static com.welvevel.lottery.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class MyColorActivityTest {

    StandInBackend backend;
    ActivityController<MyColorActivity> controller;

    @Before
    public void setUp() throws Exception {
        backend = StandInBackend.start();
        backend.clearRequests();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Removes the user that start cached, so it cannot leak into the next test.
        DataCache.getInstance(RuntimeEnvironment.getApplication()).remove("islogin");
    }

    /** Opens the records of a signed-in user, as the user centre's menu does, once the tab titles have focus. */
    MyColorActivity start(String userId, String userKey) {
        logIn(userId, userKey, null, null);
        controller = Robolectric.buildActivity(MyColorActivity.class).setup();
        MyColorActivity activity = controller.get();
        waitFor("the first page", () -> activity.pageText.getText().length() > 0);
        // Main-looper time for focus to reach the title row before the assertion.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(activity.titles.hasFocus());
        return activity;
    }

    static void keys(MyColorActivity activity, String keys) {
        for (String key : keys.split(" ")) {
            // "OK" maps to the centre key; any other word is appended to KEYCODE_DPAD_, so the
            // lists use UP, DOWN, LEFT and RIGHT.
            int code = key.equals("OK") ? KeyEvent.KEYCODE_DPAD_CENTER : KeyEvent.keyCodeFromString("KEYCODE_DPAD_" + key);
            RemoteTv.press(activity::dispatchKeyEvent, activity.getWindow().getDecorView(), code);
            settle(activity.getWindow().getDecorView(), 300);
            quiet();
        }
    }

    static View focused(MyColorActivity activity) {
        return activity.getWindow().getDecorView().findFocus();
    }

    /** DOWN from the titles through the grid to the row of page buttons. */
    static void toTheButtons(MyColorActivity activity) {
        // At most five DOWNs, stopping once focus shares a parent with the first-page button; it
        // asserts nothing itself, so a miss shows up in moveTo.
        for (int i = 0; i < 5 && !(focused(activity).getParent() == activity.findViewById(R.id.first_page).getParent()); i++) {
            keys(activity, "DOWN");
        }
    }

    static void moveTo(MyColorActivity activity, String arrow, int id) {
        // At most four presses, then the focus must be on the wanted view.
        for (int i = 0; i < 4 && focused(activity).getId() != id; i++) {
            keys(activity, arrow);
        }
        assertEquals(id, focused(activity).getId());
    }

    static String texts(MyColorActivity activity, int position) {
        // findViewByPosition returns null for a position not laid out, so only on-screen records
        // can be read.
        View item = ((VerticalGridView) activity.findViewById(R.id.color_gridview)).getLayoutManager().findViewByPosition(position);
        return ((TextView) item.findViewById(R.id.tv_record_time)).getText() + " " + ((TextView) item.findViewById(R.id.tv_record_payment)).getText()
                + " " + ((TextView) item.findViewById(R.id.tv_record_bonus)).getText();
    }

    /**
     * Counts the record requests sent so far, including the first page's.
     */
    long buyawardRequests() {
        return backend.requests().stream().filter(r -> r.path.endsWith("buyaward!index.shtml")).count();
    }

    @Test
    public void pagesTheRecordsOfEachTabWithTheRemote() {
        MyColorActivity activity = start("10001", "uk-10001-5f3a9c");
        // 9 records on page 1 of 2, each reading purchase time, cost and either the prize or a
        // no-win note.
        assertEquals("第1页/共2页", activity.pageText.getText().toString());
        assertEquals(9, activity.items.size());
        assertEquals("送彩时间:2026-12-15 09:38 ￥2元(共1注) 中奖金额:5元", texts(activity, 0));
        assertEquals("送彩时间:2026-12-13 09:41 ￥2元(共1注) 未中奖", texts(activity, 1));
        VerticalGridView grid = activity.findViewById(R.id.color_gridview);
        // a record with no income detail in a row that showed a bonus shows none
        activity.items.get(0).incomeDetail = "";
        grid.getAdapter().notifyDataSetChanged();
        settle(activity.getWindow().getDecorView(), 300);
        assertEquals("送彩时间:2026-12-15 09:38 ￥2元(共1注) ", texts(activity, 0));
        View first = grid.getLayoutManager().findViewByPosition(0);
        View third = grid.getLayoutManager().findViewByPosition(2);
        View fourth = grid.getLayoutManager().findViewByPosition(3);
        // Records 0 and 2 share a top and record 3 starts a lower row at record 0's left, so the
        // grid has three columns.
        assertEquals(first.getTop(), third.getTop());
        assertEquals(first.getLeft(), fourth.getLeft());
        assertTrue(fourth.getTop() > first.getTop());

        toTheButtons(activity);
        // The first page button reached moving right is the left arrow; OK there on page 1 only
        // toasts.
        moveTo(activity, "RIGHT", R.id.left_arrow);
        keys(activity, "OK");
        assertEquals("已经是第一页", ShadowToast.getTextOfLatestToast());
        keys(activity, "RIGHT OK");
        // Page 2 holds 2 records, so this tab has 11 in all.
        assertEquals("第2页/共2页", activity.pageText.getText().toString());
        assertEquals(2, activity.items.size());
        keys(activity, "OK");
        assertEquals("已经是最后一页", ShadowToast.getTextOfLatestToast());
        keys(activity, "LEFT LEFT OK");
        assertEquals("第1页/共2页", activity.pageText.getText().toString());
        keys(activity, "RIGHT RIGHT RIGHT OK");
        assertEquals("第2页/共2页", activity.pageText.getText().toString());
        // Two record requests by this point; the tab switch below adds exactly one.
        assertEquals(2, buyawardRequests());

        keys(activity, "UP UP");
        assertTrue(activity.titles.hasFocus());
        keys(activity, "RIGHT");
        // The second tab loads its own single page of 3 records.
        waitFor("大乐透", () -> activity.pageText.getText().toString().equals("第1页/共1页"));
        assertEquals(3, activity.items.size());
        keys(activity, "LEFT");
        // Back on the first tab its page 2 shows again, and the count rising only to 3 means it
        // was not fetched again.
        assertEquals("第2页/共2页", activity.pageText.getText().toString());
        assertEquals(2, activity.items.size());
        assertEquals(3, buyawardRequests());

        // OK on a record starts ColorDetailActivity with category 11 and the focused record's
        // projectId.
        keys(activity, "DOWN OK");
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ColorDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("11", detail.getStringExtra("category"));
        assertEquals(activity.items.get(grid.getChildAdapterPosition(focused(activity))).projectId,
                detail.getStringExtra("id"));
    }

    @Test
    public void anAnswerThatComesAfterATabSwitchIsNotShownOnTheOtherTab() throws Exception {
        MyColorActivity activity = start("10001", "uk-10001-5f3a9c");
        View decor = activity.getWindow().getDecorView();
        // Switching right and straight back sends the second tab's request while the first tab is
        // showing.
        RemoteTv.press(activity::dispatchKeyEvent, decor, KeyEvent.KEYCODE_DPAD_RIGHT);
        RemoteTv.press(activity::dispatchKeyEvent, decor, KeyEvent.KEYCODE_DPAD_LEFT);
        waitFor("大乐透's request", () -> buyawardRequests() == 2);
        // Leaves time for the second tab's answer to arrive; the first tab must still show its own
        // 9 records on page 1 of 2.
        Thread.sleep(1000);
        settle(decor, 300);
        assertEquals("第1页/共2页", activity.pageText.getText().toString());
        assertEquals(9, activity.items.size());
    }

    @Test
    public void aUserWithoutRecordsIsToldThereAreNone() {
        MyColorActivity activity = start("10002", "uk-10002-c81d4e");
        // With no records the screen toasts, shows page 1 of 0 and keeps the list empty.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals("第1页/共0页", activity.pageText.getText().toString());
        assertEquals(0, activity.items.size());
        toTheButtons(activity);
        // The right arrow on an empty list toasts that this is the last page.
        moveTo(activity, "RIGHT", R.id.right_arrow);
        keys(activity, "OK");
        assertEquals("已经是最后一页", ShadowToast.getTextOfLatestToast());
    }
}
