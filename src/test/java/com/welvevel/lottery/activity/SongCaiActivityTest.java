/*
 * Drives SongCaiActivity, a ball-picking bet screen, with remote keys: picking red and blue balls,
 * the random pick, a bet list capped at five, removing a bet, switching lottery type, and paying
 * through a QR code dialog whose order status is polled. The issue on sale is taken as the newest
 * stored draw plus one. Orders are read from the backend's store, and getpaystatus requests are
 * counted per order number to check the polling rhythm. Every controller started is kept, so
 * tearDown can destroy them all and clear the login flag.
 */
package com.welvevel.lottery.activity;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welvevel.lottery.R;
import com.welvevel.lottery.popup.QrCodeDialog;
import com.welvevel.lottery.util.DataCache;
import com.welvevel.lottery.view.DoubleBallView;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.StandInBackend;

import static com.welvevel.lottery.Screens.logIn;
import static com.welvevel.lottery.Screens.pressFront;
import static com.welvevel.lottery.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SongCaiActivityTest {

    StandInBackend backend;
    /**
     * Each controller start() builds, so tearDown can destroy every screen a test opened.
     */
    final List<ActivityController<SongCaiActivity>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = StandInBackend.start();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    @After
    public void tearDown() {
        for (ActivityController<SongCaiActivity> controller : started) {
            controller.pause().stop().destroy();
        }
        DataCache.getInstance(RuntimeEnvironment.getApplication()).remove("islogin");
    }

    /** Opens the screen, as the entertainment tile does, once it shows the issue on sale. */
    SongCaiActivity start() {
        ActivityController<SongCaiActivity> controller = Robolectric.buildActivity(SongCaiActivity.class).setup();
        started.add(controller);
        SongCaiActivity activity = controller.get();
        TextView issue = activity.findViewById(R.id.headerTextOne);
        // The header shows the type 11 issue on sale, wrapped as "第（n）期".
        waitFor("the issue on sale", () -> issue.getText().toString().equals("第（" + onSale("11") + "）期"));
        return activity;
    }

    String onSale(String type) {
        synchronized (backend.store()) {
            JsonObject latest = backend.store().data.getAsJsonObject("draws").getAsJsonArray(type).get(0).getAsJsonObject();
            // Read under the store's monitor, as the tests' other store access is; a newest
            // issueNo of "100" gives "101".
            return String.valueOf(Long.parseLong(latest.get("issueNo").getAsString()) + 1);
        }
    }

    /** Presses the remote's keys in turn ("DOWN OK BACK ..."), to the open dialog when there is one. */
    static void keys(SongCaiActivity activity, String keys) {
        for (String key : keys.split(" ")) {
            // "OK" maps to DPAD_CENTER, and "BACK" to KEYCODE_BACK. "DOWN" has no KEYCODE_DOWN, so
            // it comes back as KEYCODE_UNKNOWN and falls through to KEYCODE_DPAD_DOWN.
            int code = key.equals("OK") ? KeyEvent.KEYCODE_DPAD_CENTER : KeyEvent.keyCodeFromString("KEYCODE_" + key);
            if (code == KeyEvent.KEYCODE_UNKNOWN) {
                code = KeyEvent.keyCodeFromString("KEYCODE_DPAD_" + key);
            }
            pressFront(activity, code);
        }
    }

    static View focused(SongCaiActivity activity) {
        return activity.getWindow().getDecorView().findFocus();
    }

    /** Presses one arrow until the view of that id has focus. */
    static void moveTo(SongCaiActivity activity, String arrow, int id) {
        // Stops after eight presses, so a wrong path fails the assertion instead of looping
        // forever.
        for (int i = 0; i < 8 && focused(activity).getId() != id; i++) {
            keys(activity, arrow);
        }
        assertEquals(id, focused(activity).getId());
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The remote's way to a bet: from the pay button up to the blue balls, then right into the bet list. */
    static final String TO_THE_BETS = "RIGHT UP RIGHT";
    /** From the first red ball's row down to the random pick button. */
    static final String TO_RANDOM_PICK = "DOWN DOWN DOWN DOWN LEFT";

    @Test
    public void picksBallsAndBetsWithTheRemote() {
        SongCaiActivity activity = start();
        DoubleBallView reds = activity.findViewById(R.id.redBalls);
        DoubleBallView blues = activity.findViewById(R.id.blueBalls);
        TextView total = activity.findViewById(R.id.totalLabel);
        assertEquals(33, reds.getChildCount());
        assertEquals(16, blues.getChildCount());

        // DOWN leaves the type grid for the first red ball; OK toggles its selection on and off.
        keys(activity, "DOWN OK");
        View ball = focused(activity);
        assertTrue(ball.isSelected());
        keys(activity, "OK");
        assertFalse(ball.isSelected());

        // The random pick selects six reds and one blue, seven in all, without adding a bet.
        keys(activity, TO_RANDOM_PICK + " OK");
        List<Integer> pick = new ArrayList<>(reds.collectSelected());
        pick.addAll(blues.collectSelected());
        assertEquals(7, pick.size());
        // The add button turns the selection into one 2 yuan bet and clears the balls.
        keys(activity, "RIGHT OK");
        assertEquals("共1注2元", total.getText().toString());
        assertEquals(List.of(pick), activity.redBets);
        assertTrue(reds.collectSelected().isEmpty());
        keys(activity, "LEFT OK RIGHT OK");
        assertEquals("共2注4元", total.getText().toString());

        keys(activity, TO_THE_BETS);
        VerticalGridView bets = activity.findViewById(R.id.betGrid);
        // Focus lands on one of the two bets; the bet at the other index (1 - row) is the one that
        // must remain after OK deletes the focused one.
        int row = bets.getChildAdapterPosition(focused(activity));
        List<Integer> kept = activity.redBets.get(1 - row);
        keys(activity, "OK");
        assertEquals(List.of(kept), activity.redBets);
        assertEquals("共1注2元", total.getText().toString());

        for (int i = 0; i < 8 && !activity.findViewById(R.id.typeGrid).hasFocus(); i++) {
            keys(activity, "UP");
        }
        assertTrue(activity.findViewById(R.id.typeGrid).hasFocus());
        TextView end = activity.findViewById(R.id.headerTextTwo);
        String endOf11 = end.getText().toString();
        // Switching to 大乐透 rebuilds the grids with 35 reds and 12 blues and a total of zero; going
        // back LEFT restores type 11's own bet and its 33 reds.
        keys(activity, "RIGHT");
        assertEquals("大乐透", ((TextView) focused(activity)).getText().toString());
        waitFor("the end time of 大乐透", () -> !end.getText().toString().equals(endOf11));
        assertTrue(end.getText().toString().startsWith("截止时间：20"));
        assertEquals("第（" + onSale("13") + "）期", ((TextView) activity.findViewById(R.id.headerTextOne)).getText().toString());
        assertEquals("红球：选择5个", ((TextView) activity.findViewById(R.id.redLabel)).getText().toString());
        assertEquals(35, reds.getChildCount());
        assertEquals(12, blues.getChildCount());
        assertEquals("共0注0元", total.getText().toString());
        keys(activity, "LEFT");
        assertEquals("共1注2元", total.getText().toString());
        assertEquals(33, reds.getChildCount());
    }

    @Test
    public void ballAndBetLimitsHold() {
        SongCaiActivity activity = start();
        DoubleBallView reds = activity.findViewById(R.id.redBalls);
        DoubleBallView blues = activity.findViewById(R.id.blueBalls);

        // This selects five reds. The list comes back in ascending order, 17 before 18, even
        // though 18 was picked before 17.
        keys(activity, "DOWN OK RIGHT OK RIGHT OK RIGHT OK DOWN OK LEFT");
        assertEquals(5, reds.collectSelected().size());
        // OK selects the sixth red. The seventh is refused with a toast and stays unselected.
        keys(activity, "OK LEFT OK");
        assertEquals("您红色球已经选够6个啦", toast());
        assertFalse(focused(activity).isSelected());
        assertEquals(List.of(6, 7, 8, 9, 17, 18), reds.collectSelected());

        // Adding with no blue picked is refused.
        moveTo(activity, "DOWN", R.id.addButton);
        keys(activity, "OK");
        assertEquals("您蓝色球还没有选够1个", toast());
        // One blue is allowed, so the second blue is refused and only ball 1 stays picked.
        keys(activity, "RIGHT UP OK RIGHT OK");
        assertEquals("您蓝色球已经选够1个啦", toast());
        assertEquals(List.of(1), blues.collectSelected());
        for (int i = 0; i < 8 && !(focused(activity) instanceof Button); i++) {
            keys(activity, "DOWN");
        }
        moveTo(activity, "LEFT", R.id.addButton);
        keys(activity, "OK");
        // A stored bet is the six reds followed by the blue.
        assertEquals(List.of(List.of(6, 7, 8, 9, 17, 18, 1)), activity.redBets);

        // OK on add with nothing picked now reports too few reds.
        keys(activity, "OK");
        assertEquals("您红色球还没有选够6个", toast());
        for (int i = 0; i < 4; i++) {
            keys(activity, "LEFT OK RIGHT OK");
        }
        // Four more random picks, each added, give five bets at 2 yuan each.
        assertEquals("共5注10元", ((TextView) activity.findViewById(R.id.totalLabel)).getText().toString());
        keys(activity, "LEFT OK RIGHT OK");
        // A sixth bet is refused, so the list stays at five.
        assertEquals("您最多只能投5注", toast());
        assertEquals(5, activity.redBets.size());
        for (List<Integer> bet : activity.redBets) {
            // The random pick stores its six reds sorted.
            List<Integer> sorted = new ArrayList<>(bet.subList(0, 6));
            sorted.sort(null);
            assertEquals(sorted, bet.subList(0, 6));
        }
    }

    @Test
    public void paysThroughTheQrCodeUntilTheOrderIsPaid() {
        logIn("10001", "uk-10001-5f3a9c", "demo", null);
        SongCaiActivity activity = start();
        // Builds two random bets and ends with focus on the pay button; the log is cleared after,
        // so status counts start at zero.
        keys(activity, "DOWN " + TO_RANDOM_PICK + " OK RIGHT OK LEFT OK RIGHT OK RIGHT");
        backend.clearRequests();
        keys(activity, "OK");
        waitFor("the pay dialog", () -> ShadowDialog.getLatestDialog() instanceof QrCodeDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("购彩需要支付：共2注4元", ((TextView) dialog.findViewById(R.id.qr_title)).getText().toString());
        assertNotNull(((ImageView) dialog.findViewById(R.id.qrcode)).getDrawable());
        // The number of the first order, used to find it in the store and in the status requests.
        String first = activity.pendingKeyOne;
        JsonObject order = order(first);
        assertEquals("10001", order.get("userId").getAsString());
        assertEquals(onSale("11"), order.get("issueNo").getAsString());
        assertEquals(4, order.get("amount").getAsInt());
        // The order's bets must match the list in the "r,r,r,r,r,r|b" text form.
        assertEquals(bets(activity.redBets), order.getAsJsonArray("bets"));

        // unpaid: asked every 1.5 s, until the dialog closes
        for (int polls = 1; polls <= 2; polls++) {
            // Before each 1.5 s step, polls - 1 requests have gone out; after it, one more has,
            // and the retry is posted again.
            assertEquals(polls - 1, statusRequests(first));
            ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
            int expected = polls;
            waitFor("poll " + polls, () -> statusRequests(first) == expected
                    && activity.handler.hasCallbacks(activity.payRetryOne));
        }
        keys(activity, "BACK");
        // BACK goes to the dialog through pressFront and closes it.
        assertFalse(dialog.isShowing());
        // an unpaid answer still on its way when the dialog closed asks no more
        activity.handlePayResponse("{\"status\":0}", activity.payRetryOne);
        assertFalse(activity.handler.hasCallbacks(activity.payRetryOne));
        // Three more intervals pass with no new request, so polling stopped when the dialog
        // closed.
        ShadowLooper.idleMainLooper(4500, TimeUnit.MILLISECONDS);
        assertEquals(2, statusRequests(first));

        // paying again makes a second order; once the stand-in marks it paid the dialog ends with success
        keys(activity, "OK");
        // A second pay press makes a new order held in pendingKeyTwo and shows the same dialog
        // again.
        waitFor("the second order", () -> activity.pendingKeyTwo != null && dialog.isShowing());
        String second = activity.pendingKeyTwo;
        // both orders pending: each is asked once a round, whichever answers come in
        for (int round = 1; round <= 3; round++) {
            ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
            int expected = round;
            waitFor("round " + round, () -> statusRequests(second) == expected
                    && activity.handler.hasCallbacks(activity.payRetryTwo));
        }
        assertTrue(dialog.isShowing());
        // Until this call the second order reads unpaid, so the dialog stays open.
        backend.markPaid(second);
        waitFor("下单成功", () -> {
            // Each check moves the clock 100 ms, so the next scheduled poll runs and gets the paid
            // answer.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return "下单成功".equals(toast());
        });
        assertFalse(dialog.isShowing());
        assertEquals("three rounds, then the paid answer", 4, statusRequests(second));
        assertNull(activity.pendingKeyOne);
        assertNull(activity.pendingKeyTwo);
        // The first order was never paid, and both pending keys are cleared once payment succeeds.
        assertFalse(backend.isPaid(first));
    }

    @Test
    public void payingNeedsBetsALoginAndTheIssueOnSale() {
        SongCaiActivity activity = start();
        // Paying with an empty bet list is refused with a toast.
        keys(activity, "DOWN DOWN DOWN DOWN DOWN RIGHT OK");
        assertEquals("您的投注列表为空", toast());
        // A random bet added and then paid while logged out is refused, and the account screen is
        // started.
        keys(activity, "LEFT LEFT OK RIGHT OK RIGHT OK");
        assertEquals("您还未登录，请先登录", toast());
        assertEquals(MyAccountActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // back from the account screen logged in, after a draw closed the issue shown: the stand-in refuses the order
        logIn("10001", "uk-10001-5f3a9c", "demo", null);
        // Pause and resume stand for coming back from the account screen, now logged in.
        started.get(0).pause().resume();
        JsonArray draws = backend.store().data.getAsJsonObject("draws").getAsJsonArray("11");
        JsonObject drawn = new JsonObject();
        drawn.addProperty("issueNo", onSale("11"));
        synchronized (backend.store()) {
            // Appends the new draw and shifts every entry one place right before setting it first.
            // For [a, b] the steps give [a, b, d], then [a, a, b], then [d, a, b], so the issue
            // the screen shows is no longer on sale.
            draws.add(drawn);
            for (int i = draws.size() - 1; i > 0; i--) {
                draws.set(i, draws.get(i - 1));
            }
            draws.set(0, drawn);
        }
        try {
            keys(activity, "OK");
            waitFor("the refusal", () -> toast().contains("不在销售中"));
        } finally {
            synchronized (backend.store()) {
                // Removes the added draw again; the shifted copies are the original entries, so
                // the array returns to its seed.
                draws.remove(drawn);
            }
        }
        // A refused order leaves no pending key and opens no QR dialog.
        assertNull(activity.pendingKeyOne);
        assertFalse(ShadowDialog.getLatestDialog() instanceof QrCodeDialog);

        activity.currentNo = null; // as left by a getCurrentLottery that failed (SongCaiCurrentNoCallback.onFailure)
        keys(activity, "OK");
        // With no current issue the pay press stops at a network error toast.
        assertEquals("网络异常", toast());
    }

    JsonObject order(String number) {
        synchronized (backend.store()) {
            // Read under the store's monitor; null if no order has that number.
            return backend.store().orders.get(number);
        }
    }

    long statusRequests(String number) {
        // Counts status requests for one order, matched on the ordernumber parameter.
        return backend.requests().stream().filter(r -> r.path.endsWith("/getpaystatus") && number.equals(r.param("ordernumber"))).count();
    }

    /** Bets as the order holds them: "r,r,r,r,r,r|b", two digits a ball. */
    static JsonArray bets(List<List<Integer>> bets) {
        JsonArray all = new JsonArray();
        for (List<Integer> bet : bets) {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < bet.size(); i++) {
                // Two digits a ball, "|" before index 6 and "," between the others:
                // [1,2,3,4,5,6,7] gives "01,02,03,04,05,06|07", and an eighth number would follow
                // with ",".
                text.append(i == 0 ? "" : i == 6 ? "|" : ",").append(String.format("%02d", bet.get(i)));
            }
            all.add(text.toString());
        }
        return all;
    }
}
