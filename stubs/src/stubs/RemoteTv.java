// Stand-in for the TV and its remote, used by ./run only: hosts the app under Robolectric, turns each line of standard
// input into the key event a remote sends (or, as a device's shell does, starts an activity or sends a broadcast), runs
// the main looper and clock on, and prints the screen.
package stubs;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvevel.lottery.activity.StartActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemoteTv {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(RemoteTv.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The activities the TV shows, the front one last. */
    final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    int toastsSeen;

    @Test
    public void run() throws IOException {
        StandInBackend.start();
        // A remote has no touch screen: views take focus.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        follow(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        settle(500);
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (!stack.isEmpty() && (line = in.readLine()) != null) {
            String[] words = line.trim().split(" ", 2);
            String arg = words.length > 1 ? words[1] : "";
            switch (words[0]) {
                case "": continue;
                case "quit": return;
                case "up": press(KeyEvent.KEYCODE_DPAD_UP); break;
                case "down": press(KeyEvent.KEYCODE_DPAD_DOWN); break;
                case "left": press(KeyEvent.KEYCODE_DPAD_LEFT); break;
                case "right": press(KeyEvent.KEYCODE_DPAD_RIGHT); break;
                case "ok": press(KeyEvent.KEYCODE_DPAD_CENTER); break;
                case "back": press(KeyEvent.KEYCODE_BACK); break;
                case "menu": press(KeyEvent.KEYCODE_MENU); break;
                case "text":
                    View focused = window().findFocus();
                    if (focused instanceof EditText) {
                        ((EditText) focused).append(arg);
                    }
                    break;
                case "start": start(arg); break;
                case "broadcast": broadcast(arg); break;
                case "wait": settle(Long.parseLong(arg)); break;
                case "shot": shot(arg); break;
                default: System.out.println("unknown command: " + line); continue;
            }
            settle(300);
            print();
        }
        if (stack.isEmpty()) {
            System.out.println("(the app has closed)");
        }
    }

    /** Runs the looper and clock on by ms, in steps that leave real time for network answers. */
    void settle(long ms) {
        for (long done = 0; done < ms; done += 50) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // The clock moves in steps of up to 50 ms, with one draw after each step, rather than
            // once per display frame as on a TV.
            ShadowLooper.idleMainLooper(Math.min(50, ms - done), TimeUnit.MILLISECONDS);
            follow(null);
            draw();
        }
    }

    /** Draws the screen as the TV does every frame, so scrolls and animations run on. */
    void draw() {
        if (!stack.isEmpty()) {
            draw(window());
        }
    }

    static Bitmap frame;

    public static void draw(View root) {
        if (frame == null || frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight()) {
            frame = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        }
        root.draw(new Canvas(frame));
    }

    /** Starts what the app asked to start and takes finished activities off the screen. */
    void follow(Intent first) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = first != null ? first : shadowOf(app).getNextStartedActivity();
        for (; intent != null; intent = shadowOf(app).getNextStartedActivity()) {
            Class<?> type = componentClass(intent);
            if (type == null || !Activity.class.isAssignableFrom(type)) {
                System.out.println("(intent sent: " + intent + ")");
                continue;
            }
            if (!stack.isEmpty() && !stack.peekLast().get().isFinishing()) {
                // The activity below is paused and stopped before the new one is set up, whereas
                // the platform stops it only after the new activity has resumed.
                stack.peekLast().pause().stop();
            }
            // Every activity intent adds a new instance on top. Launch modes and intent flags such
            // as FLAG_ACTIVITY_CLEAR_TOP, which the platform honours, are not applied here.
            stack.addLast(Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup());
        }
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            Class<?> type = componentClass(service);
            if (type != null) {
                // Each start builds and creates a new service instance, whereas the platform calls
                // onCreate once for a running service and passes later starts to that same
                // instance. Services built here are never stopped or destroyed.
                Robolectric.buildService(type.asSubclass(Service.class), service).create().startCommand(0, 1);
            }
        }
        boolean frontGone = false;
        for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> controller = it.next();
            if (controller.get().isFinishing()) {
                frontGone |= controller == stack.peekLast();
                if (controller == stack.peekLast()) {
                    controller.pause();
                }
                controller.stop().destroy();
                it.remove();
            }
        }
        if (frontGone && !stack.isEmpty()) {
            // The activity below comes back only after the finished one has been stopped and
            // destroyed, whereas the platform resumes it before stopping the finished one.
            stack.peekLast().restart().resume();
        }
    }

    /** As a device's shell starts an activity: an explicit intent to CLASS of the app (".x.Y" is in the app's package). */
    void start(String name) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
        if (app.getPackageManager().resolveActivity(intent, 0) == null) {
            System.out.println("(no activity " + intent.getComponent().getClassName() + " in the app)");
        } else {
            follow(intent);
        }
    }

    /** As a device's shell sends a broadcast: ACTION to the app's receivers. */
    void broadcast(String action) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(action).setPackage(app.getPackageName());
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            System.out.println("(broadcast " + action + " to " + receiver.activityInfo.name + ")");
        }
        app.sendBroadcast(intent);
    }

    static Class<?> componentClass(Intent intent) {
        try {
            return intent.getComponent() == null ? null : Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    /** The root view that takes the keys: a popup, else a dialog, else the front activity. */
    View window() {
        if (popup() != null) {
            return popup().getContentView().getRootView();
        }
        if (dialog() != null) {
            return dialog().getWindow().getDecorView();
        }
        return stack.peekLast().get().getWindow().getDecorView();
    }

    void press(int code) {
        if (popup() != null) {
            press(window()::dispatchKeyEvent, window(), code);
        } else if (dialog() != null) {
            press(dialog()::dispatchKeyEvent, window(), code);
        } else {
            press(stack.peekLast().get()::dispatchKeyEvent, window(), code);
        }
    }

    /**
     * Sends a key's down and up to the window as the platform's view root does: when no view takes
     * an arrow key, the focus moves from the focused view to the next one that way.
     */
    public static void press(Predicate<KeyEvent> window, View root, int code) {
        long now = SystemClock.uptimeMillis();
        boolean handled = window.test(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        // The up event is sent before any focus move. The platform's view root moves the focus
        // while handling the unhandled down event, before the up event arrives.
        window.test(new KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0));
        int direction = code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP
                : code == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN
                : code == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT
                : code == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
        if (!handled && direction != 0) {
            View focused = root.findFocus();
            View next = focused != null ? focused.focusSearch(direction) : null;
            if (next != null) {
                next.requestFocus(direction);
            } else if (focused == null) {
                root.requestFocus(direction);
            }
        }
    }

    void print() {
        if (stack.isEmpty()) {
            return;
        }
        System.out.println("== " + stack.peekLast().get().getClass().getSimpleName());
        printTexts(stack.peekLast().get().getWindow().getDecorView());
        Dialog dialog = dialog();
        if (dialog != null) {
            System.out.println("[dialog " + dialog.getClass().getSimpleName() + "]");
            printTexts(dialog.getWindow().getDecorView());
        }
        PopupWindow popup = popup();
        if (popup != null) {
            System.out.println("[popup " + popup.getClass().getSimpleName() + "]");
            printTexts(popup.getContentView());
        }
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("focus: " + describe(window().findFocus()));
    }

    void printTexts(View root) {
        List<TextView> texts = new ArrayList<>();
        collect(root, texts);
        texts.sort((a, b) -> {
            int[] pa = new int[2], pb = new int[2];
            a.getLocationOnScreen(pa);
            b.getLocationOnScreen(pb);
            return pa[1] != pb[1] ? Integer.compare(pa[1], pb[1]) : Integer.compare(pa[0], pb[0]);
        });
        for (TextView text : texts) {
            System.out.println("  " + text.getText().toString().replace('\n', ' '));
        }
    }

    static void collect(View view, List<TextView> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    static String describe(View view) {
        if (view == null) {
            return "(none)";
        }
        String name = view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            try {
                name += " " + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                name += " #" + view.getId();
            }
        }
        if (view instanceof ViewGroup) {
            List<TextView> texts = new ArrayList<>();
            collect(view, texts);
            view = texts.size() == 1 ? texts.get(0) : view;
        }
        return view instanceof TextView ? name + " \"" + ((TextView) view).getText() + "\"" : name;
    }

    void shot(String file) throws IOException {
        draw();
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(saved " + file + ")");
    }
}
