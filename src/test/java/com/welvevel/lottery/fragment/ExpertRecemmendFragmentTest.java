package com.welvevel.lottery.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welvevel.lottery.R;
import com.welvevel.lottery.activity.MainActivity;
import com.welvevel.lottery.activity.MyAccountActivity;
import com.welvevel.lottery.activity.TabFragmentFactory;
import com.welvevel.lottery.bean.ExpertsRecommend;
import com.welvevel.lottery.bean.Recemmend;
import com.welvevel.lottery.popup.QrCodeDialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.RemoteTv;
import stubs.StandInBackend;

import static com.welvevel.lottery.Screens.logIn;
import static com.welvevel.lottery.Screens.settle;
import static com.welvevel.lottery.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class ExpertRecemmendFragmentTest {

    StandInBackend backend;
    ActivityController<MainActivity> controller;
    /**
     * Order numbers that existed before the test; tearDown keeps only these in orders and
     * paidOrders.
     */
    final List<String> ordersBefore = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = StandInBackend.start();
        // The store is locked because the backend's own threads write to it.
        synchronized (backend.store()) {
            ordersBefore.addAll(backend.store().orders.keySet());
        }
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    /** Closes the screen (MainActivity lets go of the shared tab pages) and drops the orders the test made. */
    @After
    public void tearDown() {
        // Every test calls start, so controller is always set here.
        controller.pause().stop().destroy();
        DataCache.getInstance(RuntimeEnvironment.getApplication()).remove("islogin");
        synchronized (backend.store()) {
            backend.store().orders.keySet().retainAll(ordersBefore);
            backend.store().paidOrders.retainAll(ordersBefore);
        }
    }

    /** The expert picks tab with its rows loaded; the remote on the title bar's tab 3. */
    ExpertRecemmendFragment start(boolean loggedIn) {
        if (loggedIn) {
            logIn("10001", "uk-10001-5f3a9c", null, null);
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.findViewById(R.id.focusTiles).requestFocus();
        // Three RIGHTs from the title strip reach tab 3.
        press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT);
        ExpertRecemmendFragment page = (ExpertRecemmendFragment) TabFragmentFactory.getInstance().getFragment(3);
        // Four rows must be parsed and the grid must have drawn at least one child before keys are
        // sent.
        waitFor("the picks", () -> page.recommendList.size() == 4 && page.gridView.getChildCount() > 0);
        // Called with no codes, press only settles the screen.
        press();
        return page;
    }

    void press(int... codes) {
        View decor = controller.get().getWindow().getDecorView();
        for (int code : codes) {
            RemoteTv.press(controller.get()::dispatchKeyEvent, decor, code);
        }
        settle(decor, 1000);
    }

    int focused() {
        return controller.get().getWindow().getDecorView().findFocus().getId();
    }

    static QrCodeDialog qrDialog() {
        // Only a dialog still showing counts; a dismissed one left in the shown list is skipped,
        // and null means none is up.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof QrCodeDialog && d.isShowing()) {
                return (QrCodeDialog) d;
            }
        }
        return null;
    }

    @Test
    public void aPickIsPaidForThroughItsQrCodeAndThenShown() {
        ExpertRecemmendFragment page = start(true);
        // The top row has buyState 2 and the next row 1; the second row starts with Bayern because
        // the open picks after the top row are dropped.
        assertEquals(2, page.recommendList.get(0).buyState);
        assertEquals("利物浦", page.recommendList.get(0).getList().get(0).getHomeTeam());
        // the open picks after the top row are left out, both of them
        assertEquals("拜仁慕尼黑", page.recommendList.get(1).getList().get(0).getHomeTeam());
        assertEquals(1, page.recommendList.get(1).buyState);
        View top = page.gridView.getChildAt(0);
        assertEquals("利物浦", ((TextView) top.findViewById(R.id.bet_left_content)).getText().toString());

        // DOWN then RIGHT reaches the top row's buy button, which only toasts.
        press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(R.id.btnBuy1, focused());
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("抱歉！暂不支持购买", ShadowToast.getTextOfLatestToast());

        // LEFT reaches the pay button, and its QR dialog title states the 20-yuan price.
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(R.id.btnPay1, focused());
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor("the QR dialog", () -> qrDialog() != null);
        assertEquals("获取本场比赛专家推荐需要支付：20元", QrCodeDialog.getTitleView().getText().toString());
        String order;
        synchronized (backend.store()) {
            // The value the loop ends on is taken as the order this payment created; it must be
            // for pick e101 at 20.
            JsonObject last = null;
            for (JsonObject o : backend.store().orders.values()) {
                last = o;
            }
            assertEquals("e101", last.get("pickId").getAsString());
            assertEquals("20", last.get("amount").getAsString());
            order = last.get("orderNumber").getAsString();
        }
        backend.clearRequests();
        // Each pass settles the dialog's window so its status poll runs, until a request carries
        // this order number.
        waitFor("a pay-status poll", () -> {
            settle(qrDialog().getWindow().getDecorView(), 100);
            return backend.requests().stream().anyMatch(r -> order.equals(r.param("ordernumber")));
        });
        assertTrue(qrDialog().isShowing());

        // Once the backend marks the order paid, the next poll ends in the success toast.
        backend.markPaid(order);
        waitFor("the payment", () -> {
            settle(controller.get().getWindow().getDecorView(), 100);
            return "支付成功".equals(ShadowToast.getTextOfLatestToast());
        });
        // The dialog is gone, the pick is stored as bought in the "recommend" preferences, and its
        // content replaces the pay button.
        assertTrue(qrDialog() == null);
        assertTrue(controller.get().getSharedPreferences("recommend", 0).getBoolean("e101", false));
        assertEquals(View.VISIBLE, top.findViewById(R.id.rl_left).getVisibility());
        assertEquals(View.GONE, top.findViewById(R.id.btnPay1).getVisibility());

        // Focus lands on the first option; RIGHT with CENTER selects the second (checked1 1), and
        // CENTER again clears it to -1.
        assertEquals(R.id.btmBG1_1, focused());
        press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(R.id.btmBG1_2, focused());
        assertEquals(1, page.recommendList.get(0).checked1);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(-1, page.recommendList.get(0).checked1);
    }

    @Test
    public void payingNeedsALogin() {
        // Without a login, pay toasts, opens MyAccountActivity and shows no QR dialog.
        start(false);
        press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MyAccountActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(qrDialog() == null);
    }

    /**
     * The home team repeats the id so rows can be told apart. Finished picks carry status 100, a
     * score and resultStatus, while open ones carry status 0.
     */
    static String pick(String id, boolean finished, String result) {
        return "{\"id\":\"" + id + "\",\"homeTeam\":\"" + id + "\",\"awayTeam\":\"B\",\"createTime\":\"2026-05-01 10:00\","
                + "\"playTime\":\"05-01 20:00\",\"gameType\":\"1\",\"money\":20,\"result\":\"" + result + "\","
                + (finished ? "\"status\":\"100\",\"totalScore\":\"1:0\",\"resultStatus\":\"1\"}" : "\"status\":\"0\"}");
    }

    List<Recemmend> pair(ExpertRecemmendFragment page, String... picks) {
        // The answer is run through the callback on the test thread, then the screen settles for
        // 200 ms.
        String json = "{\"status\":\"200\",\"data\":{\"expertMatchVo\":[" + String.join(",", picks) + "]}}";
        new ExpertRecommendCallback(page).onSuccess(new Gson().fromJson(json, ExpertsRecommend.class));
        settle(controller.get().getWindow().getDecorView(), 200);
        return page.recommendList;
    }

    @Test
    public void picksArePairedAfterTheOpenOnesBelowTheTopRowAreLeftOut() {
        ExpertRecemmendFragment page = start(false);
        // a and b form the top row. Below it the open d and e are dropped, c and f pair up, and g
        // has no partner, giving two rows.
        List<Recemmend> rows = pair(page, pick("a", false, "1"), pick("b", false, "0"), pick("c", true, "3"),
                pick("d", false, "3"), pick("e", false, "3"), pick("f", true, "3"), pick("g", true, "3"));
        assertEquals(2, rows.size());
        assertEquals("c", rows.get(1).getList().get(0).getHomeTeam());
        assertEquals("f", rows.get(1).getList().get(1).getHomeTeam());
        // Both top picks are open, so buyState is 0. Results "1" and "0" show as recemmend1 1 and
        // recemmend2 5.
        assertEquals(0, rows.get(0).buyState);
        assertFalse(page.startsAtTop);
        assertEquals(1, rows.get(0).recemmend1);
        assertEquals(5, rows.get(0).recemmend2);
        assertFalse(rows.get(0).getRecemmed1);

        // buyState follows the top pair: both finished gives 1 and startsAtTop true; only the
        // first finished gives 1; only the second finished gives 2.
        assertEquals(1, pair(page, pick("a", true, "3"), pick("b", true, "3")).get(0).buyState);
        assertTrue(page.startsAtTop);
        assertEquals(1, pair(page, pick("a", true, "3"), pick("b", false, "3")).get(0).buyState);
        assertEquals(2, pair(page, pick("a", false, "3"), pick("b", true, "3")).get(0).buyState);
        assertFalse(page.startsAtTop);
        // an answer without a full pair empties the grid too
        assertEquals(0, pair(page, pick("a", true, "3")).size());
        assertEquals(0, page.gridView.getChildCount());
    }
}
