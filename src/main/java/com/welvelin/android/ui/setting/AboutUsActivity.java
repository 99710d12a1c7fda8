/*
 * Shows the installed versionName after a V in tvVersion; toolbarLeft closes the screen.
 */
package com.welvelin.android.ui.setting;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welvelin.android.R;
import com.welvelin.android.base.BaseActivity;

/**
 * The app's name and version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int initLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {

    }

    @Override
    protected void init() {
        // Reads the package info of the app's own package name; if that throws
        // NameNotFoundException, tvVersion keeps its layout text and only the stack trace is
        // printed.
        try {
            ((TextView) findViewById(R.id.tvVersion)).setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        findViewById(R.id.toolbarLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
