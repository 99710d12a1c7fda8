/*
 * Application subclass that publishes itself as a static singleton when the process starts. In
 * onCreate it registers itself as its own activity-lifecycle listener, initialises Remember, asks
 * FileUtils to create the BaseAppDir folder, installs a plain OkHttpClient in OkGo and passes the
 * stored user info back through setUserInfo. The lifecycle callbacks keep a static list of live
 * activities so that finishActivity can close them by class. getInstance and getAppResources
 * depend on onCreate having set instance first.
 */
package com.welvelin.android;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;

import com.welvelin.android.utils.CommonUtils;
import com.welvelin.android.utils.FileUtils;
import com.welvelin.android.views.drawingsdk.utils.Remember;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * Sets up storage, networking and the user's token, and keeps the running activities.
 */
public class App extends Application implements Application.ActivityLifecycleCallbacks {
    private static App instance;
    /**
     * Activities in creation order: each is added in onActivityCreated and removed in
     * onActivityDestroyed.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static App getInstance() {
        return instance;
    }

    /**
     * The app's resources in the chosen language.
     */
    public static Resources getAppResources() {
        // Builds a context from CommonUtils.getAppConfiguration, so strings come out in the app's
        // chosen language rather than the system's. It must not run before onCreate has set
        // instance.
        return instance.createConfigurationContext(CommonUtils.getAppConfiguration(instance.getResources())).getResources();
    }

    /**
     * Finishes every running activity of that class.
     */
    public static void finishActivity(Class<?> clazz) {
        // Loops over a snapshot of the list and matches the exact runtime class, so subclasses of
        // clazz stay open.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == clazz) {
                activity.finish();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);
        Remember.init(this);
        FileUtils.createMustFolder(this, "BaseAppDir", new String[0]);
        OkGo.getInstance().setOkHttpClient(new OkHttpClient());
        // Reads the stored user info and applies it again at start.
        CommonUtils.setUserInfo(CommonUtils.getUserInfo());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
