// Replacement for the OkGo 3 HTTP library (com.lzy.okgo): entry point, shared OkHttpClient, common headers.
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class OkGo {

    /** With the system property api.address set (host:port), every request goes to http://api.address, same path and query. */
    private static final Interceptor REDIRECT = new Interceptor() {
        @Override
        public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
            okhttp3.Request request = chain.request();
            String address = System.getProperty("api.address");
            HttpUrl target = address == null ? null : HttpUrl.parse("http://" + address);
            if (target != null) {
                HttpUrl url = request.url().newBuilder().scheme("http").host(target.host()).port(target.port()).build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        }
    };

    private static final OkGo INSTANCE = new OkGo();
    private OkHttpClient client;
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private final Handler delivery = new Handler(Looper.getMainLooper());

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static <T> DeleteRequest<T> delete(String url) {
        return new DeleteRequest<>(url);
    }

    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        // The client gets the api.address interceptor added; the library's setOkHttpClient keeps
        // the client exactly as given.
        client = okHttpClient.newBuilder().addInterceptor(REDIRECT).build();
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public OkGo addCommonHeaders(HttpHeaders headers) {
        commonHeaders.headersMap.putAll(headers.headersMap);
        return this;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    /** Main-thread handler that delivers every callback. */
    public Handler getDelivery() {
        return delivery;
    }
}
