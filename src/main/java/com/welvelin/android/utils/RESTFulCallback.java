/*
 * Turns an HTTP body into the data of a BaseModel envelope. A nonzero code raises a private
 * exception, so the error path can tell server refusals apart from transport or parse failures.
 */
package com.welvelin.android.utils;

import com.welvelin.android.bean.BadModel;
import com.welvelin.android.bean.BaseModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Unwraps the server's BaseModel envelope of the subclass's type argument: data goes to
 * onSuccess(T); a code other than 0, or a network or parse error, goes to onFail(BadModel).
 */
public abstract class RESTFulCallback<T> extends AbsCallback<T> {

    public abstract void onSuccess(T data);

    public abstract void onFail(BadModel badModel);

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // T is read from the direct superclass, so a subclass must extend RESTFulCallback with a
        // concrete type argument itself, for example RESTFulCallback<List<Foo>>.
        Type dataType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        BaseModel<T> model = new Gson().fromJson(response.body().charStream(),
                TypeToken.getParameterized(BaseModel.class, dataType).getType());
        // Gson gives null for an empty body, and the HTTP status goes into the message.
        if (model == null) {
            throw new IllegalStateException("HTTP " + response.code() + ": empty response");
        }
        if (model.code != 0) {
            BadModel badModel = new BadModel();
            badModel.code = model.code;
            badModel.message = model.message;
            throw new ServerException(badModel);
        }
        return model.data;
    }

    @Override
    public void onSuccess(Response<T> response) {
        onSuccess(response.body());
    }

    @Override
    public void onError(Response<T> response) {
        Throwable e = response.getException();
        // A server refusal keeps the server's code and message. Any other failure uses the HTTP
        // status and the exception text, which is null when there is no exception.
        if (e instanceof ServerException) {
            onFail(((ServerException) e).badModel);
        } else {
            BadModel badModel = new BadModel();
            badModel.code = response.code();
            badModel.message = e == null ? null : e.getMessage();
            onFail(badModel);
        }
    }

    private static class ServerException extends Exception {
        final BadModel badModel;

        ServerException(BadModel badModel) {
            super(badModel.message);
            this.badModel = badModel;
        }
    }
}
