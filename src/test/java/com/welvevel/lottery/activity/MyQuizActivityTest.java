/*
 * Logs the demo user in, opens MyQuizActivity and walks its paged bet list with the remote. Each
 * test checks the page label, the two-column grid, the text on the bet cards, and the toasts at
 * either end. Focus moves along the first, previous, next and last buttons. Eight bets fit a page,
 * so nine seed bets make two pages. The login flag is removed after the test, so later tests start
 * logged out.
 */
package com.welvevel.lottery.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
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
import org.robolectric.shadows.ShadowToast;

import stubs.StandInBackend;

import static com.welvevel.lottery.Screens.logIn;
import static com.welvevel.lottery.Screens.press;
import static com.welvevel.lottery.Screens.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class MyQuizActivityTest {

    ActivityController<MyQuizActivity> controller;

    @Before
    public void setUp() throws Exception {
        StandInBackend.start();
        // Leaves touch mode so D-pad presses move focus among the page buttons.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    @After
    public void tearDown() {
        // Assumes the test built a controller; every test here does.
        controller.pause().stop().destroy();
        DataCache.getInstance(RuntimeEnvironment.getApplication()).remove("islogin");
    }

    static int focused(MyQuizActivity activity) {
        // Id of the focused view; it throws if nothing in the window holds focus.
        return activity.getWindow().getDecorView().findFocus().getId();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The demo user's nine seed bets: eight on page 1, the oldest on page 2, in two columns. */
    @Test
    public void theUsersBetsArePagedWithTheRemote() {
        logIn("10001", "uk-10001-5f3a9c", null, null);
        controller = Robolectric.buildActivity(MyQuizActivity.class).setup();
        MyQuizActivity activity = controller.get();
        // Waits for the first page's eight bets before reading the label, which is set from the
        // same answer.
        waitFor("page 1", () -> activity.items.size() == 8);
        press(activity, 0);
        assertEquals("第1页/共2页", activity.pageText.getText().toString());
        RecyclerView grid = activity.findViewById(R.id.grid);
        View first = grid.getChildAt(0);
        View second = grid.getChildAt(1);
        // Equal tops for the first two cards show the grid lays them side by side in two columns.
        assertEquals(first.getTop(), second.getTop());
        assertEquals("巴黎圣日耳曼", text(first, R.id.tv_footcup_myquiz_homeTeamName));
        assertEquals("投入积分：100", text(first, R.id.tv_footcup_myquiz_ordMoney));
        assertEquals("未猜中", text(first, R.id.tv_footcup_myquiz_cResult));
        assertEquals("待开奖", text(second, R.id.tv_footcup_myquiz_cResult));

        // DOWN then UP puts focus on the last-page button.
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(R.id.button_last, focused(activity));
        // From last-page, two LEFT presses pass next-page and stop on previous-page, whose OK on
        // page 1 only toasts.
        press(activity, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(R.id.button_prev, focused(activity));
        assertEquals("已经是第一页", ShadowToast.getTextOfLatestToast());
        // RIGHT moves to next-page, and OK loads page 2, which holds the one oldest bet.
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor("page 2", () -> activity.items.size() == 1);
        press(activity, 0);
        assertEquals("第2页/共2页", activity.pageText.getText().toString());
        first = grid.getChildAt(0);
        assertEquals("阿森纳", text(first, R.id.tv_footcup_myquiz_homeTeamName));
        assertEquals("获得积分：185", text(first, R.id.tv_footcup_myquiz_awardMoney));
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("已经是最后一页", ShadowToast.getTextOfLatestToast());

        // Two LEFT presses from next-page reach first-page, which jumps straight back to page 1.
        press(activity, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(R.id.button_first, focused(activity));
        assertEquals("第1页/共2页", activity.pageText.getText().toString());
        assertEquals(8, activity.items.size());
        // An unwon bet shows no award, and a bet still waiting for its draw shows no score.
        assertEquals("", text(grid.getChildAt(0), R.id.tv_footcup_myquiz_awardMoney));
        assertEquals("", text(grid.getChildAt(1), R.id.tv_footcup_myquiz_team_score));
        // Three RIGHT presses from first-page pass previous-page and next-page to reach last-page.
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(R.id.button_last, focused(activity));
        assertEquals("第2页/共2页", activity.pageText.getText().toString());
        assertEquals(1, activity.items.size());
    }
}
