/*
 * Checks four fragments by attaching each one to a bare FragmentActivity whose content is built in
 * setUp rather than by the app. setUp gives the window the fr_container frame and an ImageView
 * carrying my_focus_indicator's id. add() commits a fragment into that frame synchronously, so the
 * assertions can read its views right away. assertGrid is the shared check: a grid must have the
 * expected adapter count and must have laid out at least one measured cell.
 */
package com.welvevel.lottery.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.BaseGridView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.welvevel.lottery.R;
import com.welvevel.lottery.util.TextSizeHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.welvevel.lottery.Screens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The recent-quiz and season fragments, which nothing in the app creates, shown by a plain FragmentActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class QuizAndSeasonFragmentsTest {

    FragmentActivity host;
    ImageView indicator;

    /** A plain framework FragmentActivity whose window holds a fragment container and the focus indicator. */
    @Before
    public void setUp() {
        // Touch mode is turned off because requestFocus fails in touch mode for views that are not
        // focusable in touch mode, and these tests move focus the way a remote control does.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RelativeLayout root = new RelativeLayout(host);
        FrameLayout container = new FrameLayout(host);
        // Fragments are committed into this id by add(); -1 and -2 below are MATCH_PARENT and
        // WRAP_CONTENT.
        container.setId(R.id.fr_container);
        root.addView(container, new RelativeLayout.LayoutParams(-1, -1));
        indicator = new ImageView(host);
        // The indicator gets this id in the host's layout, not in any fragment's layout; the first
        // test expects the recent-quiz fragment to move it onto the focused cell.
        indicator.setId(R.id.my_focus_indicator);
        root.addView(indicator, new RelativeLayout.LayoutParams(-2, -2));
        host.setContentView(root);
    }

    <T extends Fragment> T add(T fragment) {
        // commitNow runs the transaction before it returns, so the fragment's views exist when the
        // caller reads them; press with key code 0 (KEYCODE_UNKNOWN) follows here, as it does
        // after the focus change in the first test, before anything is measured.
        host.getSupportFragmentManager().beginTransaction().add(R.id.fr_container, fragment).commitNow();
        press(host, 0);
        return fragment;
    }

    /**
     * Fails when the adapter count differs or when no cell has a width yet; with no children, the
     * && stops before getChildAt(0) is read.
     */
    static void assertGrid(BaseGridView grid, int items) {
        assertEquals(items, grid.getAdapter().getItemCount());
        assertTrue("cells laid out", grid.getChildCount() > 0 && grid.getChildAt(0).getWidth() > 0);
    }

    @Test
    public void recentQuizzesShowFifteenCellsUnderTheHostsFocusIndicator() {
        RecentlyQuizFragment recent = add(new RecentlyQuizFragment());
        assertGrid(recent.gridView, 15);
        View cell = recent.gridView.getChildAt(1);
        cell.requestFocus();
        press(host, 0);
        int[] at = new int[2];
        cell.getLocationInWindow(at);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        // The indicator is expected one small text size left of the focused cell, to within half a
        // pixel: a cell at window x 200 with a small text size of 24 puts the indicator at 176.
        assertEquals(at[0] - TextSizeHelper.getInstance().getSmallTextSize(), indicator.getX(), 0.5f);
    }

    @Test
    public void myRecentQuizzesShowTwentyCards() {
        MyRecentlyQuizFragment recent = add(new MyRecentlyQuizFragment());
        assertGrid(recent.rootView.findViewById(R.id.recent_quiz_grid), 20);
    }

    @Test
    public void lastSeasonShowsTwentyItemsAndItsPageButtonsToast() {
        MyLastSeasonFragment season = add(new MyLastSeasonFragment());
        assertGrid(season.rootView.findViewById(R.id.gridview), 20);
        season.rootView.findViewById(R.id.prevButton).requestFocus();
        press(host, KeyEvent.KEYCODE_DPAD_CENTER);
        // Each page button is checked by the toast text its press shows, 上一页 (previous page) here
        // and 下一页 (next page) after the next press.
        assertEquals("上一页", ShadowToast.getTextOfLatestToast());
        season.nextButton.requestFocus();
        press(host, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("下一页", ShadowToast.getTextOfLatestToast());

        assertNull(add(new LastSeasonFragment()).getView());
    }
}
