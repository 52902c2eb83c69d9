/*
 * Drives MyAccountActivity's login, registration, mobile binding and logout against StandInBackend
 * under Robolectric. press sends each key to the latest PopupWindow that is showing, or else to
 * the activity's window, and settles that root before the next key, so one sequence can walk from
 * the activity's login button into the popup it opens. type appends to the focused field of the
 * same window; login and register chain press and type into whole forms. The backend's store and
 * request log are read back to check what the server kept and what the app reported, and tearDown
 * removes the cached islogin user so no login carries into the next test.
 */
package com.welvevel.lottery.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welvevel.lottery.R;
import com.welvevel.lottery.bean.UseInfoBean;
import com.welvevel.lottery.popup.VerifyCodePopup;
import com.welvevel.lottery.util.DataCache;
import com.welvevel.lottery.view.FocusImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.RemoteTv;
import stubs.Request;
import stubs.StandInBackend;

import static com.welvevel.lottery.Screens.logIn;
import static com.welvevel.lottery.Screens.settle;
import static com.welvevel.lottery.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class MyAccountActivityTest {

    StandInBackend backend;
    /**
     * Set only by start, and tearDown uses it without a null check, so every test must call start.
     */
    ActivityController<MyAccountActivity> controller;
    MyAccountActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = StandInBackend.start();
        backend.clearRequests();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // The cached user would otherwise still count as logged in for the next test.
        cache().remove("islogin");
    }

    void start() {
        controller = Robolectric.buildActivity(MyAccountActivity.class).setup();
        activity = controller.get();
    }

    static DataCache cache() {
        return DataCache.getInstance(RuntimeEnvironment.getApplication());
    }

    PopupWindow popup() {
        // The latest popup stays recorded after it is dismissed, so the isShowing check makes a
        // closed popup read as null.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    View window() {
        // Keys and focus go to the showing popup's root view, otherwise to the activity's decor
        // view.
        return popup() != null ? popup().getContentView().getRootView() : activity.getWindow().getDecorView();
    }

    /** The remote: keys go to the popup when one shows, as on the TV. */
    void press(int... codes) {
        for (int code : codes) {
            // The target is chosen again before each key, because a key may open or close a popup.
            View root = window();
            RemoteTv.press(root::dispatchKeyEvent, root, code);
            // Each key is settled 200 ms so a popup it opens is already showing when the next key
            // picks its target.
            settle(root, 200);
        }
    }

    /** `text WORDS` of ./run: appends to the focused field. */
    void type(String words) {
        ((EditText) window().findFocus()).append(words);
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    Request report(String state) {
        // Finds the first loginReport with the given state: the tests use 1 for a login and -1 for
        // a logout.
        return backend.requests().stream()
                .filter(r -> "loginReport".equals(r.param("function")) && state.equals(r.param("state")))
                .findFirst().orElse(null);
    }

    JsonObject storedUser(String name) {
        // Reads under the store's lock, and Gson's deepCopy leaves the test a snapshot that later
        // store changes do not alter.
        synchronized (backend.store()) {
            return backend.store().userByName(name).deepCopy();
        }
    }

    String toastAfter(String what) {
        // Any toast satisfies the wait, so callers reset ShadowToast first to keep an earlier
        // toast from passing it.
        waitFor(what, () -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Login button, then the login popup's account, password and OK. */
    void login(String account, String password) {
        // CENTER opens the login popup with the account field focused; DOWN moves to the password,
        // then DOWN and CENTER press OK.
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        type(account);
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        type(password);
        press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
    }

    /** Login button, the login popup's 注册, then the register form and its 注册. */
    void register(String phone, String password) {
        // From the login popup's account field, DOWN DOWN reaches OK and RIGHT the register button
        // beside it, which opens the register form.
        press(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER);
        type(phone);
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        type(password);
        press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
    }

    @Test
    public void aUserLogsInAndTheLoginIsReported() {
        start();
        login("demo", "demo123");
        waitFor("the user", () -> activity.loggedInLayout.getVisibility() == View.VISIBLE);
        JsonObject demo = storedUser("demo");
        assertEquals("demo", text(R.id.user_name));
        // Balance and score must match what the backend stored for the user.
        assertEquals("我的余额：" + demo.get("balance").getAsString(), text(R.id.user_money_count));
        assertEquals("我的积分：" + demo.get("score").getAsString(), text(R.id.user_score_count));
        // The cached login keeps the userKey the backend stored for this user.
        assertEquals(demo.get("userKey").getAsString(), ((UseInfoBean) cache().getAsObject("islogin")).userKey);
        waitFor("the login report", () -> report("1") != null);
        assertEquals("10001", report("1").param("userId"));
        assertEquals("demo", report("1").param("userName"));
    }

    @Test
    public void theLoginPopupChecksItsFieldsAndAUserWithoutAMobileMustBindOne() {
        start();
        // OK with both fields empty toasts that the account is missing.
        press(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        // UP UP returns from OK to the account field; with an account but no password the toast
        // names the password.
        press(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP);
        type("demo");
        press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        // BACK closes the popup, and the toast is reset so the refusal wait below needs a new
        // toast.
        press(KeyEvent.KEYCODE_BACK);
        ShadowToast.reset();
        login("demo", "wrong-password");
        assertEquals("用户名或密码错误", toastAfter("the refusal"));
        assertNull(cache().getAsObject("islogin"));
        ShadowToast.reset();
        // Quotes, spaces, ampersand and hash must reach the server unchanged; the last login
        // request's username argument is compared.
        login("de mo\"&#1", "demo123");
        assertEquals("用户名或密码错误", toastAfter("the refusal"));
        Request sent = backend.requests().stream().filter(r -> r.path.endsWith("servantLogin.shtml")).reduce((a, b) -> b).get();
        assertEquals("de mo\"&#1", sent.arg("username"));
        // a name with Chinese goes as escapes that the server reads back, ASCII included
        login("张3", "wrong-password");
        waitFor("the name", () -> backend.requests().stream().anyMatch(r -> "张3".equals(r.arg("username"))));

        // A user with no bound mobile gets the verify-code popup with the phone prefilled and
        // stays logged out.
        login("13700001111", "guest123");
        waitFor("the verify-code popup", () -> popup() instanceof VerifyCodePopup);
        assertEquals("13700001111", ((EditText) popup().getContentView().findViewById(R.id.phone)).getText().toString());
        assertNull(cache().getAsObject("islogin"));
        assertEquals(View.INVISIBLE, activity.loggedInLayout.getVisibility());
        popup().dismiss();
    }

    @Test
    public void registeringChecksTheFormThenAsksForTheCode() {
        start();
        press(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER);
        EditText phone = popup().getContentView().findViewById(R.id.et_phone);
        EditText password = popup().getContentView().findViewById(R.id.et_password);
        // Each case gives phone, password and the toast expected, checked in order: empty phone, a
        // badly formed number, missing password, then a 5-character password.
        String[][] cases = {{"", "", "手机号码不能为空"}, {"12345678901", "", "您输入的手机号码格式不正确"},
                {"13712340001", "", "密码不能为空"}, {"13712340001", "12345", "请设置6位以上的密码"}};
        for (String[] form : cases) {
            phone.setText(form[0]);
            password.setText(form[1]);
            popup().getContentView().findViewById(R.id.btn_login_a).performClick();
            assertEquals(form[2], ShadowToast.getTextOfLatestToast());
        }
        phone.setText("");
        // Twelve digits appended keep only the first 11 and toast the limit.
        phone.append("137123400019");
        assertEquals("13712340001", phone.getText().toString());
        assertEquals(" 最多可输入的位数为11位", ShadowToast.getTextOfLatestToast());
        password.setText("");
        // Seventeen letters appended keep the first 15, so passwords are capped at 15 characters.
        password.append("abcdefghijklmnopq");
        assertEquals("abcdefghijklmno", password.getText().toString());
        press(KeyEvent.KEYCODE_BACK);

        // Registering creates the user with an empty mobile and moves straight on to the
        // verify-code popup.
        register("13712340002", "secret1");
        waitFor("the verify-code popup", () -> popup() instanceof VerifyCodePopup);
        assertEquals("13712340002", ((EditText) popup().getContentView().findViewById(R.id.phone)).getText().toString());
        assertEquals("", storedUser("13712340002").get("mobile").getAsString());
        press(KeyEvent.KEYCODE_BACK);

        ShadowToast.reset();
        // The same phone again is refused, and the login popup stays open.
        register("13712340002", "secret1");
        assertEquals("该用户名已被注册", toastAfter("the refusal"));
        assertTrue(popup() instanceof LoginPopup);
        popup().dismiss();
    }

    @Test
    public void theCodeSentToTheMobileBindsIt() {
        start();
        register("13712340003", "secret1");
        waitFor("the verify-code popup", () -> popup() instanceof VerifyCodePopup);
        View popup = popup().getContentView();
        TextView getCode = popup.findViewById(R.id.getcode);
        // DOWN DOWN from the code popup's first field reaches OK; with an empty code it toasts.
        press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        getCode.requestFocus();
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        // Asking for a code disables the button while its text counts down in seconds.
        waitFor("the countdown", () -> getCode.getText().toString().matches("\\d+s重新获取"));
        assertFalse(getCode.isEnabled());
        waitFor("the code", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code is read from what the backend stored for this phone.
        String code = sentCode("13712340003");

        EditText codeEdit = popup.findViewById(R.id.code);
        codeEdit.requestFocus();
        // Picked to differ from the real code, whatever that is.
        type(code.equals("000000") ? "000001" : "000000");
        ShadowToast.reset();
        popup.findViewById(R.id.ok).performClick();
        assertEquals("验证码错误", toastAfter("the refusal"));
        assertNull(cache().getAsObject("islogin"));

        // With the right code the user is bound and logged in, the captcha dialog is closed and
        // the stored mobile becomes the phone.
        codeEdit.setText(code);
        popup.findViewById(R.id.ok).performClick();
        waitFor("the user", () -> activity.loggedInLayout.getVisibility() == View.VISIBLE);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.captchaDialog.isShowing());
        assertEquals("13712340003", text(R.id.user_name));
        assertEquals("13712340003", ((UseInfoBean) cache().getAsObject("islogin")).userName);
        assertEquals("13712340003", storedUser("13712340003").get("mobile").getAsString());
        waitFor("the login report", () -> report("1") != null);
        assertEquals(storedUser("13712340003").get("userId").getAsString(), report("1").param("userId"));
    }

    String sentCode(String mobile) {
        synchronized (backend.store()) {
            // Returns the code of the first checkCodes row for this mobile.
            for (JsonElement row : backend.store().table("checkCodes")) {
                if (mobile.equals(row.getAsJsonObject().get("mobile").getAsString())) {
                    return row.getAsJsonObject().get("code").getAsString();
                }
            }
        }
        throw new AssertionError("no code sent to " + mobile);
    }

    @Test
    @Config(qualifiers = "w683dp-h384dp-land-television-xhdpi")
    public void aTvOf1366PixelsGetsTheMiddleFocusPadding() {
        start();
        assertEquals(18, ((FocusImageView) activity.findViewById(R.id.focus_image)).padding);
    }

    @Test
    public void logoutReportsAndShowsTheLoginPromptAgain() {
        // Starts logged in, so CENTER on the focused button logs out at once.
        logIn("10001", null, "demo", null);
        start();
        assertEquals(View.VISIBLE, activity.loggedInLayout.getVisibility());
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertNull(cache().getAsObject("islogin"));
        // Logging out clears the cache, shows the login prompt again and reports state -1 for the
        // same user.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_prompt).getVisibility());
        assertEquals(View.INVISIBLE, activity.loggedInLayout.getVisibility());
        waitFor("the logout report", () -> report("-1") != null);
        assertEquals("10001", report("-1").param("userId"));
        assertEquals("demo", report("-1").param("userName"));
    }
}
