// Replacement for OkGo 3 (com.lzy.okgo): turns the HTTP response into the callback's type.
package com.lzy.okgo.convert;

public interface Converter<T> {

    /** Runs on the worker thread; whatever it throws goes to onError. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
