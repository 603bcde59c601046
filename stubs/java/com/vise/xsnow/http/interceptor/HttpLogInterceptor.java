/* Stand-in for XSnow's HttpLogInterceptor (com.vise.xsnow.http.interceptor): the library is not
   served here; only the members this app calls. Logs requests and replies through ViseLog at the
   chosen level. */
package com.vise.xsnow.http.interceptor;

import com.vise.log.ViseLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class HttpLogInterceptor implements Interceptor {
    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    private static final long MAX_BODY = 1024 * 1024;

    private volatile Level level = Level.NONE;

    public HttpLogInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Level level = this.level;
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        ViseLog.d("--> " + request.method() + " " + request.url());
        if (level == Level.HEADERS || level == Level.BODY) {
            ViseLog.d(request.headers().toString());
        }
        RequestBody body = request.body();
        if (level == Level.BODY && body != null) {
            MediaType type = body.contentType();
            if (type != null && "multipart".equals(type.type())) {
                ViseLog.d("(multipart body, " + body.contentLength() + " bytes)");
            } else {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                ViseLog.d(buffer.readUtf8());
            }
        }
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            ViseLog.d("<-- HTTP FAILED: " + e);
            throw e;
        }
        long ms = (System.nanoTime() - start) / 1000000;
        ViseLog.d("<-- " + response.code() + " " + response.message() + " " + response.request().url() + " (" + ms + "ms)");
        if (level == Level.HEADERS || level == Level.BODY) {
            ViseLog.d(response.headers().toString());
        }
        if (level == Level.BODY) {
            ViseLog.d(response.peekBody(MAX_BODY).string());
        }
        return response;
    }
}
