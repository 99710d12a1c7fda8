package com.welvelin.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvelin.android.bean.UserInfo;
import com.welvelin.android.ui.FastStartActivity;
import com.welvelin.android.utils.CommonUtils;
import com.welvelin.android.utils.NoFastClickUtils;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubs.server.ApiServer;

/** Test rule: runs the API server replacement and drives the app's screens in Robolectric. */
public class Driver extends ExternalResource {
    public ApiServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Override
    protected void before() {
        server = ApiServer.start();
        NoFastClickUtils.isFastClick(); // as in a new process: the last test's clicks are not recent
    }

    @Override
    protected void after() {
        for (ActivityController<?> c : opened) c.close();
        server.stop();
        System.clearProperty("umeng.profile.qq");
    }

    public <T extends Activity> T open(Intent intent) {
        @SuppressWarnings("unchecked")
        ActivityController<T> c = (ActivityController<T>) Robolectric.buildActivity(activityClass(intent), intent);
        opened.add(c);
        c.setup();
        idle();
        return c.get();
    }

    /** Starts the launcher; answers the screen it opened, which must be of that class. */
    public <T extends Activity> T launch(Class<T> expected) {
        open(new Intent(app(), FastStartActivity.class));
        return next(expected);
    }

    /** Opens the next screen of that class that the app has started, skipping others. */
    public <T extends Activity> T next(Class<T> cls) {
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
            if (is(i, cls)) return open(i);
        }
        throw new AssertionError(cls.getSimpleName() + " was not started");
    }

    /** Whether the app has started a screen of that class since the last look. */
    public boolean started(Class<?> cls) {
        boolean found = false;
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
            found |= is(i, cls);
        }
        return found;
    }

    private static boolean is(Intent intent, Class<?> cls) {
        return intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName());
    }

    public void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Clicks as a user would, not within 0.6 s of the last click (Home drops faster ones). */
    public void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(view.performClick());
        idle();
    }

    /** Runs the main looper until the condition holds (network answers arrive there). */
    public void waitFor(BooleanSupplier condition) {
        boolean done = condition.getAsBoolean();
        for (int i = 0; i < 250 && !done; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            done = condition.getAsBoolean();
        }
        assertTrue("timed out", done);
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A row's view of the list, once laid out. */
    public View row(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> data(RecyclerView list) {
        return list.getAdapter() == null ? new ArrayList<>() : ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    /** Types the value into the open number or name dialog and confirms it. */
    public void enter(String value) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtLabelValue)).setText(value);
        click(dialog.findViewById(R.id.tvConfirm));
    }

    /** Signs a user in by SMS straight through the API and stores it as the app's user. */
    public UserInfo signIn(String phone) {
        api("POST", "/api/user/sms", "phone", phone);
        UserInfo user = new Gson().fromJson(api("POST", "/api/user/login", "phone", phone, "code", server.lastCode(phone)), UserInfo.class);
        CommonUtils.setUserInfo(user);
        return user;
    }

    /** Calls the server as the app's user with form parameters (name, value, …); answers data. */
    public JsonElement api(String method, String path, String... params) {
        HttpUrl.Builder url = HttpUrl.get("http://" + System.getProperty("api.address") + path).newBuilder();
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            if (method.equals("GET")) url.addQueryParameter(params[i], params[i + 1]);
            else form.add(params[i], params[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(url.build()).method(method, method.equals("GET") ? null : form.build());
        UserInfo user = CommonUtils.getUserInfo();
        if (user != null) request.header("token", user.token);
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertTrue(reply.toString(), reply.get("code").getAsInt() == 0);
            return reply.get("data");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
