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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import stubs.Request;
import stubs.StandInBackend;

import static com.welvevel.lottery.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartActivityTest {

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
        return Math.abs(Color.red(shown) - Color.red(expected)) < 8 && Math.abs(Color.green(shown) - Color.green(expected)) < 4
                && Math.abs(Color.blue(shown) - Color.blue(expected)) < 8;
    }

    @Test
    public void offlineShowsTheStartImageThenTheMainScreenAfterThreeSeconds() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        ImageView background = activity.findViewById(R.id.iv_bg);
        int start = BitmapFactory.decodeResource(activity.getResources(), R.drawable.start2).getPixel(0, 0);
        waitFor("the start image", () -> similar(start, pixel(background.getDrawable())));

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsTheAdThenTheMainScreenAfterThreeSeconds() throws Exception {
        StandInBackend backend = StandInBackend.start();
        backend.clearRequests();
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        ImageView background = activity.findViewById(R.id.iv_bg);

        waitFor("checkAdv", () -> backend.requests().stream().anyMatch(r -> "checkAdv".equals(r.param("function"))));
        Request adCheck = backend.requests().stream().filter(r -> "checkAdv".equals(r.param("function"))).findFirst().get();
        assertEquals("dangbei", adCheck.data().get("SunChan"));
        assertNotNull(adCheck.param("key"));
        int adColour;
        try (InputStream in = new URL("http://info.lottery.example/adv/dangbei-start.png").openStream()) {
            Bitmap ad = BitmapFactory.decodeStream(in);
            adColour = ad.getPixel(ad.getWidth() / 2, ad.getHeight() / 2);
        }
        waitFor("the ad image", () -> similar(adColour, pixel(background.getDrawable())));

        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
