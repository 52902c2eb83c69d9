/*
 * Drives the guessing-arena screen: a date strip, a ranking and the chosen day's matches. OK on an
 * open match opens BuyPointsDialog to bet points on one side. StandInBackend's Store holds users
 * and bets. setUp records the bet count, and tearDown trims the table back to it and restores the
 * seeded scores. The tests lock the store for every read or write because the backend's threads
 * may use it. start signs a user in only when given one, then waits for both lists and settles.
 */
package com.welvevel.lottery.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.welvevel.lottery.R;
import com.welvevel.lottery.bean.UseInfoBean;
import com.welvevel.lottery.popup.BuyPointsDialog;
import com.welvevel.lottery.util.DataCache;
import com.welvevel.lottery.util.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import stubs.StandInBackend;
import stubs.Store;

import static com.welvevel.lottery.Screens.logIn;
import static com.welvevel.lottery.Screens.press;
import static com.welvevel.lottery.Screens.settle;
import static com.welvevel.lottery.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class GuessArenaActivityTest {

    Store store;
    int betsBefore;
    ActivityController<GuessArenaActivity> controller;

    @Before
    public void setUp() throws Exception {
        store = StandInBackend.start().store();
        synchronized (store) {
            // The count taken before the test marks where this test's bets begin in the table.
            betsBefore = store.table("guessBets").size();
        }
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    /** Takes the bets back and gives the users their seed points again, for the other tests in this JVM. */
    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        DataCache.getInstance(RuntimeEnvironment.getApplication()).remove("islogin");
        synchronized (store) {
            // Removing at index betsBefore again and again drops every bet added after setUp while
            // keeping earlier ones.
            while (store.table("guessBets").size() > betsBefore) {
                store.table("guessBets").remove(betsBefore);
            }
            // Puts back the seed scores, 1000 for 10001 and 300 for 10002, whatever the test
            // changed.
            store.user("10001").addProperty("score", 1000);
            store.user("10002").addProperty("score", 300);
        }
    }

    GuessArenaActivity start(String userId, String userKey, String score) {
        if (userId != null) {
            logIn(userId, userKey, null, score);
        }
        controller = Robolectric.buildActivity(GuessArenaActivity.class).setup();
        GuessArenaActivity activity = controller.get();
        // The two lists fill from separate answers, so the wait ends only when each holds at least
        // one item.
        waitFor("the ranking and today's matches", () -> !activity.guessList.isEmpty() && !activity.matchList.isEmpty());
        settle(activity.getWindow().getDecorView(), 1000);
        return activity;
    }

    static BuyPointsDialog betDialog() {
        // getShownDialogs also lists dismissed dialogs, so only a BuyPointsDialog still showing
        // counts; null means none is open.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof BuyPointsDialog && d.isShowing()) {
                return (BuyPointsDialog) d;
            }
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int focused(Dialog dialog) {
        // Throws a NullPointerException if nothing in the dialog holds focus.
        return dialog.getWindow().getDecorView().findFocus().getId();
    }

    /** OK on the dialog's confirm button, then waits for the toast the bet's answer leads to. */
    static String confirm(BuyPointsDialog dialog) {
        // Counting toasts before the key lets the wait tell the answer's toast from older ones.
        int toasts = ShadowToast.shownToastCount();
        assertEquals(R.id.confirm, focused(dialog));
        press(dialog, KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor("the bet's answer", () -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aLoggedInUserBetsPointsOnASideOfTodaysMatch() {
        GuessArenaActivity activity = start("10001", "uk-10001-5f3a9c", "1000");
        // The strip opens with index 3, today, focused.
        View today = activity.dateGrid.getChildAt(3);
        assertTrue(today.hasFocus());
        assertEquals(DateUtils.formatMonthDay(new Date()), text(today, R.id.text));
        View leader = ((RecyclerView) activity.findViewById(R.id.guessGrid)).getChildAt(0);
        assertEquals("139****5678", text(leader, R.id.username));
        assertEquals("2225", text(leader, R.id.money));
        assertEquals("（已结束：1:2）", text(activity.matchGrid.getChildAt(0), R.id.result));
        View open = activity.matchGrid.getChildAt(1);
        assertEquals("1.82\n67%用户已选", text(open, R.id.home_odds));
        assertTrue(text(open, R.id.result).startsWith("（竞猜截止时间："));

        // Two DOWNs reach the second match and RIGHT moves to its away side, which gives
        // selectedIndex 1 and focusArea 2.
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(1, activity.selectedIndex);
        assertEquals(2, activity.focusArea);
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        BuyPointsDialog dialog = betDialog();
        assertEquals("利物浦（+0.5）VS曼彻斯特城", text(dialog.getWindow().getDecorView(), R.id.title));
        assertEquals("主负", text(dialog.getWindow().getDecorView(), R.id.result));
        assertEquals("1000", text(dialog.getWindow().getDecorView(), R.id.score));
        assertEquals(R.id.btn100, focused(dialog));
        // OK picks the focused 100-point button and DOWN moves focus to confirm, which confirm
        // requires.
        press(dialog, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("投注成功，使用100积分", confirm(dialog));

        assertFalse(dialog.isShowing());
        UseInfoBean cached = (UseInfoBean) DataCache.getInstance(activity).getAsObject("islogin");
        // The 100-point bet lowers the score in both the cached user and the store: 1000 - 100 =
        // 900.
        assertEquals("900", cached.userScore);
        synchronized (store) {
            assertEquals(900, store.user("10001").get("score").getAsInt());
            JsonObject bet = store.table("guessBets").get(betsBefore).getAsJsonObject();
            // The stored bet holds the second match's matchno and a cg of 0.
            assertEquals("002", bet.get("matchno").getAsString());
            assertEquals(0, bet.get("cg").getAsInt());
        }
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        // Reopening the dialog shows 900, so it reads the updated score.
        assertEquals("900", text(betDialog().getWindow().getDecorView(), R.id.score));

        // another day's row takes the focus itself, and OK bets on its home side first
        press(betDialog(), KeyEvent.KEYCODE_BACK);
        // Two UPs return focus to today (index 3) on the strip, and two RIGHTs move it to index 5,
        // whose single match then loads.
        press(activity, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_RIGHT);
        waitFor("the matches of the day after tomorrow", () -> activity.matchList.size() == 1);
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        // With only one match, that row itself takes focus on DOWN.
        assertTrue(activity.matchGrid.getChildAt(0).isFocused());
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("主胜", text(betDialog().getWindow().getDecorView(), R.id.result));
    }

    @Test
    public void okOnARowChecksTheMatchThenTheLogin() {
        GuessArenaActivity activity = start(null, null, null);
        // The first row is an ended match, so OK shows a toast and opens no dialog, even when
        // nobody is signed in.
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("比赛已结束", ShadowToast.getTextOfLatestToast());
        assertNull(betDialog());

        // The second row is open, so the login check comes next: a toast, no dialog, and
        // MyAccountActivity is started.
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("您还未登录，请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(betDialog());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyAccountActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theDialogOffersOnlyAffordablePointsAndSendsAnExpiredLoginBack() {
        // User 10002 starts with 300 points and a key that the backend answers with the
        // expired-login toast.
        GuessArenaActivity activity = start("10002", "uk-expired", "300");
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        BuyPointsDialog dialog = betDialog();
        assertEquals("主胜", text(dialog.getWindow().getDecorView(), R.id.result));
        // With 300 points btn200 stays enabled, while btn500 is disabled and unfocusable, so RIGHT
        // stops at btn200.
        assertTrue(dialog.findViewById(R.id.btn200).isEnabled());
        assertFalse(dialog.findViewById(R.id.btn500).isEnabled());
        assertFalse(dialog.findViewById(R.id.btn500).isFocusable());

        press(dialog, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(R.id.btn200, focused(dialog));
        // Focus alone does not choose an amount, so confirming gives a toast and the dialog stays
        // open.
        press(dialog, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("您还未选择投注积分", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        press(dialog, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(R.id.btn100, focused(dialog));
        // Choosing 100 and confirming reaches the backend, which refuses the key and sends the
        // user to MyAccountActivity.
        press(dialog, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("登录回话过期，请重新登录", confirm(dialog));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyAccountActivity.class.getName(), next.getComponent().getClassName());
        // The refused bet leaves the cached score at 300 and adds no bet to the store.
        assertEquals("300", ((UseInfoBean) DataCache.getInstance(activity).getAsObject("islogin")).userScore);
        synchronized (store) {
            assertEquals(betsBefore, store.table("guessBets").size());
        }
    }

    @Test
    public void theDateStripLoadsTheFocusedDayAndLocksAnEmptyOne() {
        GuessArenaActivity activity = start(null, null, null);
        // Three RIGHTs from today reach index 6, a day with no matches.
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT);
        waitFor("an empty day", () -> activity.matchList.isEmpty());
        // An empty day shows the footer, and DOWN has no row to reach, so focus stays on that
        // date.
        assertEquals(View.VISIBLE, activity.footerLayout.getVisibility());
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(activity.dateGrid.getChildAt(6).hasFocus());

        press(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        // LEFT moves to index 5, whose single match loads and hides the footer again.
        waitFor("the matches of the day after tomorrow", () -> activity.matchList.size() == 1);
        assertEquals(View.INVISIBLE, activity.footerLayout.getVisibility());
        assertEquals("本菲卡", activity.matchList.get(0).getHometeamname());
    }
}
