/*
 * Static helpers hold app-wide state: the chosen language and the signed-in user are stored
 * through Remember. The language drives the Accept-Language value and the locale of a copied
 * Configuration. Saving or clearing the user also adds or removes OkGo's common "token" header, so
 * requests made after the change carry the current login. The remaining helpers build asset URLs
 * and format timestamps.
 */
package com.welvelin.android.utils;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.welvelin.android.bean.UserInfo;
import com.welvelin.android.views.drawingsdk.utils.Remember;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {
    private static final String KEY_LANGUAGE = "APP_LANGUAGE";
    private static final String KEY_USER = "USER_INFO";

    /**
     * "cn" for Chinese, else "en".
     */
    public static String getAppLanguageName() {
        // Falls back to "en" until a language has been stored.
        return Remember.getString(KEY_LANGUAGE, "en");
    }

    public static void setLanguage(String language) {
        // The value is stored as given; only "cn" selects Chinese when building the configuration.
        Remember.putString(KEY_LANGUAGE, language);
    }

    /**
     * A copy of the resources' configuration in the app's language.
     */
    public static Configuration getAppConfiguration(Resources resources) {
        // Copying leaves the resources' own configuration untouched; the caller decides where to
        // apply the copy.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale("cn".equals(getAppLanguageName()) ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH);
        return configuration;
    }

    public static String getAssetUri(String key) {
        // The key is appended unencoded, so it must already be valid in a URL path.
        return "https://api.app.example/assets/" + key;
    }

    public static String getTimeStr(long millis) {
        // A new formatter per call uses the device locale and default time zone at that moment.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Stores the signed-in user and sends its token with every request; null signs out.
     */
    public static void setUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            Remember.remove(KEY_USER);
            // Only the token header is removed; other common headers stay.
            OkGo.getInstance().getCommonHeaders().remove("token");
        } else {
            Remember.putObject(KEY_USER, userInfo);
            HttpHeaders headers = new HttpHeaders();
            headers.put("token", userInfo.token);
            // Adding a "token" header replaces any earlier token among the common headers.
            OkGo.getInstance().addCommonHeaders(headers);
        }
    }

    public static UserInfo getUserInfo() {
        return Remember.getObject(KEY_USER, UserInfo.class);
    }
}
