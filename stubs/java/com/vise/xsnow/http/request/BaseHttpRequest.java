/* Stand-in for XSnow's BaseHttpRequest (com.vise.xsnow.http.request): the library is not served
   here, and the app used a modified fork whose constructor is (String suffixUrl, long, boolean
   isTest). Only what the app's ApiBaseRequest/ApiPostRequest and UploadRequest use: params and
   headers, retry settings, the POST itself, and request(ACallback) delivering on the main thread. */
package com.vise.xsnow.http.request;

import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;
import com.vise.xsnow.http.config.HttpGlobalConfig;
import com.vise.xsnow.http.exception.ApiException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class BaseHttpRequest<R extends BaseHttpRequest> {
    protected final String suffixUrl;
    /**
     * The fork's second argument: ApiBaseRequest calls it connectTimeout, UPLOAD passes the IM
     * server time. Kept; this stand-in sends nothing derived from it.
     */
    protected final long time;
    protected final boolean isTest;
    /** Retries on connection failures; none by default. */
    protected int retryCount = 0;
    protected int retryDelayMillis = 1000;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Map<String, String> headers = new LinkedHashMap<>();

    public BaseHttpRequest(String suffixUrl, long time, boolean isTest) {
        this.suffixUrl = suffixUrl;
        this.time = time;
        this.isTest = isTest;
    }

    /** A null key or value is ignored. */
    @SuppressWarnings("unchecked")
    public R addParam(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R addParams(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                addParam(e.getKey(), e.getValue());
            }
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R addHeader(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
        return (R) this;
    }

    /** The request as an Observable of the callback's type. */
    protected abstract <T> Observable<T> execute(Type type);

    /**
     * Sends the request; onSuccess or onFail runs on the main thread. T is read from the
     * callback's generic superclass.
     */
    public <T> void request(ACallback<T> callback) {
        Observable<T> observable;
        try {
            observable = execute(callbackType(callback));
        } catch (RuntimeException e) {
            observable = Observable.error(e);
        }
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackObserver<>(callback));
    }

    /** Global params first, then this request's (which win on the same key). */
    protected Map<String, String> allParams() {
        Map<String, String> all = new LinkedHashMap<>(ViseHttp.CONFIG().getGlobalParams());
        all.putAll(params);
        return all;
    }

    /**
     * POSTs body to baseUrl + suffixUrl with the global and request headers, when subscribed,
     * blocking the subscribing thread. Emits the body of a 2xx reply (the receiver closes it);
     * other statuses fail with ApiException(status). Disposing cancels the call.
     */
    protected Observable<ResponseBody> post(final RequestBody body) {
        return Observable.create(emitter -> {
            try {
                HttpGlobalConfig config = ViseHttp.CONFIG();
                if (config.getBaseUrl() == null) {
                    throw new ApiException(ApiException.UNKNOWN, "baseUrl is not set");
                }
                HttpUrl url = HttpUrl.get(config.getBaseUrl()).resolve(suffixUrl);
                if (url == null) {
                    throw new ApiException(ApiException.UNKNOWN, "bad url: " + suffixUrl);
                }
                Request.Builder builder = new Request.Builder().url(url).post(body);
                for (Map.Entry<String, String> e : config.getGlobalHeaders().entrySet()) {
                    builder.header(e.getKey(), e.getValue());
                }
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    builder.header(e.getKey(), e.getValue());
                }
                Call call = ViseHttp.client().newCall(builder.build());
                emitter.setCancellable(call::cancel);
                Response response = call.execute();
                if (!response.isSuccessful()) {
                    response.close();
                    throw new ApiException(response.code(), "HTTP " + response.code() + " " + response.message());
                }
                if (emitter.isDisposed()) {
                    response.close();
                    return;
                }
                emitter.onNext(response.body());
                emitter.onComplete();
            } catch (Exception e) {
                emitter.tryOnError(e);
            }
        });
    }

    /** The T of an ACallback subclass; Object when it cannot be read. */
    private static Type callbackType(ACallback<?> callback) {
        Class<?> c = callback.getClass();
        while (c != null && c.getSuperclass() != ACallback.class) {
            c = c.getSuperclass();
        }
        if (c != null && c.getGenericSuperclass() instanceof ParameterizedType) {
            Type t = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
            if (t instanceof Class || t instanceof ParameterizedType) {
                return t;
            }
        }
        return Object.class;
    }

    /** Hands the result to the callback and keeps itself registered for ViseHttp.cancelAll. */
    private static class CallbackObserver<T> extends DisposableObserver<T> {
        private final ACallback<T> callback;

        CallbackObserver(ACallback<T> callback) {
            this.callback = callback;
        }

        @Override
        protected void onStart() {
            ViseHttp.track(this, true);
        }

        @Override
        public void onNext(T data) {
            callback.onSuccess(data);
        }

        @Override
        public void onError(Throwable e) {
            ViseHttp.track(this, false);
            ApiException ex = ApiException.of(e);
            callback.onFail(ex.getCode(), ex.getMessage());
        }

        @Override
        public void onComplete() {
            ViseHttp.track(this, false);
        }
    }
}
