/*
 * Collects the feedback text, posts it as the form field "content" to the feedback endpoint with
 * the app language in the Accept-Language header, and shows a loading indicator while the request
 * runs. On success it confirms and closes the screen; on failure it stays open and shows the
 * server's message so the user can retry.
 */
package com.welvelin.android.ui.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welvelin.android.R;
import com.welvelin.android.base.BaseActivity;
import com.welvelin.android.bean.BadModel;
import com.welvelin.android.utils.CommonUtils;
import com.welvelin.android.utils.RESTFulCallback;
import com.lzy.okgo.OkGo;

/**
 * Sends the user's feedback text to the server; views and clicks are wired by
 * FeedbackActivity_ViewBinding.
 */
public class FeedbackActivity extends BaseActivity {

    TextView toolbarTitle;
    EditText edtFeedback;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {

    }

    @Override
    protected void init() {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbarLeft:
                finish();
                break;
            case R.id.toolbarRight:
                // Trimming makes input of only spaces count as empty in the check below.
                sendFeedback(edtFeedback.getText().toString().trim());
                break;
        }
    }

    private void sendFeedback(String content) {
        // An empty result, for example "   " trimmed to "", shows a prompt and sends no request.
        if (TextUtils.isEmpty(content)) {
            showMessage(getString(R.string.please_input));
            return;
        }
        showLoading();
        OkGo.<String>post("https://api.app.example/api/user/feedback")
                .headers("Accept-Language", CommonUtils.getAppLanguageName())
                .tag("API_FEEDBACK")
                .params("content", content)
                .execute(new RESTFulCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // Both callbacks dismiss the indicator started before the request, so it
                        // never stays on screen.
                        dismissLoading();
                        showMessage(getString(R.string.feedback_success));
                        finish();
                    }

                    @Override
                    public void onFail(BadModel badModel) {
                        dismissLoading();
                        // The text comes from the server's error model, not from local resources.
                        showMessage(badModel.message);
                    }
                });
    }
}
