/*
 * Drives MainActivity's tab pages with key presses against the backend started in setUp, and
 * checks which screens, pages and dialogs they lead to. page() moves the ViewPager and fetches
 * that page's fragment from TabFragmentFactory. open() focuses a tile, presses OK and pops the
 * next started activity from Robolectric's queue, so each call sees only what that press started.
 * The update tests chain checkForUpdate, the dialog's update button and runStartedService. Tests
 * that change the backend's releases or log in rely on tearDown to restore the releases copied in
 * setUp and to drop the cached login.
 */
package com.welvevel.lottery.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welvevel.lottery.R;
import com.welvevel.lottery.activity.FootBallLotteryActivity;
import com.welvevel.lottery.activity.GuessArenaActivity;
import com.welvevel.lottery.activity.MainActivity;
import com.welvevel.lottery.activity.MyAccountActivity;
import com.welvevel.lottery.activity.MyColorActivity;
import com.welvevel.lottery.activity.MyFocusActivity;
import com.welvevel.lottery.activity.MyQuizActivity;
import com.welvevel.lottery.activity.OtherLotteryActivity;
import com.welvevel.lottery.activity.SongCaiActivity;
import com.welvevel.lottery.activity.TabFragmentFactory;
import com.welvevel.lottery.popup.UpdateDialog;
import com.welvevel.lottery.service.UpdateService;
import com.welvevel.lottery.util.DataCache;
import com.welvevel.lottery.util.TextSizeHelper;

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

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import stubs.StandInBackend;

import static com.welvevel.lottery.Screens.logIn;
import static com.welvevel.lottery.Screens.pressFront;
import static com.welvevel.lottery.Screens.quiet;
import static com.welvevel.lottery.Screens.settle;
import static com.welvevel.lottery.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home, lottery hall, entertainment and user-centre pages of MainActivity, the update check and download. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class TabPagesTest {

    StandInBackend backend;
    ActivityController<MainActivity> controller;
    MainActivity activity;
    JsonArray heldReleases;

    @Before
    public void setUp() throws Exception {
        backend = StandInBackend.start();
        // A deep copy, so it keeps the releases as they were at the start whatever the store's
        // array goes through, and tearDown can put them back.
        heldReleases = backend.store().data.getAsJsonArray("releases").deepCopy();
        // Without this, requestFocus on tiles that are not focusable in touch mode would fail, and
        // the OK presses would reach nothing.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // The login that logIn caches under islogin could otherwise carry into the next test,
        // where the home and user-centre tiles expect a logged-out user.
        DataCache.getInstance(RuntimeEnvironment.getApplication()).remove("islogin");
        holdReleases(heldReleases);
    }

    void holdReleases(JsonArray releases) {
        // Locks the store object so the swap does not interleave with other code synchronized on
        // it; JsonObject.add replaces the existing releases member.
        synchronized (backend.store()) {
            backend.store().data.add("releases", releases);
        }
    }

    /** Shows tab page i as the title bar does. */
    <T> T page(int i) {
        // false switches pages without the smooth-scroll animation; settle and quiet then run
        // before the fragment is read.
        activity.getViewPager().setCurrentItem(i, false);
        settle(activity.getWindow().getDecorView(), 300);
        quiet();
        // The cast is unchecked: a caller that assigns the result to the wrong fragment type gets
        // a ClassCastException at that assignment.
        @SuppressWarnings("unchecked")
        T fragment = (T) TabFragmentFactory.getInstance().getFragment(i);
        return fragment;
    }

    /** Focuses tile i of the grid and presses OK on it; returns the activity it opened, or null. */
    Class<?> open(ViewGroup grid, int i) throws ClassNotFoundException {
        grid.getChildAt(i).requestFocus();
        pressFront(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        // getNextStartedActivity removes the intent it returns, so a later call only sees
        // activities started after this one; null means the press started none, as when a tile
        // only switches the tab page.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : Class.forName(next.getComponent().getClassName());
    }

    @Test
    public void theHomePageShowsTheLatestDrawAndItsTilesOpenTheirScreens() throws Exception {
        HomePageFragment home = page(0);
        // The balls are added once the draw has loaded, so the test waits for the first child
        // instead of asserting at once.
        waitFor("the latest draw", () -> home.infoLayout.getChildCount() > 0);
        // The expected draw is the first entry of the backend's draws list for the fragment's own
        // lotteryType, looked up by its string form.
        JsonObject latest = backend.store().data.getAsJsonObject("draws")
                .getAsJsonArray(String.valueOf(home.lotteryType)).get(0).getAsJsonObject();
        String[] numbers = latest.get("winNumber").getAsString().split(",");
        // Balls from index firstBlue onward use num_blue. With lotteryType 11 and seven numbers,
        // balls 0 to 5 use icbc_caipiao_temp and ball 6 uses num_blue; for any other type the
        // switch comes at index 5.
        int firstBlue = home.lotteryType == 11 ? 6 : 5;
        assertEquals(numbers.length, home.infoLayout.getChildCount());
        for (int i = 0; i < numbers.length; i++) {
            TextView ball = (TextView) home.infoLayout.getChildAt(i);
            assertEquals(numbers[i], ball.getText().toString());
            assertEquals("ball " + i, i >= firstBlue ? R.drawable.num_blue : R.drawable.icbc_caipiao_temp,
                    shadowOf(ball.getBackground()).getCreatedFromResId());
        }
        // The day text names the issue after the latest draw: an issueNo of 100 shows 101期.
        assertEquals((latest.get("issueNo").getAsLong() + 1) + "期", home.dayText.getText().toString());

        ViewPager pager = activity.getViewPager();
        // Indexed by tile. Tiles 0, 1 and 4 start no activity and move the pager to pages 1, 3 and
        // 2. The -1 slots belong to tiles 2 and 3, which start activities and are not in the loop.
        int[] pages = {1, 3, -1, -1, 2};
        for (int tile : new int[]{0, 1, 4}) {
            // Each tile leaves the pager on another page, so the home page is shown again before
            // the next tile is pressed.
            page(0);
            assertEquals(null, open(home.gridLayout, tile));
            assertEquals(pages[tile], pager.getCurrentItem());
        }
        page(0);
        // Logged out, tiles 2 and 3 both open MyAccountActivity. After logIn the same tiles open
        // MyFocusActivity and MyQuizActivity. Tile 5 is checked only while logged out.
        assertEquals(MyAccountActivity.class, open(home.gridLayout, 2));
        assertEquals(MyAccountActivity.class, open(home.gridLayout, 3));
        assertEquals(GuessArenaActivity.class, open(home.gridLayout, 5));
        logIn("10001", null, "demo", null);
        assertEquals(MyFocusActivity.class, open(home.gridLayout, 2));
        assertEquals(MyQuizActivity.class, open(home.gridLayout, 3));
    }

    @Test
    public void theLotteryHallTilesOpenTheirLotteries() throws Exception {
        LotteryCenterFragment hall = page(2);
        assertEquals(FootBallLotteryActivity.class, open(hall.gridLayout, 0));
        // Indexed by tile. Slot 0 is unused because tile 0 opens FootBallLotteryActivity instead;
        // getIntExtra falls back to 0 when the type extra is missing.
        int[] types = {0, 11, 13, 4};
        for (int tile = 1; tile < 4; tile++) {
            hall.gridLayout.getChildAt(tile).requestFocus();
            pressFront(activity, KeyEvent.KEYCODE_DPAD_CENTER);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(OtherLotteryActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(types[tile], next.getIntExtra("type", 0));
        }
    }

    @Test
    public void theEntertainmentTilesOpenTheirGamesUnderTheHighlight() throws Exception {
        EntertainmentFragment games = page(4);
        View highlight = games.rootView.findViewById(R.id.entertainment_highlightView);
        // The highlight is expected one small text size left of each tile, the same offset the
        // recent-quiz indicator uses.
        int offset = TextSizeHelper.getInstance().getSmallTextSize();
        Class<?>[] opens = {GuessArenaActivity.class, SongCaiActivity.class};
        for (int tile = 0; tile < 2; tile++) {
            assertEquals(opens[tile], open(games.gridLayout, tile));
            int[] at = new int[2];
            games.gridLayout.getChildAt(tile).getLocationInWindow(at);
            assertEquals(View.VISIBLE, highlight.getVisibility());
            assertEquals(at[0] - offset, highlight.getX(), 0.5f);
        }
    }

    @Test
    public void theUserCentreShowsTheVersionAndGatesItsMenuOnTheLogin() throws Exception {
        UserCenterFragment centre = page(5);
        TextView version = centre.rootView.findViewById(R.id.version_text);
        assertEquals("当前版本 1.0", version.getText().toString());
        ViewGroup menu = centre.rootView.findViewById(R.id.menu_grid);
        // Logged out, all four menu items lead to MyAccountActivity; the loop after logIn expects
        // four different screens.
        for (int i = 0; i < 4; i++) {
            assertEquals("menu " + i, MyAccountActivity.class, open(menu, i));
        }
        logIn("10001", null, "demo", null);
        Class<?>[] opens = {MyAccountActivity.class, MyQuizActivity.class, MyColorActivity.class, MyFocusActivity.class};
        for (int i = 0; i < 4; i++) {
            assertEquals("menu " + i, opens[i], open(menu, i));
        }
    }

    /** Presses the user centre's last item and waits for the check's answer: that toast, or the dialog when null. */
    void checkForUpdate(String answer) throws Exception {
        UserCenterFragment centre = page(5);
        ViewGroup menu = centre.rootView.findViewById(R.id.menu_grid);
        // Clears the recorded toasts so showedToast below only sees toasts from this check.
        ShadowToast.reset();
        // The last menu item starts no activity; it begins the check, whose answer arrives later,
        // hence the wait.
        assertEquals(null, open(menu, menu.getChildCount() - 1));
        // When answer is null this waits for an UpdateDialog to be the latest dialog; otherwise it
        // waits for the given toast. Either way, the 正在检测新版本... (checking for a new version) toast
        // must also have shown.
        waitFor("the update check", () -> answer == null ? ShadowDialog.getLatestDialog() instanceof UpdateDialog
                : ShadowToast.showedToast(answer));
        assertTrue(ShadowToast.showedToast("正在检测新版本..."));
    }

    /** Starts the service the app asked for, as the platform does. */
    void runStartedService() {
        // Robolectric records startService calls without running them, so the test takes the
        // recorded intent and runs the service itself.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), intent.getComponent().getClassName());
        // Runs create, then startCommand with flags 0 and startId 1, in the platform's order:
        // onCreate comes before onStartCommand.
        Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void aNewerReleaseIsOfferedDownloadedAndInstalled() throws Exception {
        checkForUpdate(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateDialog && dialog.isShowing());
        assertEquals("目前版本：V1.0", ((TextView) dialog.findViewById(R.id.c_version)).getText().toString());
        assertEquals("V1.1", ((TextView) dialog.findViewById(R.id.n_version)).getText().toString());
        // The dialog's description must be the info of the second release in the copy taken at
        // setUp.
        assertEquals(heldReleases.get(1).getAsJsonObject().get("info").getAsString(),
                ((TextView) dialog.findViewById(R.id.i_version)).getText().toString());

        dialog.findViewById(R.id.update).requestFocus();
        pressFront(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        // The toast 升级包后台下载中... (update downloading in the background) comes from the press; the
        // service that the press asked for is run on the next line.
        assertTrue(ShadowToast.showedToast("升级包后台下载中..."));
        runStartedService();
        Intent[] install = new Intent[1];
        // A lambda cannot assign a local variable, so the intent is kept in a one-element array;
        // the wait ends once the service starts the install activity.
        waitFor("the install intent",
                () -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The bytes the backend serves for versionnumber=2 are fetched directly, and they must
        // equal the file the install intent points to.
        String served = "http://api.example/apk/download?packagename=com.welvevel.lottery&versionnumber=2";
        try (InputStream in = new URL(served).openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(new File(install[0].getData().getPath()).toPath()));
        }
    }

    @Test
    public void noNewerReleaseAFailedCheckAndAFailedDownloadAreToasted() throws Exception {
        // Only the first release is left, so the check finds nothing newer.
        JsonArray current = new JsonArray();
        current.add(heldReleases.get(0));
        holdReleases(current);
        checkForUpdate("恭喜！当前已是最新版本");

        // the check's host unreachable (the token's host still answers)
        ProxySelector saved = ProxySelector.getDefault();
        // Binding port 0 gets a free port from the system; closing the socket leaves nothing
        // listening there, so connections to it are refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Proxy nowhere = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", closedPort));
        // Only requests to api.example go through the refused proxy; every other host keeps the
        // saved selector, so only the check's connection fails.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return "api.example".equals(uri.getHost()) ? Collections.singletonList(nowhere) : saved.select(uri);
            }

            // Left empty: the refused connection needs no handling here, since the app is expected
            // to report the failure itself.
            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            checkForUpdate("网络连接失败");
        } finally {
            // Restored in finally so a failing check does not leave the refused proxy in place for
            // later tests in the same JVM.
            ProxySelector.setDefault(saved);
        }

        // the release is withdrawn between the offer and the download
        holdReleases(heldReleases);
        // With all releases back, the dialog is offered again. The releases are then cut to the
        // first one after the update press but before the service runs, so the download asks for a
        // release that is gone and 升级失败 (update failed) is toasted.
        checkForUpdate(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.update).requestFocus();
        pressFront(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        holdReleases(current);
        runStartedService();
        waitFor("the failed download", () -> ShadowToast.showedToast("升级失败"));
    }
}
