/*
 * Shows the user terms layout; tapping tvAgree only calls finish, so nothing is recorded and no
 * result is set.
 */
package com.welvelin.android.ui.home;

import android.os.Bundle;
import android.view.View;

import com.welvelin.android.R;
import com.welvelin.android.base.BaseActivity;

/**
 * The terms of use; the agree button closes them.
 */
public class UserTermsActivity extends BaseActivity {

    @Override
    protected int initLayoutId() {
        return R.layout.activity_user_terms;
    }

    /**
     * No presenter is set up for this screen; the body is empty.
     */
    @Override
    protected void initPresenter(Bundle savedInstanceState) {

    }

    @Override
    protected void init() {
        findViewById(R.id.tvAgree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
