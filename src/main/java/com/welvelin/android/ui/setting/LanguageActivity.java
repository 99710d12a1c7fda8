/*
 * Lets the user switch the app between English and Chinese. `init` marks the current language with
 * one of two check images. Tapping a language row opens a bottom dialog, and confirming saves the
 * choice through `CommonUtils.setLanguage`. The app then restarts at `FastStartActivity` in a
 * fresh task so that every screen is rebuilt in the new language.
 */
package com.welvelin.android.ui.setting;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvelin.android.R;
import com.welvelin.android.base.BaseActivity;
import com.welvelin.android.ui.FastStartActivity;
import com.welvelin.android.utils.CommonUtils;

public class LanguageActivity extends BaseActivity {


    TextView toolbarTitle;
    ImageView ivLanguageSelectEn;
    ImageView ivLanguageSelectZh;

    @Override
    protected void initPresenter(Bundle savedInstanceState) {

    }

    @Override
    protected void init() {
        toolbarTitle.setText(R.string.more_language);
        // Only "cn" shows the Chinese marker. Any other stored value is treated as English.
        if (CommonUtils.getAppLanguageName().equals("cn")){
            setZh();
        }else {
            setEn();
        }
    }

    /**
     * Rows pass their own id to the dialog so that Confirm knows which language was tapped.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llLanguageEN:
                showLanguageDialog(R.id.llLanguageEN);
                break;
            case R.id.llLanguageZH:
                showLanguageDialog(R.id.llLanguageZH);
                break;
            case R.id.toolbarLeft:
                finish();
                break;
        }
    }

    private void setZh() {
        ivLanguageSelectEn.setVisibility(View.GONE);
        ivLanguageSelectZh.setVisibility(View.VISIBLE);
    }

    private void setEn() {
        ivLanguageSelectEn.setVisibility(View.VISIBLE);
        ivLanguageSelectZh.setVisibility(View.GONE);
    }

    /**
     * Nothing changes until Confirm is pressed; Close, Cancel and touching outside only dismiss.
     */
    public void showLanguageDialog(final int id) {
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.dialog_style).create();// 创建对话框
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_slelector_language_layout);
        window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.findViewById(R.id.tvConfirm).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any id other than the English row's is taken as Chinese.
                        if (id == R.id.llLanguageEN) {
                            setEn();
                            CommonUtils.setLanguage("en");
                        } else {
                            setZh();
                            CommonUtils.setLanguage("cn");
                        }
                        dialog.dismiss();
                        Intent intent = new Intent(LanguageActivity.this, FastStartActivity.class);
                        // Clearing the task drops the whole back stack, so no screen keeps text in
                        // the old language.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                });
        window.findViewById(R.id.ivClose).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        window.findViewById(R.id.tvCancel).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_language;
    }
}
