/*
 * Reaches manifest-declared screens and a receiver through explicit intents or a broadcast, and
 * checks their layout, focus handling, toasts and list spacing. Each test opens its screen through
 * start. start first checks that the package manager resolves the intent, so a missing declaration
 * fails with a clear message. It then settles the screen with an empty press.
 */
package com.welvevel.lottery.activity;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.welvevel.lottery.R;
import com.welvevel.lottery.test.TestRequestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.welvevel.lottery.Screens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The declared screens and receiver that nothing in the app opens, reached by an explicit intent or a broadcast. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class DeclaredComponentsTest {

    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Non-touch mode lets requestFocus and the D-pad behave as on a TV in every test.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    /** Starts the activity as a device's shell does: an explicit intent to the declared component. */
    <T extends Activity> T start(Class<T> type) {
        Intent intent = new Intent().setClassName(app, type.getName());
        // resolveActivity returns null when the manifest has no such activity, which makes the
        // assertion fail with the type's name.
        assertNotNull(type + " declared", app.getPackageManager().resolveActivity(intent, 0));
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Code 0 presses nothing but settles a second and waits for queued requests, so the
        // screen's first load is complete.
        press(activity, 0);
        return activity;
    }

    @Test
    public void theLotteryDetailOpensWithItsLayoutAndBackCloses() {
        LotteryDetailActivity detail = start(LotteryDetailActivity.class);
        assertEquals("彩票详情", ((TextView) detail.findViewById(R.id.live_title_text)).getText().toString());
        for (int id : new int[]{R.id.live_video_view, R.id.live_details_date, R.id.live_home_team_name,
                R.id.live_details_score, R.id.live_away_team_name, R.id.live_lineup_layout, R.id.live_event_list}) {
            // isShown needs the view and all its ancestors to be visible, so a hidden container
            // fails here too.
            assertTrue(detail.findViewById(id).isShown());
        }
        press(detail, KeyEvent.KEYCODE_BACK);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void myMessagesMoveTheCursorBetweenTheRowsTwoActions() {
        MyMessageActivity messages = start(MyMessageActivity.class);
        RecyclerView grid = messages.findViewById(R.id.message_gridview);
        assertEquals(8, grid.getAdapter().getItemCount());
        View row = grid.getChildAt(0);
        row.requestFocus();
        // A settle with no key lets the cursor move to the row that was just focused before it is
        // checked.
        press(messages, 0);
        assertCursorOn(messages, row.findViewById(R.id.name));
        press(messages, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("点击查看", ShadowToast.getTextOfLatestToast());

        press(messages, KeyEvent.KEYCODE_DPAD_RIGHT);
        // The row itself keeps focus on RIGHT; only the cursor moves between its two actions, and
        // OK acts on the one under it.
        assertTrue(row.isFocused());
        assertCursorOn(messages, row.findViewById(R.id.channel_name));
        press(messages, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("点击取消关注", ShadowToast.getTextOfLatestToast());

        press(messages, KeyEvent.KEYCODE_DPAD_LEFT);
        assertCursorOn(messages, row.findViewById(R.id.name));
    }

    static void assertCursorOn(MyMessageActivity messages, View target) {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        assertEquals(View.VISIBLE, messages.focusCursor.getVisibility());
        // The cursor sits padding pixels left of its target's window x; the 1 px tolerance covers
        // rounding of the float position.
        assertEquals(at[0] - messages.focusCursor.padding, messages.focusCursor.getX(), 1f);
    }

    @Test
    public void theMessageCentreListsTenSpacedRows() {
        MessageCenterActivity centre = start(MessageCenterActivity.class);
        RecyclerView list = centre.findViewById(R.id.choice);
        assertEquals(10, list.getAdapter().getItemCount());
        int spacing = centre.getResources().getDimensionPixelSize(R.dimen.choicespacing);
        assertTrue(spacing > 0);
        Rect offsets = new Rect();
        list.getLayoutManager().calculateItemDecorationsForChild(list.getChildAt(0), offsets);
        // The first row gets no top offset and every later row gets exactly choicespacing.
        assertEquals(0, offsets.top);
        for (int i = 1; i < list.getChildCount(); i++) {
            list.getLayoutManager().calculateItemDecorationsForChild(list.getChildAt(i), offsets);
            assertEquals(spacing, offsets.top);
            // The gap measured between neighbouring rows must equal the offset, so rows neither
            // overlap nor add extra space.
            assertEquals(spacing, list.getChildAt(i).getTop() - list.getChildAt(i - 1).getBottom());
        }
    }

    @Test
    public void theTestScreenOpensAndTheEnvsetBroadcastIsReceived() {
        TestRequestActivity screen = start(TestRequestActivity.class);
        assertFalse(screen.isFinishing());

        // setPackage limits delivery to this app's receivers.
        Intent envset = new Intent("com.welvevel.lottery.test.envset").setPackage(app.getPackageName());
        List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(envset);
        assertEquals(1, receivers.size());
        assertTrue(receivers.get(0) instanceof EnvsetBroadcastReceiver);
        app.sendBroadcast(envset);
        // Idling runs the receiver on the main looper; the test passes if onReceive throws
        // nothing.
        ShadowLooper.idleMainLooper();
    }
}
