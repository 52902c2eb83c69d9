package com.welvevel.lottery.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.welvevel.lottery.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import stubs.Request;
import stubs.StandInBackend;

import static com.welvevel.lottery.Screens.quiet;
import static com.welvevel.lottery.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartActivityTest {

    /**
     * Reads the top-left pixel of what an ImageView shows. A TransitionDrawable cross-fades two
     * layers, so layer 1, the incoming image, is the one sampled. Any drawable that is neither a
     * GlideBitmapDrawable nor a TransitionDrawable is cast to BitmapDrawable.
     */
    static int pixel(Drawable drawable) {
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        Bitmap bitmap = drawable instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) drawable).getBitmap()
                : ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(0, 0);
    }

    /** Glide decodes to RGB_565: colours compare to that precision. */
    static boolean similar(int expected, int shown) {
        // RGB_565 keeps 5 bits of red and blue and 6 of green, so a channel can shift by up to 7
        // and 3. For example, expected red 200 shown as 196 passes (4 < 8), but a green gap of 4
        // fails.
        return Math.abs(Color.red(shown) - Color.red(expected)) < 8 && Math.abs(Color.green(shown) - Color.green(expected)) < 4
                && Math.abs(Color.blue(shown) - Color.blue(expected)) < 8;
    }

    /** No answer outlives its test: the looper's reset would drop it, and its request would stay queued. */
    @After
    public void tearDown() {
        quiet();
    }

    @Test
    public void offlineShowsTheStartImageThenTheMainScreenAfterThreeSeconds() {
        // Clearing the active network info makes the activity see no connection, which takes it
        // down the offline branch.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // setup() runs create, start and resume, so the activity's start-up work has begun when it
        // returns.
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        ImageView background = activity.findViewById(R.id.iv_bg);
        // The expected colour comes from the same corner that pixel() samples, taken from the
        // decoded bundled resource.
        int start = BitmapFactory.decodeResource(activity.getResources(), R.drawable.start2).getPixel(0, 0);
        // The image arrives asynchronously, so the check is polled rather than asserted once.
        waitFor("the start image", () -> similar(start, pixel(background.getDrawable())));

        // Advancing the main looper three seconds runs the delayed switch; the shadow application
        // records the started intent instead of launching it.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsTheAdThenTheMainScreenAfterThreeSeconds() throws Exception {
        StandInBackend backend = StandInBackend.start();
        // Earlier tests share the backend, so its request log is cleared to hold only this
        // activity's calls.
        backend.clearRequests();
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        ImageView background = activity.findViewById(R.id.iv_bg);

        // First wait until the ad check has been sent, then read the first such request for its
        // fields.
        waitFor("checkAdv", () -> backend.requests().stream().anyMatch(r -> "checkAdv".equals(r.param("function"))));
        Request adCheck = backend.requests().stream().filter(r -> "checkAdv".equals(r.param("function"))).findFirst().get();
        // The check must carry the channel value under the SunChan data key and a key parameter.
        assertEquals("dangbei", adCheck.data().get("SunChan"));
        assertNotNull(adCheck.param("key"));
        int adColour;
        // The ad's centre pixel stands for its colour and is matched against the top-left pixel
        // that pixel() reads from the view.
        try (InputStream in = new URL("http://info.lottery.example/adv/dangbei-start.png").openStream()) {
            Bitmap ad = BitmapFactory.decodeStream(in);
            adColour = ad.getPixel(ad.getWidth() / 2, ad.getHeight() / 2);
        }
        waitFor("the ad image", () -> similar(adColour, pixel(background.getDrawable())));

        // While the three seconds have not passed, the splash must still be up.
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedTokenFetchStillGoesOnToTheMainScreen() throws Exception {
        StandInBackend.start();
        // Proxy port 1 is set so the HTTP calls fail, the token fetch first.
        System.setProperty("http.proxyPort", "1");
        try {
            Robolectric.buildActivity(StartActivity.class).setup();
            // The failure is handled off the main thread and any delayed start needs looper time,
            // so each poll also advances the looper 100 ms. peek leaves the intent in place for
            // the assertion below.
            waitFor("the main screen", () -> {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            });
        } finally {
            StandInBackend.start();
        }
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Accepts one connection on a common-pool thread; the future completes when the app connects.
     * An accept failure is rethrown unchecked and surfaces from get() wrapped in an
     * ExecutionException.
     */
    static CompletableFuture<Socket> next(ServerSocket proxy) {
        return CompletableFuture.supplyAsync(() -> {
            try {
                return proxy.accept();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /** Reads the request a proxied connection carries and answers it. */
    static void answer(Socket connection, String status, String body) throws Exception {
        try (Socket held = connection) {
            // The pause gives the client time to send its request before the single read of up to
            // 64 KiB. The request is drained but not parsed.
            Thread.sleep(200);
            held.getInputStream().read(new byte[65536]);
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // Content-Length and Connection: close let the client know where the body ends without
            // waiting for more.
            held.getOutputStream().write(("HTTP/1.1 " + status + "\r\nContent-Length: " + bytes.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            held.getOutputStream().write(bytes);
        }
    }

    /** A proxy that holds the ad check while the splash is left, then fails it. */
    @Test
    public void leavingBeforeTheAdAnswersOpensNothing() throws Exception {
        StandInBackend.start();
        // Port 0 lets the system choose a free port, which then becomes the HTTP proxy port.
        try (ServerSocket proxy = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(proxy.getLocalPort()));
            // The accept is armed before the activity starts so the token connection is caught.
            CompletableFuture<Socket> token = next(proxy);
            ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
            waitFor("the token fetch", token::isDone);
            // The next accept must be waiting before the token is answered, because that answer
            // sets off the ad check.
            CompletableFuture<Socket> adCheck = next(proxy);
            answer(token.get(), "200 OK", "{\"status\":1,\"data\":{\"token\":\"t1\"}}");
            waitFor("the ad check", adCheck::isDone);
            // The splash is torn down while the ad check is still held open on the proxy.
            controller.pause().stop().destroy();
            answer(adCheck.get(), "503 Busy", "");
            // The pause lets the 503 reach the app's worker before the looper is run past the
            // three-second mark.
            Thread.sleep(500);
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        } finally {
            StandInBackend.start();
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
