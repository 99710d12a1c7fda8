/*
 * Hands out one shared loader whose two methods run Glide requests into an ImageView. Before the
 * first request, it swaps Glide's URL loader for one built on OkGo's OkHttpClient, so images go
 * through that client's settings.
 */
package com.welvelin.android.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.lzy.okgo.OkGo;

import java.io.InputStream;

/**
 * Loads images with Glide, fetched through OkGo's OkHttpClient.
 */
public class ImageLoadUtils {
    private static ImageLoadUtils instance;
    private boolean registered;

    public static synchronized ImageLoadUtils getInstance() {
        if (instance == null) {
            instance = new ImageLoadUtils();
        }
        return instance;
    }

    /**
     * Registration happens once per loader, on the first call, guarded by the registered flag, and
     * it needs a Context for Glide.get.
     */
    private RequestManager with(Context context) {
        if (!registered) {
            Glide.get(context).getRegistry().replace(GlideUrl.class, InputStream.class,
                    new OkHttpUrlLoader.Factory(OkGo.getInstance().getOkHttpClient()));
            registered = true;
        }
        return Glide.with(context);
    }

    public void loadDownloadImage(Context context, ImageView imageView, String url) {
        with(context).load(url).into(imageView);
    }

    public void loadImageFixCenter(Context context, ImageView imageView, String url) {
        // fitCenter scales the image to fit inside the view while keeping its aspect ratio.
        with(context).load(url).fitCenter().into(imageView);
    }
}
