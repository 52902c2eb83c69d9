/*
 * Checks VerifyCodePopup's get-code button on a plain Activity. A badly formed or empty number
 * only gets a toast and no listener call. A valid number is passed to onCodeRequested, and the
 * button then disables itself while it counts down. The listener just records the requested
 * numbers, and countdownSeconds is lowered to 2 so the countdown ends within the test's waits.
 */
package com.welvevel.lottery.popup;

import android.app.Activity;
import android.widget.EditText;

import com.welvevel.lottery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.welvevel.lottery.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VerifyCodePopupTest {

    @Test
    public void getCodeChecksTheMobileThenCountsDownToRetry() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        List<String> requested = new ArrayList<>();
        VerifyCodePopup popup = new VerifyCodePopup(activity, "guest");
        popup.setListener(new VerifyCodeListener() {
            @Override
            public void onSubmit(String phone, String code) {
            }

            @Override
            public void onCodeRequested(String phone) {
                requested.add(phone);
            }
        });
        popup.showAtCenter(activity.getWindow().getDecorView());
        EditText phone = popup.getContentView().findViewById(R.id.phone);

        // The first press uses the field as the popup filled it, and the test expects the format
        // toast for that; an empty field gets its own message, 手机号码不能为空 (number cannot be empty).
        popup.getCodeButton.performClick();
        assertEquals("您输入的手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        phone.setText("");
        popup.getCodeButton.performClick();
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(requested.isEmpty());

        phone.setText("15912345678");
        // Set before the click, because the countdown is expected to start from this value.
        popup.countdownSeconds = 2;
        popup.getCodeButton.performClick();
        assertEquals(List.of("15912345678"), requested);
        // The label shows the seconds left followed by 重新获取 (get again), here 2s, and the button
        // stays disabled while it counts.
        waitFor("the countdown", () -> "2s重新获取".equals(popup.getCodeButton.getText().toString()));
        assertTrue(!popup.getCodeButton.isEnabled());
        waitFor("its end", () -> "重新获取".equals(popup.getCodeButton.getText().toString()));
        assertTrue(popup.getCodeButton.isEnabled());
        // Once the countdown ends, the label drops the seconds and countdownSeconds reads 90
        // again.
        assertEquals(90, popup.countdownSeconds);
        // Dismissed before the activity is destroyed, so the popup's window does not outlive it.
        popup.dismiss();
        controller.pause().stop().destroy();
    }
}
