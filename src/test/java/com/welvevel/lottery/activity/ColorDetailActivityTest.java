/*
 * Opens the order detail screen for one record, with a user signed in and StandInBackend serving
 * the answers. It checks the texts, the bet rows, the two QR codes and that OK on the poster
 * toggles its zoom. tearDown relies on the test having set controller. It also removes the cached
 * login so later tests start signed out.
 */
package com.welvevel.lottery.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.welvevel.lottery.R;
import com.welvevel.lottery.util.DataCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubs.RemoteTv;
import stubs.StandInBackend;

import static com.welvevel.lottery.Screens.logIn;
import static com.welvevel.lottery.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * NATIVE graphics mode renders real pixels, which decode needs in order to read the QR bitmaps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorDetailActivityTest {

    ActivityController<ColorDetailActivity> controller;

    @After
    public void tearDown() {
        // Drives the activity through the rest of its lifecycle so it does not outlive the test.
        controller.pause().stop().destroy();
        DataCache.getInstance(RuntimeEnvironment.getApplication()).remove("islogin");
    }

    static String text(ColorDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of a QR code drawn as black modules on transparent (read as white). */
    static String decode(View view) throws Exception {
        // Assumes the code is the view's background as a BitmapDrawable; any other drawable type
        // fails with a ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) view.getBackground()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int i = 0; i < pixels.length; i++) {
            // The unsigned shift leaves the alpha byte. A fully transparent pixel becomes opaque
            // white, because the luminance source ignores alpha and would read transparent black
            // as a dark module.
            pixels[i] = pixels[i] >>> 24 == 0 ? 0xffffffff : pixels[i];
        }
        // HybridBinarizer thresholds the luminance into black and white before QRCodeReader
        // searches for the code; if none is found it throws and the test fails.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    static void ok(ColorDetailActivity activity) {
        RemoteTv.press(activity::dispatchKeyEvent, activity.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_CENTER);
        // 400 ms of looper time lets the screen's reaction to OK run before the caller checks it.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    @Test
    public void showsTheOrderWithItsPosterAndTheDownloadCodes() throws Exception {
        StandInBackend.start();
        // Out of touch mode, D-pad keys move focus as on a TV, which the poster step below depends
        // on.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        logIn("10001", "uk-10001-5f3a9c", null, null);
        // as a record of MyColorActivity opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColorDetailActivity.class)
                .putExtra("category", "11").putExtra("id", "SC110001");
        controller = Robolectric.buildActivity(ColorDetailActivity.class, intent).setup();
        ColorDetailActivity activity = controller.get();
        LinearLayout bets = activity.findViewById(R.id.options_container);
        // Bet rows appear only after the detail answer arrives, so every assertion below waits for
        // at least one row.
        waitFor("the bets", () -> bets.getChildCount() > 0);

        assertEquals("双色球", text(activity, R.id.category));
        assertEquals("北京市海淀区中关村大街27号福彩投注站", text(activity, R.id.detail_msg));
        assertEquals("开奖时间:2026-12-15 21:15", text(activity, R.id.detail_date));
        assertEquals("共1注", text(activity, R.id.note_count));
        assertEquals("01,09,12,20,24,32|03", ((TextView) bets.getChildAt(0)).getText().toString());
        // A 0.5 px tolerance allows for rounding between the dimension and the size actually
        // applied.
        assertEquals(activity.getResources().getDimension(R.dimen.default_list_text_size), ((TextView) bets.getChildAt(0)).getTextSize(), 0.5);
        assertEquals("订单已派送", text(activity, R.id.order_status));
        assertEquals("出票\n成功", text(activity, R.id.buy_status));
        assertEquals("已经\n开奖", text(activity, R.id.draw_status));
        assertEquals("中奖号码", text(activity, R.id.bet_result));
        assertEquals("01,07,08,18,28,32,03", text(activity, R.id.winning_num));
        assertEquals("中奖金额:5元", text(activity, R.id.wining_sum));
        assertEquals("http://m.lottery-shop.example/upload/guanjia1.0.1.apk", decode(activity.findViewById(R.id.android_qr_code)));
        assertEquals("http://m.lottery-shop.example/upload/guanjia1.0.1.apk", decode(activity.findViewById(R.id.ios_qr_code)));

        ImageView poster = activity.findViewById(R.id.poster);
        assertEquals(View.VISIBLE, poster.getVisibility());
        // The image loads asynchronously, so focus and zoom are tested only once a drawable is
        // present.
        waitFor("the poster image", () -> poster.getDrawable() != null);
        RemoteTv.press(activity::dispatchKeyEvent, activity.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(poster.isFocused());
        ok(activity);
        // OK toggles the zoom: the first press scales the poster to 2 and hides focusImage, and
        // the second restores scale 1 and shows it again.
        assertEquals(2f, poster.getScaleX(), 0f);
        assertEquals(View.INVISIBLE, activity.focusImage.getVisibility());
        ok(activity);
        assertEquals(1f, poster.getScaleX(), 0f);
        assertEquals(View.VISIBLE, activity.focusImage.getVisibility());
    }
}
