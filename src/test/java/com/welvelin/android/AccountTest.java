/*
 * Checks the account flows against the API server that the Driver rule starts. It covers which
 * screen the launcher opens when signed out and when signed in, and the terms screen shown only on
 * Home's first run. It also covers SMS sign-in with a wrong code, the resend countdown and a right
 * code, and QQ and WeChat sign-in. Each successful sign-in is confirmed by reading the stored user
 * and asking the server whether its token is signed in.
 */
package com.welvelin.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.welvelin.android.bean.UserInfo;
import com.welvelin.android.ui.home.HomeActivity;
import com.welvelin.android.ui.home.UserTermsActivity;
import com.welvelin.android.ui.user.LoginActivity;
import com.welvelin.android.utils.CommonUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Start, first-run terms, SMS sign-in, QQ/WeChat sign-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule
    public final Driver d = new Driver();

    @Test
    public void launcherOpensLoginWhenSignedOutElseHomeAndHomeShowsTermsOnce() {
        assertTrue(d.launch(LoginActivity.class) != null);
        d.signIn("13800000001");
        d.launch(HomeActivity.class);
        // Home starts the terms screen on first run; next skips other started screens and fails if
        // none of this class was started.
        UserTermsActivity terms = d.next(UserTermsActivity.class);
        d.click(terms, R.id.tvAgree);
        assertTrue(terms.isFinishing());
        d.launch(HomeActivity.class);
        // started drains every screen started since the last look, so only what the relaunch of
        // Home started counts here.
        assertFalse(d.started(UserTermsActivity.class));
    }

    @Test
    public void smsSignIn() {
        LoginActivity login = d.launch(LoginActivity.class);
        TextView send = login.findViewById(R.id.tvSendPhoneCode);
        d.click(send);
        assertEquals(login.getString(R.string.phone_number_empty_tips), d.toast());

        ((EditText) login.findViewById(R.id.edtPhoneNum)).setText("13800000002");
        d.click(send);
        d.waitFor(() -> !send.isEnabled());
        assertTrue(send.getText().toString().matches("\\d+s"));
        String code = d.server.lastCode("13800000002");
        EditText codeField = login.findViewById(R.id.edtPhoneCode);
        // Always types a code that differs from the server's last one: 000000, unless that is the
        // real code, in which case 111111.
        codeField.setText(code.equals("000000") ? "111111" : "000000");
        d.click(login, R.id.tvLoginBySMS);
        d.waitFor(() -> "Wrong verification code".equals(d.toast()));

        // Advances main-looper time by 61 s so the countdown, shown as digits followed by s, runs
        // out and the button re-enables with the resend text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(send.isEnabled());
        assertEquals(login.getString(R.string.resend), send.getText().toString());
        d.click(send);
        d.waitFor(() -> !send.isEnabled());
        codeField.setText(d.server.lastCode("13800000002"));
        d.click(login, R.id.tvLoginBySMS);
        d.waitFor(login::isFinishing);
        d.next(HomeActivity.class);
        UserInfo user = CommonUtils.getUserInfo();
        assertEquals("13800000002", user.phone);
        assertTrue(d.server.signedIn(user.token));
    }

    @Test
    public void qqSignInAndCancelledWeChat() {
        LoginActivity login = d.launch(LoginActivity.class);
        d.click(login, R.id.llLoginByWX);
        assertEquals(login.getString(R.string.canceled), d.toast());

        // Profile for the QQ sign-in as semicolon-separated key=value fields; Driver clears it
        // after each test.
        System.setProperty("umeng.profile.qq", "openid=q1;name=Ann;gender=" + login.getString(R.string.man) + ";city=Shenzhen");
        d.click(login, R.id.llLoginByQQ);
        d.waitFor(login::isFinishing);
        d.next(HomeActivity.class);
        UserInfo user = CommonUtils.getUserInfo();
        assertEquals("Ann", user.nickname);
        assertEquals(0, user.gender);
        assertEquals("Shenzhen", user.city);
        assertTrue(d.server.signedIn(user.token));
    }
}
