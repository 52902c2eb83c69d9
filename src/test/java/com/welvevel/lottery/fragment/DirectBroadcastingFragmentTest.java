package com.welvevel.lottery.fragment;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welvevel.lottery.R;
import com.welvevel.lottery.Screens;
import com.welvevel.lottery.activity.LiveDetailActivity;
import com.welvevel.lottery.activity.MainActivity;
import com.welvevel.lottery.activity.MyAccountActivity;
import com.welvevel.lottery.activity.TabFragmentFactory;
import com.welvevel.lottery.bean.PlayList;
import com.welvevel.lottery.bean.RedAdnYellowCardBean;
import com.welvevel.lottery.util.DataCache;
import com.welvevel.lottery.util.DateUtils;
import com.welvevel.lottery.view.FocusTitles;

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
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import stubs.StandInBackend;

import static com.welvevel.lottery.Screens.logIn;
import static com.welvevel.lottery.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live centre tab against the stand-in, driven by the remote. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class DirectBroadcastingFragmentTest {

    /**
     * Set in setUp and openLiveCentre; controller stays null if a test never opened the screen,
     * which tearDown checks for.
     */
    StandInBackend backend;
    ActivityController<MainActivity> controller;
    MainActivity activity;
    DirectBroadcastingFragment live;

    @Before
    public void setUp() throws Exception {
        backend = StandInBackend.start();
        backend.clearRequests();
        // Touch mode is turned off so views take focus as they do under a remote.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    @After
    public void tearDown() {
        // These are the login flag, the follow list and the per-match markers that the follow test
        // leaves behind.
        DataCache cache = DataCache.getInstance(RuntimeEnvironment.getApplication());
        cache.remove("islogin");
        cache.remove("attenationList");
        cache.remove("3210001");
        cache.remove("3210002");
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Starts the main screen, moves to the live centre tab and waits for both list loads (first view, timer). */
    void openLiveCentre() {
        // The title strip gets focus first, so a single RIGHT lands on tab 1. The fragment comes
        // from the shared TabFragmentFactory instance.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ((FocusTitles) activity.findViewById(R.id.focusTiles)).requestFocus();
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        live = (DirectBroadcastingFragment) TabFragmentFactory.getInstance().getFragment(1);
        // Both loads must have been requested and ten matches parsed before any row is read.
        waitFor("two list loads", () -> listRequests() == 2 && live.matches.size() == 10);
        // The extra half second of wall time lets the second answer land, so the list is not
        // replaced mid-test.
        long settled = System.currentTimeMillis() + 500;
        waitFor("the second answer", () -> System.currentTimeMillis() > settled);
    }

    long listRequests() {
        // Counts only list requests; other calls made by the tab are ignored.
        return backend.requests().stream().filter(r -> r.path.equals("/app/jsbf/mlist")).count();
    }

    void press(int code) {
        Screens.pressAndIdle(activity, code);
    }

    /** DOWN to the next row (a row below the list's edge takes a scroll first), then waits for its first goals. */
    void downTo(int row) {
        // Usually one DOWN moves a row; when the row sits below the visible edge, a press goes to
        // scrolling first. At most three presses are tried. Row 4, for example, must show "5/10".
        for (int i = 0; i < 3 && !text(R.id.indexText).equals(row + 1 + "/10"); i++) {
            press(KeyEvent.KEYCODE_DPAD_DOWN);
        }
        assertEquals(row + 1 + "/10", text(R.id.indexText));
        List<String> goals = new ArrayList<>();
        // The expected goals are the match's stored events of type GOAL, PENALTY or HEAD, in
        // stored order. A page holds at most four, so six goals give the first four and three
        // goals give all three.
        JsonObject match = backend.store().find("liveMatches", "id", live.matches.get(row).getId());
        for (JsonElement e : match.getAsJsonArray("events")) {
            if (e.getAsJsonObject().get("event").getAsString().matches("GOAL|PENALTY|HEAD")) {
                goals.add(e.getAsJsonObject().get("player").getAsString());
            }
        }
        List<String> page = goals.subList(0, Math.min(4, goals.size()));
        waitFor("the goals of row " + row, () -> players(live.cards).equals(page));
    }

    static List<String> players(List<RedAdnYellowCardBean.DataBean> events) {
        return events.stream().map(RedAdnYellowCardBean.DataBean::getPlayer).collect(Collectors.toList());
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    View focused() {
        return activity.getWindow().getDecorView().findFocus();
    }

    @Test
    public void todaysMatchesShowTheirStatusAndTheSelectedMatchPagesItsGoals() {
        openLiveCentre();
        String[] statuses = new String[10];
        for (int i = 0; i < 10; i++) {
            // Passing a null convertView inflates a fresh row, independent of what the list has on
            // screen.
            View row = live.matchAdapter.getView(i, null, live.matchListView);
            statuses[i] = ((TextView) row.findViewById(R.id.atime)).getText() + "" + ((TextView) row.findViewById(R.id.sx)).getText();
        }
        // Ten rows are expected: two first-half minutes, two second-half, two ended, three not
        // started and one cancelled, in that order.
        assertTrue(String.join(",", statuses), String.join(",", statuses)
                .matches("上\\d+',上\\d+',下\\d+',下\\d+',已结束,已结束,未开赛,未开赛,未开赛,已取消"));
        View bayern = live.matchAdapter.getView(4, null, live.matchListView);
        // The score fields run half home, full home, full away, half away, then red and yellow
        // cards for home and away.
        assertEquals("德甲 拜仁慕尼黑 多特蒙德 一球半 3 4 3 2 0 2 1 3", String.join(" ",
                texts(bayern, R.id.tv_play_title, R.id.tv_play_home_team, R.id.tv_play_away_team, R.id.tv_play_handicap,
                        R.id.tv_play_half_home_score, R.id.tv_play_full_home_score, R.id.tv_play_full_away_score,
                        R.id.tv_play_half_away_score, R.id.tv_play_home_red, R.id.tv_play_home_yellow,
                        R.id.tv_play_away_red, R.id.tv_play_away_yellow)));
        View notStarted = live.matchAdapter.getView(6, null, live.matchListView);
        assertEquals(View.GONE, notStarted.findViewById(R.id.rv_play_card).getVisibility());
        assertEquals(View.GONE, notStarted.findViewById(R.id.ll_play_score).getVisibility());

        // DOWN from the tab strip lands on the first row's detail button, and the header shows
        // that row's teams.
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(R.id.bt_play_detail, focused().getId());
        assertEquals("山东泰山\tVS\t上海海港", text(R.id.teamsText));
        for (int row = 1; row <= 4; row++) {
            downTo(row);
        }
        assertEquals("拜仁慕尼黑\tVS\t多特蒙德", text(R.id.teamsText));
        // The date text holds the day before its first tab, and it must be today's date.
        assertEquals(DateUtils.formatChineseDate(DateUtils.formatDate(new Date())), text(R.id.dateText).split("\t")[0]);
        List<String> firstPage = players(live.cards);

        // Two RIGHTs go from the detail button to the previous-page button. On the first page,
        // pressing it only toasts.
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(R.id.prevButton, focused().getId());
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("当前已是第一页", ShadowToast.getTextOfLatestToast());
        // The next page holds this match's remaining three goals, the third marked as a penalty.
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(3, live.cards.size());
        assertEquals("(点球)", ((TextView) live.cardAdapter.getView(2, null, live.matchListView).findViewById(R.id.match_event_home_event)).getText());
        // Next on the last page toasts instead of moving.
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("当前已是最后一页", ShadowToast.getTextOfLatestToast());
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(firstPage, players(live.cards));
        // another match selected while the second page shows starts on its own first page
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        for (int i = 0; i < 3 && !text(R.id.indexText).equals("4/10"); i++) {
            press(KeyEvent.KEYCODE_DPAD_UP);
        }
        Screens.quiet();
        waitFor("the goals of row 3", () -> text(R.id.indexText).equals("4/10") && !players(live.cards).equals(firstPage));
        // The new match must be on its first page, which the previous-page toast proves.
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(R.id.prevButton, focused().getId());
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("当前已是第一页", ShadowToast.getTextOfLatestToast());

        // an ended match without events, then a match not yet started: no events asked, nothing to page
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(R.id.bt_play_detail, focused().getId());
        // The log is cleared so the check below sees only requests made while moving to rows 5 and
        // 6.
        backend.clearRequests();
        downTo(5);
        downTo(6);
        // 3210007 is the id of the not-started match, so no request may mention it.
        assertTrue(backend.requests().stream().noneMatch(r -> String.valueOf(r.param("data")).contains("3210007")));
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(R.id.prevButton, focused().getId());
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        // With no events at all, paging toasts the no-data text.
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }

    static List<String> texts(View row, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void followNeedsALoginAndTheDetailButtonOpensTheMatch() {
        openLiveCentre();
        // CENTER on the first row's detail button opens LiveDetailActivity with that match's id,
        // teams, status and start time as extras.
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveDetailActivity.class.getName(), detail.getComponent().getClassName());
        PlayList.DataBean first = live.matches.get(0);
        assertEquals("3210001 山东泰山 上海海港 6 " + first.getStartTime(), String.join(" ", detail.getStringExtra("matchId"),
                detail.getStringExtra("homeTeam"), detail.getStringExtra("awayTeam"), detail.getStringExtra("status"),
                detail.getStringExtra("startTime")));

        // Without a login the follow button opens MyAccountActivity and writes no follow list.
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("关注", ((TextView) focused()).getText().toString());
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyAccountActivity.class.getName(), login.getComponent().getClassName());
        DataCache cache = DataCache.getInstance(activity);
        assertNull(cache.getObject("attenationList"));

        // After logging in the same press follows the match. It toasts, switches the label to
        // unfollow and stores "Y" under the match id.
        logIn("10001", "uk-10001-5f3a9c", null, null);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor("the follow answer", () -> "添加关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("取消\n关注", ((TextView) focused()).getText().toString());
        assertEquals("Y", cache.get("3210001"));
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        // The cached list keeps follow order; the newest collect request carries only the newly
        // followed match and its start time.
        waitFor("the second follow", () -> ids(cache).equals(List.of("3210001", "3210002")));
        assertEquals("{\"data\":[{\"id\":\"3210002\",\"startTime\":\"" + live.matches.get(1).getStartTime() + "\"}]}",
                backend.requests().stream().filter(r -> r.path.equals("/app/jsbf/collect")).reduce((a, b) -> b).get().param("data"));

        press(KeyEvent.KEYCODE_DPAD_UP);
        assertEquals("取消\n关注", ((TextView) focused()).getText().toString());
        // Unfollowing is asserted without waiting: the toast, the list without 3210001 and the
        // removed marker are all in place right after the press.
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("3210002"), ids(cache));
        assertNull(cache.get("3210001"));
    }

    @SuppressWarnings("unchecked")
    static List<String> ids(DataCache cache) {
        List<PlayList.DataBean> list = (List<PlayList.DataBean>) cache.getObject("attenationList");
        // A missing follow list counts as empty.
        return list == null ? List.of() : list.stream().map(PlayList.DataBean::getId).collect(Collectors.toList());
    }

    @Test
    public void theListIsPolledWhileTheScreenIsShown() {
        openLiveCentre();
        controller.pause();
        backend.clearRequests();
        // Resuming sends exactly one list request, typed "5" and dated today.
        controller.resume();
        waitFor("a list request on resume", () -> listRequests() == 1);
        assertEquals("{\"type\":\"5\",\"date\":\"" + DateUtils.formatDate(new Date()) + "\"}",
                backend.requests().get(0).param("data"));
        // While paused no list request may arrive within 300 ms. The final resume leaves the
        // screen resumed for tearDown's pause.
        controller.pause();
        backend.clearRequests();
        long later = System.currentTimeMillis() + 300;
        waitFor("a while", () -> System.currentTimeMillis() > later);
        assertFalse(listRequests() > 0);
        controller.resume();
    }
}
