/*
 * Starts MainActivity under Robolectric on the TV configuration against StandInBackend and checks
 * first-run activation, the report of a cached login, and remote navigation between the title row,
 * the pages and exit. start builds and resumes a fresh activity on each call and records its
 * controller in started, so tearDown destroys every one, including the second instance the
 * activation test opens. sent scans the backend's request log for any request whose function
 * parameter matches the given name.
 */
package com.welvevel.lottery.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.welvevel.lottery.R;
import com.welvevel.lottery.util.DataCache;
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
import java.util.List;

import stubs.RemoteTv;
import stubs.Request;
import stubs.StandInBackend;

import static com.welvevel.lottery.Screens.logIn;
import static com.welvevel.lottery.Screens.press;
import static com.welvevel.lottery.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class MainActivityTest {

    StandInBackend backend;
    /**
     * A list because one test may start more than one screen, and all must be destroyed.
     */
    final List<ActivityController<MainActivity>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = StandInBackend.start();
        // Cleared so sent and the request searches see only what this test's screens sent.
        backend.clearRequests();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    /** Closes the screens as the platform does: MainActivity lets go of the shared tab pages. */
    @After
    public void tearDown() {
        for (ActivityController<MainActivity> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    MainActivity start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(controller);
        return controller.get();
    }

    boolean sent(String function) {
        return backend.requests().stream().anyMatch(r -> function.equals(r.param("function")));
    }

    @Test
    public void aFirstRunIsActivatedOnce() {
        start();
        // The first run ends with isFirstCome written to the DataCache; by then the addfrom
        // request must have gone with class Active and the channel name in its data.
        waitFor("activation", () -> DataCache.getInstance(RuntimeEnvironment.getApplication()).getAsString("isFirstCome") != null);
        Request activation = backend.requests().stream().filter(r -> "addfrom".equals(r.param("function"))).findFirst().get();
        assertEquals("Active", activation.param("class"));
        assertEquals("dangbei", activation.data().get("chaname"));

        backend.clearRequests();
        start();
        waitFor("the looper", () -> true);
        // isFirstCome is still cached from the first start, so a second start sends neither
        // itfstime nor addfrom.
        assertFalse(sent("itfstime") || sent("addfrom"));
    }

    @Test
    public void aCachedLoginIsReported() {
        // logIn caches user 10001 before the screen starts; starting must report that login with
        // state 1.
        logIn("10001", null, "demo", null);
        start();
        waitFor("the login report", () -> sent("loginReport"));
        Request report = backend.requests().stream().filter(r -> "loginReport".equals(r.param("function"))).findFirst().get();
        assertEquals("10001", report.param("userId"));
        assertEquals("1", report.param("state"));
    }

    @Test
    public void theRemoteMovesBetweenTitlesAndPages() {
        MainActivity activity = start();
        FocusTitles titles = activity.findViewById(R.id.focusTiles);
        ViewPager pager = activity.findViewById(R.id.fr_container);
        // Six titles, the first being the home picks tab.
        assertEquals(6, titles.getChildCount());
        assertEquals("首页精选", ((TextView) titles.getChildAt(0)).getText().toString());
        titles.requestFocus();

        // LEFT and RIGHT on the titles turn the pager one page each way.
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(1, pager.getCurrentItem());
        press(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(0, pager.getCurrentItem());

        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        // TabFragmentFactory hands out the tab pages shared across MainActivity instances; DOWN
        // must put focus inside page 0's view.
        View page = TabFragmentFactory.getInstance().getFragment(0).getView();
        View focused = activity.getWindow().getDecorView().findFocus();
        assertTrue("focus in the page: " + focused, isInside(focused, page));
        press(activity, KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(titles.hasFocus());

        // The two presses come back to back: the screen times them by the wall clock.
        View decor = activity.getWindow().getDecorView();
        // The first BACK only toasts and leaves the activity running; the second, right after,
        // finishes it.
        RemoteTv.press(activity::dispatchKeyEvent, decor, KeyEvent.KEYCODE_BACK);
        assertEquals("再次点击退出彩票管家！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        RemoteTv.press(activity::dispatchKeyEvent, decor, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.isFinishing());
    }

    static boolean isInside(View view, View parent) {
        // Climbs the parent chain and stops at the view root, whose parent is not a View.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == parent) {
                return true;
            }
        }
        return false;
    }
}
