/* Stand-in for XSnow's ViseHttp (com.vise.xsnow.http): the library is not served here, and the
   app used a modified fork (UPLOAD takes a server time and a test flag). Only the members this app
   calls, over OkHttp, RxJava 2 and Gson. */
package com.vise.xsnow.http;

import android.content.Context;

import com.vise.xsnow.http.config.HttpGlobalConfig;
import com.vise.xsnow.http.request.BaseHttpRequest;
import com.vise.xsnow.http.request.UploadRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class ViseHttp {
    private static final OkHttpClient BASE_CLIENT = new OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();
    private static final Set<Disposable> IN_FLIGHT = ConcurrentHashMap.newKeySet();
    private static volatile HttpGlobalConfig config = new HttpGlobalConfig();

    private ViseHttp() {
    }

    /** Starts from a fresh global config; the context is not needed by this client. */
    public static void init(Context appContext) {
        config = new HttpGlobalConfig();
    }

    public static HttpGlobalConfig CONFIG() {
        return config;
    }

    public static <R extends BaseHttpRequest> R BASE(R request) {
        return request;
    }

    /** A multipart POST to suffixUrl; the callback gets the whole reply parsed by Gson. */
    public static UploadRequest UPLOAD(String suffixUrl, long serverTime, boolean isTest) {
        return new UploadRequest(suffixUrl, serverTime, isTest);
    }

    /** Disposes every request still in flight; their callbacks are not called. */
    public static void cancelAll() {
        List<Disposable> all = new ArrayList<>(IN_FLIGHT);
        IN_FLIGHT.clear();
        for (Disposable d : all) {
            d.dispose();
        }
    }

    /** This client keeps no response cache, so there is nothing to clear. */
    public static void clearCache() {
    }

    /** Internal: a client with the current global settings (shares one connection pool). */
    public static OkHttpClient client() {
        HttpGlobalConfig c = config;
        OkHttpClient.Builder builder = BASE_CLIENT.newBuilder()
                .connectTimeout(c.getConnectTimeout(), TimeUnit.SECONDS)
                .cookieJar(c.getCookieJar());
        for (Interceptor interceptor : c.getInterceptors()) {
            builder.addInterceptor(interceptor);
        }
        return builder.build();
    }

    /** Internal: requests register here while in flight, for cancelAll. */
    public static void track(Disposable request, boolean inFlight) {
        if (inFlight) {
            IN_FLIGHT.add(request);
        } else {
            IN_FLIGHT.remove(request);
        }
    }
}
