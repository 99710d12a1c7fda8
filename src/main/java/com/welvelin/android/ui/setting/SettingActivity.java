/*
 * Drives the settings screen. init sets the toolbar title, and a single click handler, wired to
 * each row by SettingActivity_ViewBinding, branches on the clicked view's id. Most rows open
 * another screen. The privacy row first stores a flag, and the cache row only shows a message. The
 * logout row sends a DELETE request and then, on either outcome, clears the stored user and
 * restarts at the login screen in a new task.
 */
package com.welvelin.android.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welvelin.android.R;
import com.welvelin.android.base.BaseActivity;
import com.welvelin.android.bean.BadModel;
import com.welvelin.android.sp.SharedPreferencesHelper;
import com.welvelin.android.ui.drawing.PrintManagerActivity;
import com.welvelin.android.ui.home.UserTermsActivity;
import com.welvelin.android.ui.user.LoginActivity;
import com.welvelin.android.utils.CommonUtils;
import com.welvelin.android.utils.RESTFulCallback;
import com.lzy.okgo.OkGo;

public class SettingActivity extends BaseActivity {

    /**
     * Assigned by SettingActivity_ViewBinding, so it is null until that binding has run and null
     * again after unbind.
     */
    TextView toolbarTitle;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Reads toolbarTitle, so it works only after the view binding has filled that field; otherwise
     * it throws a NullPointerException.
     */
    @Override
    protected void init() {
        toolbarTitle.setText(R.string.settting);
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {

    }

    /**
     * Shared handler for every bound row; an id that matches no case does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbarLeft:
                finish();
                break;
            case R.id.rlClearCache:
                showMessage(getResources().getString(R.string.clear_completed));
                break;
            case R.id.privacy:
                // Writes the flag to the "welvelin" preferences file before opening the terms
                // screen; the file name and key must match wherever they are read.
                new SharedPreferencesHelper(this, "welvelin").put("privacy", "1");
                startActivity(new Intent(mContext, UserTermsActivity.class));
                break;
            case R.id.rlAboutUs:
                startActivity(new Intent(mContext, AboutUsActivity.class));
                break;
            case R.id.rlFeedback:
                startActivity(new Intent(mContext, FeedbackActivity.class));
                break;
            case R.id.rlFontManager:
                startActivity(new Intent(mContext,FontManagerActivity.class));
                break;
            case R.id.rlLanguage:
                startActivity(new Intent(mContext, LanguageActivity.class));
                break;
            case R.id.rlMachineManager:
                startActivity(new Intent(mContext, PrintManagerActivity.class));
                break;
            case R.id.rlDefaultValueSetting:
                startActivity(new Intent(mContext, StickerDefaultValueActivity.class));
                break;
            case R.id.tvLogout:
                // The local session is cleared whether or not the server call succeeds
                OkGo.<String>delete("https://printer.example/api/user/signout")
                        .tag("API_LOGOUT")
                        .execute(new RESTFulCallback<String>() {
                            @Override
                            public void onSuccess(String response) {
                                dismissLoading();

                                CommonUtils.setUserInfo(null);

                                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                                // Clearing the task removes this screen and everything under it,
                                // so Back from the login screen cannot return to a signed-out
                                // session.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onFail(BadModel badModel) {
                                dismissLoading();
                                CommonUtils.setUserInfo(null);
                                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            }
                        });
                break;

        }
    }
}
