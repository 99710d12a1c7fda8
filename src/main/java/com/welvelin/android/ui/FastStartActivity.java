/*
 * Launch screen with no work of its own: in init it picks HomeActivity when CommonUtils returns a
 * stored user and LoginActivity otherwise, starts it and finishes itself so back does not return
 * here.
 */
package com.welvelin.android.ui;

import android.content.Intent;
import android.os.Bundle;

import com.welvelin.android.R;
import com.welvelin.android.base.BaseActivity;
import com.welvelin.android.ui.home.HomeActivity;
import com.welvelin.android.ui.user.LoginActivity;
import com.welvelin.android.utils.CommonUtils;

/**
 * Launcher: opens Home when a user is signed in, else Login.
 */
public class FastStartActivity extends BaseActivity {

    @Override
    protected int initLayoutId() {
        return R.layout.activity_fast_start;
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {

    }

    @Override
    protected void init() {
        startActivity(new Intent(this, CommonUtils.getUserInfo() != null ? HomeActivity.class : LoginActivity.class));
        finish();
    }
}
