/*
 * Pages football results nine rows at a time from StandInBackend's answers. setUp starts the
 * backend and leaves touch mode, and every key goes through Screens.press so a page's answer lands
 * before the next key. shown renders the visible rows as text so that pages can be compared whole.
 * tearDown expects the test to have set controller.
 */
package com.welvevel.lottery.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.welvevel.lottery.R;
import com.welvevel.lottery.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.StandInBackend;

import static com.welvevel.lottery.Screens.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FootBallLotteryActivityTest {

    ActivityController<FootBallLotteryActivity> controller;
    FootBallLotteryActivity activity;

    @Before
    public void setUp() throws Exception {
        StandInBackend.start();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    void press(int code) {
        Screens.press(activity, code);
    }

    /** The rows shown: each one's home team, score and away team. */
    String shown() {
        ListView list = activity.findViewById(R.id.listView);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            for (int id : new int[] {R.id.match_guess_item_home, R.id.match_guess_item_score, R.id.match_guess_item_away}) {
                // Each row becomes its home team, score and away team separated by spaces, with a
                // newline after the away team, so the first line of shown() is the first row.
                rows.append(((TextView) row.findViewById(id)).getText()).append(id == R.id.match_guess_item_away ? "\n" : " ");
            }
        }
        return rows.toString();
    }

    @Test
    public void nineResultsAPageAndThePageButtonsStopAtTheEnds() {
        controller = Robolectric.buildActivity(FootBallLotteryActivity.class).setup();
        activity = controller.get();
        ListView list = activity.findViewById(R.id.listView);
        waitFor("the results", () -> list.getCount() > 0);
        // After the first rows arrive, the empty press settles the screen and waits for any
        // follow-up request.
        press(0);
        assertEquals(9, list.getCount());
        assertEquals("曼联 2:2 热刺\n", shown().substring(0, shown().indexOf('\n') + 1));
        assertEquals(activity.findViewById(R.id.button2), decorFocus());
        String first = shown();

        // Focus starts on button2, and OK there on the first page leaves the rows unchanged.
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(first, shown());
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(activity.findViewById(R.id.button3), decorFocus());
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        // OK on button3 gives a page of five rows, and a second OK keeps those five, so paging
        // stops at the last page.
        assertEquals(5, list.getCount());
        assertEquals("法兰克福 1:2 斯图加特\n", shown().substring(0, shown().indexOf('\n') + 1));
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(5, list.getCount());
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        // LEFT moves focus back to button2, whose OK brings back exactly the first page.
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(first, shown());
    }

    View decorFocus() {
        // Searches the whole window, not just the list, so a focused button is found.
        return activity.getWindow().getDecorView().findFocus();
    }
}
