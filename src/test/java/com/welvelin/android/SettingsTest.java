/*
 * Exercises the settings screen opened from Home's toolbar, signing in with a different phone
 * number in each test. It covers each row's target screen, clearing the cache, the privacy terms,
 * sign-out, feedback, the about page and switching to Chinese. settings signs in, launches Home
 * into the home field and returns the SettingActivity it opens. The language test gets its
 * expected Chinese strings from zh, which resolves a resource in a Chinese-locale context whatever
 * locale the app is in.
 */
package com.welvelin.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welvelin.android.ui.FastStartActivity;
import com.welvelin.android.ui.drawing.PrintManagerActivity;
import com.welvelin.android.ui.home.HomeActivity;
import com.welvelin.android.ui.home.UserTermsActivity;
import com.welvelin.android.ui.setting.AboutUsActivity;
import com.welvelin.android.ui.setting.FeedbackActivity;
import com.welvelin.android.ui.setting.FontManagerActivity;
import com.welvelin.android.ui.setting.LanguageActivity;
import com.welvelin.android.ui.setting.SettingActivity;
import com.welvelin.android.ui.setting.StickerDefaultValueActivity;
import com.welvelin.android.ui.template.TemplateActivity;
import com.welvelin.android.ui.user.LoginActivity;
import com.welvelin.android.utils.CommonUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.Locale;

/** Settings rows and sign-out, terms from settings, feedback, language, about us. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public final Driver d = new Driver();

    private HomeActivity home;

    private SettingActivity settings(String phone) {
        d.signIn(phone);
        home = d.launch(HomeActivity.class);
        d.click(home, R.id.toolbarRight);
        return d.next(SettingActivity.class);
    }

    @Test
    public void rowsOpenTheirScreensAndSignOutEndsTheSession() {
        SettingActivity s = settings("13800000011");
        d.click(s, R.id.rlClearCache);
        // Clearing the cache reports clear_completed by toast.
        assertEquals(s.getString(R.string.clear_completed), d.toast());
        d.click(s, R.id.privacy);
        d.next(UserTermsActivity.class);
        // Opening the terms from settings records "1" under privacy in the welvelin preferences.
        assertEquals("1", s.getSharedPreferences("welvelin", Context.MODE_PRIVATE).getString("privacy", null));
        // rows and screens are parallel arrays: the row at index i must start the screen at index
        // i, and the assertion message names the screen.
        int[] rows = {R.id.rlAboutUs, R.id.rlFeedback, R.id.rlFontManager, R.id.rlLanguage, R.id.rlMachineManager, R.id.rlDefaultValueSetting};
        Class<?>[] screens = {AboutUsActivity.class, FeedbackActivity.class, FontManagerActivity.class, LanguageActivity.class,
                PrintManagerActivity.class, StickerDefaultValueActivity.class};
        for (int i = 0; i < rows.length; i++) {
            d.click(s, rows[i]);
            assertTrue(screens[i].getSimpleName(), d.started(screens[i]));
        }

        // The token is kept before sign-out so the server can be asked afterwards whether it is
        // still signed in.
        String token = CommonUtils.getUserInfo().token;
        d.click(s, R.id.tvLogout);
        d.waitFor(s::isFinishing);
        d.next(LoginActivity.class);
        // Sign-out clears the stored user info and ends the server session as well as leading to
        // login.
        assertNull(CommonUtils.getUserInfo());
        assertFalse(d.server.signedIn(token));
    }

    @Test
    public void feedbackIsRefusedWhenEmptyAndStoredWhenSent() {
        SettingActivity s = settings("13800000012");
        d.click(s, R.id.rlFeedback);
        FeedbackActivity f = d.next(FeedbackActivity.class);
        d.click(f, R.id.toolbarRight);
        // Empty feedback is refused with please_input.
        assertEquals(f.getString(R.string.please_input), d.toast());
        ((EditText) f.findViewById(R.id.edtFeedback)).setText("Please add more fonts");
        d.click(f, R.id.toolbarRight);
        d.waitFor(f::isFinishing);
        assertEquals(f.getString(R.string.feedback_success), d.toast());
        // The sent text is stored once, under the signed-in user's id.
        assertEquals(Collections.singletonList("Please add more fonts"), d.server.feedback(CommonUtils.getUserInfo().user_id));
    }

    @Test
    public void aboutUsShowsNameAndVersion() {
        d.click(settings("13800000013"), R.id.rlAboutUs);
        AboutUsActivity about = d.next(AboutUsActivity.class);
        assertEquals("V1.0", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
        d.click(about, R.id.toolbarLeft);
        assertTrue(about.isFinishing());
    }

    /** The string in the app's Chinese resources. */
    private static String zh(int id) {
        Context app = RuntimeEnvironment.getApplication();
        // Works on a copy so that the app's own configuration keeps its locale.
        Configuration config = new Configuration(app.getResources().getConfiguration());
        config.setLocale(Locale.SIMPLIFIED_CHINESE);
        return app.createConfigurationContext(config).getString(id);
    }

    @Test
    public void chineseRestartsTheAppInChinese() {
        d.click(settings("13800000014"), R.id.rlLanguage);
        LanguageActivity language = d.next(LanguageActivity.class);
        // English is the selected language at the start.
        assertEquals(View.VISIBLE, language.findViewById(R.id.ivLanguageSelectEn).getVisibility());
        d.click(language, R.id.llLanguageZH);
        // Confirming finishes the language screen and restarts through FastStartActivity into a
        // new Home.
        d.click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tvConfirm));
        assertTrue(language.isFinishing());
        d.next(FastStartActivity.class);
        HomeActivity home = d.next(HomeActivity.class);

        d.click(home, R.id.toolbarRight);
        Activity s = d.next(SettingActivity.class);
        // The activity's title string differs from the application context's, so the new locale
        // shows in activities.
        assertNotEquals(s.getString(R.string.settting), home.getApplication().getString(R.string.settting));
        assertEquals(zh(R.string.settting), ((TextView) s.findViewById(R.id.toolbarTitle)).getText().toString());
        d.click(home, R.id.actionTemplate);
        ViewPager pager = d.next(TemplateActivity.class).findViewById(R.id.viewpager);
        d.waitFor(() -> pager.getAdapter() != null);
        // Both the app's own My tab and the category titles from the server come back in Chinese.
        assertEquals(zh(R.string.my), pager.getAdapter().getPageTitle(0).toString());
        assertEquals("零售", pager.getAdapter().getPageTitle(1).toString());
    }
}
