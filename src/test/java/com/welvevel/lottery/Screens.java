/*
 * Helpers the Robolectric screen tests share for driving the paused main looper. waitFor polls a
 * condition while idling the looper. quiet builds on it to wait until the app's Volley queue has
 * no undelivered request. settle advances looper time in 50 ms steps and draws the window after
 * each. press chains a key, a second of settle and quiet, so one key's answers are in before the
 * next key is sent. logIn writes the cached user the screens read as the signed-in account.
 */
package com.welvevel.lottery;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.android.volley.RequestQueue;
import com.welvevel.lottery.api.ApiManager;
import com.welvevel.lottery.bean.UseInfoBean;
import com.welvevel.lottery.util.DataCache;

import org.junit.Assert;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import stubs.RemoteTv;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the screen tests share: the remote's keys, the main looper run on with the screen drawn, a
 * signed-in user, and waiting for the stand-in's answers.
 */
public final class Screens {

    /** Runs the main looper until a condition holds, giving background threads real time to answer. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The 15 s limit is wall-clock time, not looper time; with the 20 ms sleep that is roughly
        // 750 polls before the test fails.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                Assert.fail("timed out waiting for " + what);
            }
            // Idling runs whatever background threads have posted so far; the sleep then gives
            // them real time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // A last idle runs anything posted together with the result that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until no request the app queued waits for its answer, twice in a row: an
     * answer handled between the two checks may send another. Volley marks a request delivered when
     * it posts the answer; one left from an earlier test, whose post the looper's reset dropped,
     * stays queued but delivered.
     */
    public static void quiet() {
        // A one-element array lets the lambda keep the count across polls, since it may only
        // capture effectively final locals.
        int[] quietChecks = {0};
        waitFor("the app's requests", () -> {
            int[] open = {0};
            try {
                // Reads the private static field by reflection; get(null) works only because the
                // field is static.
                Field field = ApiManager.class.getDeclaredField("requestQueue");
                field.setAccessible(true);
                RequestQueue queue = (RequestQueue) field.get(null);
                if (queue != null) {
                    // a filter that counts the waiting requests and cancels none
                    queue.cancelAll(request -> {
                        if (!request.hasHadResponseDelivered()) {
                            open[0]++;
                        }
                        return false;
                    });
                }
            } catch (ReflectiveOperationException e) {
                // A renamed or removed field fails the test rather than letting the wait pass
                // unchecked.
                throw new AssertionError(e);
            }
            // Any open request resets the count. For example, the polls quiet, open, quiet, quiet
            // end the wait on the fourth poll, not the first.
            quietChecks[0] = open[0] == 0 ? quietChecks[0] + 1 : 0;
            return quietChecks[0] == 2;
        });
    }

    /** Runs the main looper on for ms, 50 ms at a time, drawing the window after each step as the TV does. */
    public static void settle(View root, int ms) {
        // Integer division drops the remainder: settle(root, 120) runs two steps, 100 ms in all,
        // and any ms under 50 runs none.
        for (int i = 0; i < ms / 50; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            RemoteTv.draw(root);
        }
    }

    /**
     * Keys from the remote to a window (none for 0), each followed by a second of the main looper and
     * the answers to what it asked: a key's answer arriving after the next key's would undo it.
     */
    public static void press(Predicate<KeyEvent> window, View root, int... codes) {
        for (int code : codes) {
            // Code 0 sends no key but still settles and waits for requests, which lets a test
            // flush a screen that has just opened.
            if (code != 0) {
                RemoteTv.press(window, root, code);
            }
            settle(root, 1000);
            quiet();
        }
    }

    public static void press(Activity activity, int... codes) {
        press(activity::dispatchKeyEvent, activity.getWindow().getDecorView(), codes);
    }

    public static void press(Dialog dialog, int... codes) {
        press(dialog::dispatchKeyEvent, dialog.getWindow().getDecorView(), codes);
    }

    /** A key from the remote to an activity (none for 0), then a second of the main looper in one run and the window drawn. */
    public static void pressAndIdle(Activity activity, int code) {
        View decor = activity.getWindow().getDecorView();
        if (code != 0) {
            RemoteTv.press(activity::dispatchKeyEvent, decor, code);
        }
        // Advances the whole second in one jump rather than in 50 ms steps, draws only once and
        // does not wait for network answers.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        RemoteTv.draw(decor);
    }

    /** A key from the remote to the dialog in front of the activity, else to the activity; then 300 ms of the main looper. */
    public static void pressFront(Activity activity, int code) {
        // Only the most recent dialog is checked; once it has been dismissed, the key goes to the
        // activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            RemoteTv.press(dialog::dispatchKeyEvent, dialog.getWindow().getDecorView(), code);
        } else {
            RemoteTv.press(activity::dispatchKeyEvent, activity.getWindow().getDecorView(), code);
        }
        settle(activity.getWindow().getDecorView(), 300);
    }

    /** Signs a user in as the account screen leaves it: the user cached under "islogin". */
    public static void logIn(String userId, String userKey, String userName, String userScore) {
        UseInfoBean user = new UseInfoBean();
        user.userId = userId;
        user.userKey = userKey;
        user.userName = userName;
        user.userScore = userScore;
        DataCache.getInstance(RuntimeEnvironment.getApplication()).put("islogin", user);
    }
}
