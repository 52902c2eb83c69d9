/*
 * Opens OtherLotteryActivity with a lottery type in the Intent, as a hall tile does, and waits
 * until the newest issue's draw shows. It drives the issue list, the trend chart columns and the
 * draw panel with remote keys. Counting todayIssue requests shows when a draw is asked for again
 * rather than taken from memory. Some tests edit the backend's stored draws under the store's
 * monitor and put them back in finally blocks, so later tests see the seed data. Rendering uses
 * Robolectric's native graphics mode.
 */
package com.welvevel.lottery.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welvevel.lottery.R;
import com.welvevel.lottery.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import stubs.RemoteTv;
import stubs.StandInBackend;

import static com.welvevel.lottery.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OtherLotteryActivityTest {

    StandInBackend backend;
    ActivityController<OtherLotteryActivity> controller;
    OtherLotteryActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = StandInBackend.start();
        // Clears the request log so todayIssues() and comeBack() see only this test's calls.
        backend.clearRequests();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    @After
    public void tearDown() {
        Screens.quiet();
        controller.pause().stop().destroy();
    }

    void open(int type) {
        open(type, 0);
    }

    /** Opens the screen as a lottery hall tile does, presses a key (none for 0) before the trend is asked for, and waits until the newest issue's draw shows. */
    void open(int type, int keyFirst) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherLotteryActivity.class).putExtra("type", type);
        // Stops after start, so a keyFirst press reaches the activity before postCreate and
        // resume, that is, before the trend is requested.
        controller = Robolectric.buildActivity(OtherLotteryActivity.class, intent).create().start();
        activity = controller.get();
        if (keyFirst != 0) {
            RemoteTv.press(activity::dispatchKeyEvent, activity.getWindow().getDecorView(), keyFirst);
        }
        // Finishes the lifecycle. The title ending in "期开奖" is the sign that the newest draw
        // arrived.
        controller.postCreate(null).resume().visible();
        waitFor("the draw", () -> text(R.id.issue_title).endsWith("期开奖"));
        press(0);
    }

    /** Leaves the screen and comes back to it: the trend is requested again. */
    void comeBack() {
        backend.clearRequests();
        // Pause, stop, restart and resume stand for leaving the screen and returning. The log is
        // cleared first, so the wait matches only the new trend request.
        controller.pause().stop().restart().resume();
        waitFor("the trend again", () -> backend.requests().stream().anyMatch(r -> r.path.endsWith("trendChart.shtml")));
        press(0);
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    int count(int id) {
        View view = activity.findViewById(id);
        // A ListView reports its adapter's item count, including rows off screen; any other group
        // reports the children it holds.
        return view instanceof ListView ? ((ListView) view).getCount() : ((ViewGroup) view).getChildCount();
    }

    View focused() {
        return activity.getWindow().getDecorView().findFocus();
    }

    long todayIssues() {
        return backend.requests().stream().filter(r -> r.path.endsWith("todayIssue.shtml")).count();
    }

    /** A key (none for 0), the main looper until the answers it asked for are handled, then a second more for what they start. */
    void press(int code) {
        Screens.press(activity, code);
        Screens.press(activity, 0);
    }

    @Test
    public void theBallTrendShowsEachIssuesDrawOnce() {
        open(11);
        assertEquals("双色球", text(R.id.unti_title));
        // The issue list and the red trend rows both hold thirteen issues.
        assertEquals(13, count(R.id.issue_list));
        assertEquals(13, count(R.id.red_grid_view));
        // the newest row marks the drawn reds 01 07 08 18 28 32 with their numbers
        ViewGroup newest = activity.findViewById(R.id.red_grid_view);
        // The ball row sits under the id ll_blue_ball inside the newest red trend row; its seventh
        // child must read "07", one of the drawn reds.
        ViewGroup balls = ((ListView) newest).getChildAt(0).findViewById(R.id.ll_blue_ball);
        assertEquals("07", ((TextView) balls.getChildAt(6)).getText().toString());
        assertFalse("02".equals(((TextView) balls.getChildAt(1)).getText().toString()));
        assertEquals("2026147期开奖", text(R.id.issue_title));
        assertEquals("本期奖池：2233702964元", text(R.id.Prizepool));
        assertEquals(6, count(R.id.config_list));
        // Seven numbers for this type: six reds and one blue.
        assertEquals(7, count(R.id.win_number_layout));
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.win_number_text_size),
                ((TextView) ((ViewGroup) activity.findViewById(R.id.win_number_layout)).getChildAt(0)).getTextSize(), 0.5);
        assertEquals("已开奖", text(R.id.Status));
        // a list laid out before the newest draw's answer asks for that draw again
        long asked = todayIssues();

        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("2026146期开奖", text(R.id.issue_title));
        assertEquals("12", ((TextView) ((LinearLayout) activity.findViewById(R.id.win_number_layout)).getChildAt(0)).getText());
        press(KeyEvent.KEYCODE_DPAD_UP);
        assertEquals("2026147期开奖", text(R.id.issue_title));
        // Moving down and back up asks for only one more draw, so the newest draw is not fetched
        // again on return.
        assertEquals("the second visit comes from the cache", asked + 1, todayIssues());

        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        // RIGHT from the issue list enters the chart at its red header; LEFT goes back to the
        // list.
        assertEquals(activity.findViewById(R.id.red_header_container), focused());
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(activity.findViewById(R.id.issue_list).hasFocus());

        // left on the second issue: back again, the list and the panel both show the newest
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        comeBack();
        assertEquals("2026147期开奖", text(R.id.issue_title));
        assertEquals(0, ((ListView) activity.findViewById(R.id.issue_list)).getSelectedItemPosition());
        assertEquals(13, count(R.id.issue_list));
        assertEquals(13, count(R.id.red_grid_view));
        // After the return the headers are rebuilt once: 33 red columns and 16 blue, with no
        // duplicates.
        assertEquals(33, count(R.id.red_header_layout));
        assertEquals(16, count(R.id.blue_header_layout));
    }

    @Test
    public void theDigitTrendStepsThroughItsThreeColumnsAndBack() {
        // RIGHT before the chart is built has no column to go to
        open(4, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("排列三", text(R.id.unti_title));
        assertEquals(3, count(R.id.win_number_layout));
        ViewGroup columns = activity.findViewById(R.id.column_container);
        // Children 2 to 4 are the three digit columns that focus steps through.
        assertEquals("two header containers, then 百位 十位 个位", 5, columns.getChildCount());
        ListView balls = (ListView) ((ViewGroup) columns.getChildAt(2)).getChildAt(2);
        // Binds position 1 into the view made for position 0, the way a ListView recycles rows;
        // the reused row must still hold exactly ten balls.
        View reused = balls.getAdapter().getView(1, balls.getAdapter().getView(0, null, balls), balls);
        assertEquals("a reused row holds its own ten balls", 10, ((ViewGroup) reused.findViewById(R.id.number_ball_item)).getChildCount());

        // Focus goes to columns 2, 3 and 4, and a fourth RIGHT stays on column 4, the last one.
        for (int child : new int[] {2, 3, 4, 4}) {
            press(KeyEvent.KEYCODE_DPAD_RIGHT);
            assertEquals(columns.getChildAt(child), focused());
        }
        // LEFT walks back through columns 3 and 2; one more LEFT leaves the chart for the issue
        // list.
        for (int child : new int[] {3, 2}) {
            press(KeyEvent.KEYCODE_DPAD_LEFT);
            assertEquals(columns.getChildAt(child), focused());
        }
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(activity.findViewById(R.id.issue_list).hasFocus());

        comeBack();
        // Coming back must not add columns again; there are still five children.
        assertEquals(5, columns.getChildCount());
        assertEquals(13, count(R.id.issue_list));
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(columns.getChildAt(2), focused());
    }

    @Test
    public void anIssueTheServerDoesNotHoldShowsNothing() {
        // Removes the second issue's draw from type 13 and then moves down onto that issue. The
        // title and the seven numbers of the newest draw stay, even though one more request went
        // out.
        open(13);
        JsonObject all = backend.store().data.getAsJsonObject("draws");
        JsonArray held = all.getAsJsonArray("13");
        JsonArray fewer = held.deepCopy();
        fewer.remove(1);
        synchronized (backend.store()) {
            all.add("13", fewer);
        }
        try {
            long asked = todayIssues();
            press(KeyEvent.KEYCODE_DPAD_DOWN);
            assertEquals(asked + 1, todayIssues());
            assertEquals("2026147期开奖", text(R.id.issue_title));
            assertEquals(7, count(R.id.win_number_layout));
        } finally {
            synchronized (backend.store()) {
                // Restores the untouched array so later tests see every draw.
                all.add("13", held);
            }
        }
    }

    /** A draw 40 days ahead, so in a later month and maybe a later year, counts down. */
    @Test
    public void aDrawStillToComeShowsTheTimeLeft() {
        JsonObject newest = backend.store().data.getAsJsonObject("draws").getAsJsonArray("13").get(0).getAsJsonObject();
        String held = newest.get("openDate").getAsString();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        synchronized (backend.store()) {
            // Now plus 40 days plus 30 minutes, that is 3,456,000,000 + 1,800,000 ms. The extra
            // half hour keeps the countdown at "40天0小时" while the seconds until the screen
            // computes it pass. The string carries no zone, so it is written in Asia/Shanghai
            // time.
            newest.addProperty("openDate", format.format(new Date(System.currentTimeMillis() + 40 * 86400000L + 1800000L)));
        }
        try {
            open(13);
            assertTrue(text(R.id.Status), text(R.id.Status).startsWith("距离开奖时间\n40天0小时"));
        } finally {
            synchronized (backend.store()) {
                // Puts the original open date back even when the assertion fails.
                newest.addProperty("openDate", held);
            }
        }
    }
}
