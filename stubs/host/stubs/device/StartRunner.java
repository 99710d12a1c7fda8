// The start command (not a test; skipped unless -Dtaps is given): starts the API server replacement, launches the
// manifest's launcher activity under Robolectric with the printer and camera stand-ins, performs the taps named in
// -Dtaps (view id names, comma-separated; "name:n" is the n-th view with that id, "back" presses Back, "name=text"
// types text into that view, where {sms} stands for the last code the API server sent) and writes a PNG of the screen
// after each step to -Dshots (default target/screens). Permission requests are granted as a user tapping Allow would;
// an image pick is answered with the file -Dpick, or cancelled when it is not set.
//   mvn -B -q test -Dtest=StartRunner -DfailIfNoTests=false -Dtaps=llLoginByQQ,actionTemplate
package stubs.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.ApiServer;

/**
 * Stands in for the Android system and a user: it keeps its own list of activity controllers
 * instead of the activity manager, so launch modes and every intent flag except
 * FLAG_ACTIVITY_CLEAR_TASK have no effect, and an intent with no explicit component is never
 * resolved through intent filters.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {Printer.Adapter.class, Printer.Device.class,
        Printer.Socket.class, CodeCamera.Lens.class, CodeCamera.Surface.class})
public class StartRunner {
    /** Open activities, the current one last, each with the intent that started it and its request code. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final File shots = new File(System.getProperty("shots", "target/screens"));
    private int step;
    private int toasts;
    private ApiServer server;

    @Test
    public void run() throws Exception {
        String taps = System.getProperty("taps");
        Assume.assumeTrue("no -Dtaps given", taps != null);
        server = ApiServer.start();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Context app = RuntimeEnvironment.getApplication();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        settle();
        shot("start");
        for (String tap : taps.split(",")) {
            tap = tap.trim();
            if (tap.isEmpty()) {
                continue;
            }
            int eq = tap.indexOf('=');
            if (tap.equals("back")) {
                // Back goes straight to the top activity's onBackPressed, so a showing dialog is
                // not dismissed first, unlike on a device, where the dialog's window receives the
                // key.
                top().onBackPressed();
            } else if (eq > 0) {
                type(tap.substring(0, eq), tap.substring(eq + 1));
                tap = tap.substring(0, eq);
            } else {
                tap(tap);
            }
            settle();
            shot(tap);
        }
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private void open(Intent intent, int requestCode) throws Exception {
        // Android honours FLAG_ACTIVITY_CLEAR_TASK only together with FLAG_ACTIVITY_NEW_TASK; here
        // the flag alone clears the whole list.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                remove(stack.size() - 1);
            }
        }
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            String[] names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
            int[] results = new int[names.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            // The answer goes to the screen that asked, which may be below the top one.
            Activity asker = top();
            for (ActivityController<? extends Activity> c : stack) {
                ShadowActivity.PermissionsRequest asked = shadowOf(c.get()).getLastRequestedPermission();
                if (asked != null && asked.requestCode == requestCode && Arrays.equals(asked.requestedPermissions, names)) {
                    asker = c.get();
                }
            }
            shadowOf(asker).receiveResult(intent, Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
            return;
        }
        String pick = System.getProperty("pick");
        if (Intent.ACTION_GET_CONTENT.equals(intent.getAction()) && pick != null) {
            shadowOf(top()).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(pick).getAbsoluteFile())));
            return;
        }
        if (intent.getComponent() == null) {
            System.out.println("(no screen for " + intent.getAction() + ")");
            if (requestCode >= 0) {
                shadowOf(top()).receiveResult(intent, Activity.RESULT_CANCELED, null);
            }
            return;
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause();
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).stop();
        }
        stack.add(controller);
        requestCodes.add(requestCode);
    }

    private void remove(int index) {
        ActivityController<? extends Activity> controller = stack.remove(index);
        requestCodes.remove(index);
        if (index == stack.size()) {
            controller.pause().stop();
        }
        controller.destroy();
    }

    /** Lets the app work (its threads, the server, delayed posts), following the activities it starts and ends. */
    private void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            ShadowActivity.IntentForResult started = shadowOf(top()).getNextStartedActivityForResult();
            if (started != null) {
                open(started.intent, started.requestCode);
                i = 0;
                continue;
            }
            for (int k = stack.size() - 1; k >= 0; k--) {
                if (!stack.get(k).get().isFinishing()) {
                    continue;
                }
                boolean wasTop = k == stack.size() - 1;
                Activity done = stack.get(k).get();
                int requestCode = requestCodes.get(k);
                remove(k);
                if (wasTop && !stack.isEmpty()) {
                    ActivityController<? extends Activity> back = stack.get(stack.size() - 1);
                    back.restart();
                    if (requestCode >= 0) {
                        shadowOf(back.get()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(),
                                shadowOf(done).getResultIntent());
                    }
                    back.resume();
                }
                i = 0;
            }
            if (stack.isEmpty()) {
                throw new IllegalStateException("the app closed its last screen");
            }
        }
    }

    private void tap(String tap) {
        View view = find(tap);
        // On a device a touch goes through onTouchEvent to the view under the finger; here the
        // named view, or its nearest ancestor with a click listener, gets performClick with no
        // touch events or pressed state.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    // The text is set in one call rather than typed through an input method, so no key events
    // reach the view and focus does not move.
    private void type(String target, String text) {
        if (text.contains("{sms}")) {
            if (server.lastCode() == null) {
                throw new IllegalStateException("the API server has sent no SMS code");
            }
            text = text.replace("{sms}", server.lastCode());
        }
        ((TextView) find(target)).setText(text);
    }

    /** The shown view named "name" or "name:n" (the n-th one), an open dialog's views first. */
    private View find(String tap) {
        String[] parts = tap.split(":");
        int id = top().getResources().getIdentifier(parts[0], "id", top().getPackageName());
        List<View> found = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), id, found);
        }
        collect(top().getWindow().getDecorView(), id, found);
        int n = parts.length > 1 ? Integer.parseInt(parts[1]) : 1;
        if (id == 0 || found.size() < n) {
            throw new IllegalArgumentException("no view " + tap + " on " + top().getClass().getSimpleName());
        }
        return found.get(n - 1);
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id && view.isShown()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    private void shot(String name) throws Exception {
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // Unlike the system, this draws the dialog centred over a dimmed screen whatever
            // gravity its window asks for, and a new toast as a plain bar near the bottom.
            canvas.drawColor(0x99000000);
            canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(32);
            canvas.setMatrix(null);
            canvas.drawRect(0, decor.getHeight() - 160, decor.getWidth(), decor.getHeight() - 100, paint);
            paint.setColor(0xFFFFFFFF);
            canvas.drawText(ShadowToast.getTextOfLatestToast(), 24, decor.getHeight() - 118, paint);
        }
        shots.mkdirs();
        File file = new File(shots, String.format("%02d-%s.png", step++, name.replace(':', '-')));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
