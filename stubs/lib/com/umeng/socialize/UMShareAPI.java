// Stand-in for the Umeng share SDK (com.umeng.socialize): the platforms' sign-in service. A platform's profile is the
// system property umeng.profile.<qq|weixin>, "key=value" pairs separated by ';' (name, gender, profile_image_url,
// openid, country, province, city); without it the user is taken to have cancelled.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final String profile = System.getProperty("umeng.profile." + platform.name().toLowerCase(Locale.ROOT));
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            if (profile == null) {
                listener.onCancel(platform, 0);
                return;
            }
            Map<String, String> data = new HashMap<>();
            for (String pair : profile.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) data.put(pair.substring(0, eq).trim(), pair.substring(eq + 1));
            }
            listener.onComplete(platform, 2, data);
        });
    }

    /** Nothing to do: the stand-in opens no platform activity. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
