/*
 * Common base for the app's activities. The base context is rebuilt with the app's language
 * configuration. onCreate sets the layout from initLayoutId, binds ButterKnife views and registers
 * with the default EventBus, then calls initPresenter before init, so init can use both the bound
 * views and whatever initPresenter set. onDestroy reverses this by hiding the loading dialog,
 * unregistering and unbinding. The class also tracks created and resumed flags, shows toasts from
 * any thread and keeps one progress dialog that cannot be cancelled.
 */
package com.welvelin.android.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.welvelin.android.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Shows initLayoutId() in the app's language, binds its views, registers for BaseEvents, then runs
 * initPresenter and init.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Activity mContext;
    protected String TAG = getClass().getSimpleName();
    private Unbinder unbinder;
    private ProgressDialog progressDialog;
    private boolean isCreated;
    private boolean isResumed;

    /**
     * Layout resource passed to setContentView; it must contain the views the subclass binds with
     * ButterKnife.
     */
    protected abstract int initLayoutId();

    protected abstract void initPresenter(Bundle savedInstanceState);

    protected abstract void init();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the incoming context so every resource lookup in this activity uses the app's
        // language configuration.
        super.attachBaseContext(newBase.createConfigurationContext(CommonUtils.getAppConfiguration(newBase.getResources())));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(initLayoutId());
        unbinder = ButterKnife.bind(this);
        // EventBus refuses a subscriber with no @Subscribe method; onEvent below gives every
        // subclass one, so registration always succeeds.
        EventBus.getDefault().register(this);
        initPresenter(savedInstanceState);
        init();
        isCreated = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isCreated = false;
        // The dialog is dismissed while the window still exists, so a loading dialog is not left
        // attached to a finished activity.
        dismissLoading();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Receives every BaseEvent on the main thread and does nothing; subclasses override it to
     * react to type and key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
    }

    public boolean isCreated() {
        return isCreated;
    }

    public boolean isIsResumed() {
        return isResumed;
    }

    /**
     * Shows a toast; may be called from any thread.
     */
    public void showMessage(final String message) {
        // Posted to the UI thread because Toast must be shown there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(String message) {
        // The dialog is built once and reused; a later call only changes the message and shows the
        // dialog if it is hidden.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
