/*
 * Signs the user in either with a phone number and SMS code or through QQ or WeChat authorization
 * via UMShareAPI. A shared TextWatcher enables the SMS login button only while both fields hold
 * text, and sending a code starts a countdown that disables the resend button for the number of
 * seconds the server returns. Third-party authorization fills userInfo from the returned profile
 * map and then posts it to the sign-in endpoint. Each successful login stores the returned user
 * through CommonUtils, opens HomeActivity and finishes this screen; onActivityResult forwards
 * results to UMShareAPI so its authorization callbacks are delivered.
 */
package com.welvelin.android.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvelin.android.R;
import com.welvelin.android.base.BaseActivity;
import com.welvelin.android.bean.BadModel;
import com.welvelin.android.bean.SmsBean;
import com.welvelin.android.bean.UserInfo;
import com.welvelin.android.ui.home.HomeActivity;
import com.welvelin.android.utils.CommonUtils;
import com.welvelin.android.utils.RESTFulCallback;
import com.lzy.okgo.OkGo;
import com.socks.library.KLog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.Set;

/**
 * 该页面的主要功能是登录 父类是 {@link com.welvelin.android.base.BaseActivity}
 */
public class LoginActivity extends BaseActivity {
  @BindView(R.id.edtPhoneNum)
  EditText edtPhoneNum;
  @BindView(R.id.edtPhoneCode)
  EditText edtPhoneCode;
  @BindView(R.id.tvSendPhoneCode)
  TextView tvSendPhoneCode;
  @BindView(R.id.tvLoginBySMS)
  TextView tvLoginBySMS;

  /**
   * Profile built from third-party authorization: created in init, filled in
   * umAuthListener.onComplete and sent by login.
   */
  UserInfo userInfo;
  /**
   * 验证码发送间隔时间
   */
  CountDownTimer loginTimer;

  @Override
  protected int initLayoutId() {
    return R.layout.activity_login;
  }

  @Override
  protected void initPresenter(@Nullable Bundle savedInstanceState) {
  }

  /**
   * 方法的主要功能是内部控件等初始化和点击事件等处理
   */
  @Override
  protected void init() {
    // A fresh empty profile each time init runs, so no earlier authorization data carries over.
    userInfo = new UserInfo();
    // Starts disabled because both fields are empty at this point.
    tvLoginBySMS.setEnabled(false);
    TextWatcher watcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Edits to either field re-run this check.
        if (TextUtils.isEmpty(edtPhoneNum.getText()) || TextUtils.isEmpty(edtPhoneCode.getText())) {
          tvLoginBySMS.setEnabled(false);
        } else {
          tvLoginBySMS.setEnabled(true);
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    // The same watcher is attached to both fields so an edit to either re-evaluates the button.
    edtPhoneCode.addTextChangedListener(watcher);
    edtPhoneNum.addTextChangedListener(watcher);
  }

  /**
   * 方法的主要功能是验证码重发倒计时
   * @param longTime 倒计时毫秒数
   */
  private void newCountDownTimer(long longTime) {
    try {
      // Ticks every 1000 ms; integer division of the remaining milliseconds gives the label, e.g.
      // 45800 ms shows "45s".
      loginTimer = new CountDownTimer(longTime, 1000) {
        @Override
        public void onTick(long l) {
          tvSendPhoneCode.setText(l / 1000 + "s");
        }

        @Override
        public void onFinish() {
          tvSendPhoneCode.setEnabled(true);
          tvSendPhoneCode.setText(getResources().getString(R.string.resend));
        }
      };
      // The send button stays disabled until onFinish re-enables it with the resend text.
      tvSendPhoneCode.setEnabled(false);
      //表示倒计时开始
      loginTimer.start();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 方法的主要功能是点击事件
   */
  @OnClick({R.id.tvSendPhoneCode, R.id.tvLoginBySMS, R.id.llLoginByQQ, R.id.llLoginByWX})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tvSendPhoneCode:
        // An empty number is rejected inside sendCode with a message.
        sendCode(edtPhoneNum.getText().toString());
        break;
      case R.id.tvLoginBySMS:
        loginSms();
        break;
      case R.id.llLoginByQQ:
        // QQ and WeChat share umAuthListener, which receives the platform's profile map.
        UMShareAPI.get(this).getPlatformInfo(mContext, SHARE_MEDIA.QQ, umAuthListener);
        break;
      case R.id.llLoginByWX:
        UMShareAPI.get(this).getPlatformInfo(mContext, SHARE_MEDIA.WEIXIN, umAuthListener);
        break;
    }
  }

  /**
   * 方法的主要功能是发送验证码
   */
  private void sendCode(String phone) {
    // Only emptiness is checked; the number's format is left to the server.
    if (TextUtils.isEmpty(phone)) {
      showMessage(getResources().getString(R.string.phone_number_empty_tips));
      return;
    }
    showLoading();
    OkGo.<SmsBean>post("https://api.app.example/api/user/sms").tag("API_USER_SMS").isMultipart(true).params("phone", phone).execute(new RESTFulCallback<SmsBean>() {
      @Override
      public void onFail(BadModel badModel) {
        dismissLoading();
        showMessage(badModel.message);
      }

      @Override
      public void onSuccess(SmsBean bean) {
        dismissLoading();
        // Moves the cursor into the code field so the user can type the received code.
        edtPhoneCode.setFocusable(true);
        edtPhoneCode.setFocusableInTouchMode(true);
        edtPhoneCode.requestFocus();
        edtPhoneCode.setSelection(0);
        // bean.last is in seconds; e.g. 60 becomes a 60000 ms countdown.
        newCountDownTimer(bean.last * 1000);
      }
    });
  }

  /**
   * 方法的主要功能是手机登录
   */
  private void loginSms() {
    // No field check here; the button's enabled state set by the watcher is the only guard.
    showLoading();
    OkGo.<UserInfo>post("https://api.app.example/api/user/login").tag("API_SMS_LOGIN").params("phone", edtPhoneNum.getText().toString()).params("code", edtPhoneCode.getText().toString()).execute(new RESTFulCallback<UserInfo>() {
      @Override
      public void onFail(BadModel badModel) {
        dismissLoading();
        showMessage(badModel.message);
      }

      @Override
      public void onSuccess(UserInfo bean) {
        // loginTimer is null when no code was sent in this session, so it is only cancelled if it
        // exists.
        if (loginTimer != null) {
          loginTimer.cancel();
        }
        dismissLoading();
        CommonUtils.setUserInfo(bean);
        startActivity(new Intent(LoginActivity.this, HomeActivity.class));
        finish();
      }
    });
  }

  /**
   * 方法的主要功能是登录
   */
  private void login() {
    showLoading();
    // Each field is concatenated with "", so a field never filled by authorization is sent as the
    // string "null".
    OkGo.<UserInfo>post("https://api.app.example/api/user/signin").tag("API_LOGIN").isMultipart(true).params("nickname", "" + userInfo.nickname).params("gender", "" + userInfo.gender).params("avatar", "" + userInfo.avatar).params("openid", "" + userInfo.openid).params("country", "" + userInfo.country).params("province", "" + userInfo.province).params("city", "" + userInfo.city).execute(new RESTFulCallback<UserInfo>() {
      @Override
      public void onFail(BadModel badModel) {
        dismissLoading();
        showMessage(badModel.message);
      }

      @Override
      public void onSuccess(UserInfo bean) {
        dismissLoading();
        CommonUtils.setUserInfo(bean);
        startActivity(new Intent(LoginActivity.this, HomeActivity.class));
        finish();
      }
    });
  }

  UMAuthListener umAuthListener = new UMAuthListener() {
    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
      // Collects every key and value into one debug log entry.
      StringBuilder sb = new StringBuilder();
      Set<String> keys = map.keySet();
      for (String key : keys) {
        if (key.equals("country")) {
          userInfo.country = map.get(key);
        }
        if (key.equals("openid")) {
          userInfo.openid = map.get(key);
        }
        if (key.equals("gender")) {
          // Gender becomes 0 when the value equals the localized "man" string and 1 for any other
          // value.
          userInfo.gender = map.get(key).equals(getResources().getString(R.string.man)) ? 0 : 1;
        }
        if (key.equals("city")) {
          userInfo.city = map.get(key);
        }
        if (key.equals("profile_image_url")) {
          userInfo.avatar = map.get(key);
        }
        if (key.equals("province")) {
          userInfo.province = map.get(key);
        }
        if (key.equals("name")) {
          userInfo.nickname = map.get(key);
        }
        // 令牌类字段不写入日志
        String value = key.toLowerCase().contains("token") ? "***" : map.get(key);
        sb.append(key).append(" : ").append(value).append("\n");
      }
      KLog.d(sb.toString());
      // Sign-in runs only after every key of the map has been copied into userInfo.
      login();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
      // Errors are logged and shown in a toast; no retry is attempted.
      KLog.e(TAG, "umAuthListener -> onError:" + throwable.getMessage());
      Toast.makeText(mContext, getResources().getString(R.string.failed) + ":" + throwable.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
      Toast.makeText(mContext, getResources().getString(R.string.canceled), Toast.LENGTH_LONG).show();
    }
  };


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The social SDK needs the activity result to complete authorization and call umAuthListener.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }
}
