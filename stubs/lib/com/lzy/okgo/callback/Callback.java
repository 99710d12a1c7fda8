// Replacement for OkGo 3 (com.lzy.okgo): request callback; convertResponse runs on the worker thread, the others on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public interface Callback<T> {

    /** Whatever it throws goes to onError. */
    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
