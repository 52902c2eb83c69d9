/*
 * Drives LiveDetailActivity under Robolectric on a landscape TV configuration, with a
 * StandInBackend started before each test and keys sent through Screens.pressAndIdle. Each test
 * first calls open, which builds the activity from match extras and stores the controller and
 * activity in the fields every helper reads. The helpers read rendered state back: grid and count
 * give a RecyclerView and its item count, row flattens one bound row into its TextView texts, and
 * live reaches the LiveFragment at pager position 0 so tests can start its refreshes directly.
 * tearDown destroys only an activity that open actually built.
 */
package com.welvevel.lottery.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.welvevel.lottery.R;
import com.welvevel.lottery.Screens;
import com.welvevel.lottery.fragment.LiveFragment;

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

import stubs.StandInBackend;

import static com.welvevel.lottery.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The live detail screen, its tabs and its three pages (text and events, line-up, statistics), against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class LiveDetailActivityTest {

    /**
     * Replaced in every setUp; messageRequests reads its request log.
     */
    StandInBackend backend;
    ActivityController<LiveDetailActivity> controller;
    LiveDetailActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = StandInBackend.start();
        // Out of touch mode, views take focus as they do under a remote, so hasFocus and findFocus
        // reflect D-pad navigation.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    @After
    public void tearDown() {
        // The controller is still null when a test fails before open, and calling pause on it
        // would throw over the real failure.
        if (controller != null) {
            Screens.quiet();
            // Runs the rest of the lifecycle so each test ends with its activity destroyed.
            controller.pause().stop().destroy();
        }
    }

    /** Opens the detail of a seeded match with the extras the live centre's detail button sends. */
    void open(String matchId, String home, String away, String status) {
        // The startTime here is the same string the refresh test later passes to requestCardStats.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveDetailActivity.class)
                .putExtra("matchId", matchId).putExtra("homeTeam", home).putExtra("awayTeam", away)
                .putExtra("status", status).putExtra("startTime", "2026-01-01 19:30");
        // setup() takes the activity through create, start and resume and makes it visible.
        controller = Robolectric.buildActivity(LiveDetailActivity.class, intent).setup();
        activity = controller.get();
        // Key code 0 is KEYCODE_UNKNOWN, so this press asks for no navigation; the tests use
        // press(0) the same way after setup and after waits.
        press(0);
    }

    void press(int code) {
        Screens.pressAndIdle(activity, code);
    }

    RecyclerView grid(int id) {
        return activity.findViewById(id);
    }

    /** The texts of a grid row's views in order (the row's own TextViews, depth first). */
    List<String> row(int gridId, int position) {
        List<String> texts = new ArrayList<>();
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, which
        // would throw here, so tests only ask for rows on screen.
        collect(grid(gridId).findViewHolderForAdapterPosition(position).itemView, texts);
        return texts;
    }

    /**
     * Depth first and in child order, so a row's texts keep their on-screen order; views that are
     * neither TextView nor ViewGroup, such as images, add nothing.
     */
    static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    int count(int gridId) {
        // Yields 0 before any adapter is set, so waitFor conditions can poll before data arrives
        // without throwing.
        return grid(gridId).getAdapter() == null ? 0 : grid(gridId).getAdapter().getItemCount();
    }

    /** The live page, as the pager holds it. */
    LiveFragment live() {
        // The casts hold only while the pager's adapter is a FragmentPagerAdapter and page 0 is a
        // LiveFragment; anything else throws ClassCastException.
        return (LiveFragment) ((androidx.fragment.app.FragmentPagerAdapter) activity.pager.getAdapter()).getItem(0);
    }

    int focusedId() {
        // findFocus returns null when nothing holds focus, and this then throws.
        return activity.getWindow().getDecorView().findFocus().getId();
    }

    @Test
    public void theTabsNameThePagesAndFollowTheFocus() {
        open("3210005", "拜仁慕尼黑", "多特蒙德", "100");
        // Three tabs, one per page; tab 0 starts focused.
        assertEquals(3, activity.tabGrid.getChildCount());
        assertEquals(List.of("文字直播", "阵容", "技术统计"), List.of(tab(0).getText().toString(),
                tab(1).getText().toString(), tab(2).getText().toString()));
        assertTrue(tab(0).hasFocus());

        // RIGHT moves focus to tab 1 and the pager follows; liveImage must then be centred under
        // that tab to within 1 pixel.
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(1, activity.pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.liveImage.getVisibility());
        int[] at = new int[2];
        tab(1).getLocationOnScreen(at);
        assertEquals(at[0] + tab(1).getWidth() / 2f, activity.liveImage.getX() + activity.liveImage.getWidth() / 2f, 1f);

        // The reverse direction: turning the pager in code must move focus onto the matching tab.
        activity.pager.setCurrentItem(2);
        press(0);
        assertTrue(tab(2).hasFocus());
        assertEquals(2, activity.pager.getCurrentItem());
    }

    TextView tab(int i) {
        return activity.tabGrid.getChildAt(i).findViewById(R.id.textView);
    }

    @Test
    public void textPagesTenAndEventsTwelveAtATime() {
        open("3210005", "拜仁慕尼黑", "多特蒙德", "100");
        // Text pages hold 10 rows and event pages 12, so both grids full means both first pages
        // have loaded.
        waitFor("text and events", () -> count(R.id.textLiveGrid) == 10 && count(R.id.cardGrid) == 12);
        press(0);
        // Row 0 is the latest minute: the text runs newest first, which is why the last page ends
        // on the first minute.
        assertEquals(List.of("90'", "全场比赛结束。"), row(R.id.textLiveGrid, 0));
        // goals first, in order, then the cards
        assertTrue(row(R.id.cardGrid, 0).contains("8'"));
        // Rows 0 to 6 are goals, the last a penalty at 74', and row 7 is the first card at 22', so
        // goals are listed before any card.
        assertTrue(row(R.id.cardGrid, 6).containsAll(List.of("74'", "(点球)")));
        assertTrue(row(R.id.cardGrid, 7).contains("22'"));

        // DOWN from the tabs lands on the text page's previous button; OK there on page 1 only
        // toasts.
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(R.id.textPrevButton, focusedId());
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("当前已是第一页", ShadowToast.getTextOfLatestToast());
        // RIGHT to the next button, then two OKs: page 3 holds 3 rows, so this match has 23 text
        // entries (10 + 10 + 3).
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(3, count(R.id.textLiveGrid));
        assertEquals(List.of("1'", "比赛开始，拜仁慕尼黑开球。"), row(R.id.textLiveGrid, 2));
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("当前已是最后一页", ShadowToast.getTextOfLatestToast());

        // RIGHT from the text next button crosses to the events' previous button, then on to their
        // next button; page 2 holds 1 row, so there are 13 events.
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(R.id.cardPrevButton, focusedId());
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(1, count(R.id.cardGrid));
        assertTrue(row(R.id.cardGrid, 0).contains("88'"));
        // a refresh shows the first page and pages on from it
        live().requestCardStats("3210005", "100", "2026-01-01 19:30");
        waitFor("the refresh", () -> count(R.id.cardGrid) == 12);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(1, count(R.id.cardGrid));
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(12, count(R.id.cardGrid));
    }

    @Test
    public void textPagesWithoutEventsAndAfterARefresh() {
        // a goalless match without cards: the text buttons still page the text
        open("3210006", "国际米兰", "AC米兰", "100");
        waitFor("text", () -> count(R.id.textLiveGrid) == 10);
        // DOWN then RIGHT reaches the text next button even with no events; page 2 holds 2 rows,
        // so this match has 12 text entries.
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(2, count(R.id.textLiveGrid));
        // open overwrites controller, so the first activity is destroyed here before the second
        // opens.
        tearDown();

        // a live match: its timer loads at once; the minute's refresh shows the first page and pages on from it
        open("3210001", "山东泰山", "上海海港", "6");
        waitFor("text", () -> count(R.id.textLiveGrid) == 10);
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        // Row 0 of page 2, kept to compare with what paging shows after the refresh.
        List<String> second = row(R.id.textLiveGrid, 0);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(3, count(R.id.textLiveGrid));
        // The refresh reloads page 1 (10 rows) while focus stays on the next button.
        live().requestTextLive("3210001");
        waitFor("the refresh", () -> count(R.id.textLiveGrid) == 10);
        press(0);
        // The first row differs from the saved one, so the refresh shows page 1 rather than the
        // page that was open.
        assertNotEquals(second, row(R.id.textLiveGrid, 0));
        int toasts = ShadowToast.shownToastCount();
        // One OK goes to page 2 without a toast and shows the saved row, so paging continues from
        // page 1.
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(second, row(R.id.textLiveGrid, 0));
    }

    @Test
    public void aLiveMatchsRefreshStartsAgainWhenItsTextPageComesBack() {
        open("3210001", "山东泰山", "上海海港", "6");
        waitFor("text", () -> count(R.id.textLiveGrid) == 10);
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        // Cleared while the statistics page shows, so only requests made after returning to the
        // text page are counted.
        backend.clearRequests();
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(0, activity.pager.getCurrentItem());
        // Coming back to page 0 must fetch the text again, and the idle press that follows must
        // leave it at exactly one request, not a doubled refresh.
        waitFor("the text refresh", () -> messageRequests() >= 1);
        press(0);
        assertEquals(1, messageRequests());
    }

    long messageRequests() {
        // Counts the requests whose path ends with /message.
        return backend.requests().stream().filter(r -> r.path.endsWith("/message")).count();
    }

    @Test
    public void theLineupPutsTheStartersOnThePitchAndListsTheBenches() {
        open("3210001", "山东泰山", "上海海港", "6");
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(1, activity.pager.getCurrentItem());
        // Both benches hold 5 players; each bench row reads shirt number, name and position.
        waitFor("the line-up", () -> count(R.id.homeBenchGrid) == 5 && count(R.id.awayBenchGrid) == 5);
        press(0);
        assertEquals("山东泰山", ((TextView) activity.findViewById(R.id.homeNameText)).getText().toString());
        assertEquals(List.of("13", "胡卓", "门将"), row(R.id.homeBenchGrid, 0));
        assertEquals(List.of("25", "熊海", "前锋"), row(R.id.awayBenchGrid, 4));
        ViewGroup pitch = activity.findViewById(R.id.pitchLayout);
        // 22 pitch children means 11 starters per side, the first eleven children one side and the
        // last eleven the other.
        assertEquals(22, pitch.getChildCount());
        // The same offset in each eleven holds the same shirt number here: children 5 and 16 are
        // both number 1, children 0 and 11 both number 12.
        assertEquals(List.of("1", "李帆"), player(pitch, 5));
        assertEquals(List.of("1", "秦晨"), player(pitch, 16));
        assertEquals(List.of("12", "尹龙"), player(pitch, 0));
        assertEquals(List.of("30", "夏航"), player(pitch, 10));
        assertEquals(List.of("12", "秦嘉豪"), player(pitch, 11));
    }

    static List<String> player(ViewGroup pitch, int i) {
        List<String> texts = new ArrayList<>();
        collect(pitch.getChildAt(i), texts);
        return texts;
    }

    @Test
    public void statisticsShowPossessionTheCountedEventsAndTheCards() {
        open("3210005", "拜仁慕尼黑", "多特蒙德", "100");
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(2, activity.pager.getCurrentItem());
        // Eight statistic rows; each row's texts are the two teams' counts with the label between
        // them, joined by spaces below.
        waitFor("the statistics", () -> count(R.id.grid_statistic) == 8);
        press(0);
        List<String> percent = new ArrayList<>();
        // The possession view holds both percentages, which sum to 100.
        collect(activity.findViewById(R.id.statistic_percent), percent);
        assertEquals(List.of("58%", "42%"), percent);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            rows.add(String.join(" ", row(R.id.grid_statistic, i)));
        }
        assertEquals(List.of("19 射门 13", "9 射正 6", "12 犯规 16", "8 角球 5", "2 越位 3", "4 救球 6", "0 红牌 1", "2 黄牌 3"), rows);
    }
}
