/*
 * Rewrites each request that passes through this OkHttp interceptor, then inspects its reply and
 * translates server error codes into toasts, logout and EventBus events. Form bodies are rebuilt
 * with the stored token added, and every forwarded request has its User-Agent replaced with
 * JingYuApp. Multipart bodies go out untouched. Bodies containing yapi=709 go out in the clear and
 * their JSON is only checked. Any other body is turned into one decoded string, run through
 * DataUtils.encryptByPublicKeyForSpilt, sent as a single "request" form field, and its reply is
 * run through DataUtils.AESDecrypt, checked, and swapped in as the new body.
 */
package com.telvero.buding.http;

import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.event.LoginEvent;
import com.telvero.buding.utils.DataUtils;
import com.vise.xsnow.common.GsonUtil;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;

//请求数据处理拦截器
public class DataInterceptor implements Interceptor {

    /**
     * Single shared instance, created by the first getInstance call and reused after that.
     */
    private static DataInterceptor instance;

    /**
     * Private so that getInstance is the only way to obtain an interceptor.
     */
    private DataInterceptor() {
    }

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test under the class lock stops two threads that both saw null from each building
     * one.
     */
    public static DataInterceptor getInstance() {
        if (null == instance) {
            synchronized (DataInterceptor.class) {
                if (null == instance) {
                    instance = new DataInterceptor();
                }
            }
        }
        return instance;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request newRequest;
        // Only FormBody requests are rebuilt, so the token is appended to forms only; other bodies
        // keep their original content.
        if (request.body() instanceof FormBody) {
            Request.Builder builder = request.newBuilder();
            FormBody.Builder formBuilder = new FormBody.Builder();
            FormBody body = (FormBody) request.body();
            Map<String, String> bodyMap = new HashMap<>();
            bodyMap.put("url", request.url().url().toString());
            for (int i = 0; i < body.size(); i++) {
                bodyMap.put(body.encodedName(i), body.encodedValue(i));
                if (body.encodedValue(i).contains("http://") || body.encodedValue(i).contains("https://")) {
                    formBuilder.addEncoded(body.encodedName(i), Uri.encode(body.encodedValue(i)));
                } else {
                    formBuilder.addEncoded(body.encodedName(i), body.encodedValue(i));
                }
            }

            // Read from the "user" preferences on every call; when it is missing or empty, no
            // token field is sent. It is added with add(), so OkHttp encodes it.
            String token = SPUtils.getInstance("user").getString("token");
            if (!TextUtils.isEmpty(token)) {
                formBuilder.add("token", token);
            }
            // Keeps the original HTTP method while swapping in the rebuilt body.
            builder.method(request.method(), formBuilder.build());
            newRequest = builder.build();
        } else {
            newRequest = request;
        }

        // UTF-8 is the fallback; charset() returns it unless the body's content type names another
        // charset.
        Charset charset = StandardCharsets.UTF_8;
        RequestBody requestBody = newRequest.body();
        MediaType contentType = requestBody.contentType();
        charset = contentType.charset(charset);
        // type() is the top-level media type, so multipart/form-data; boundary=x gives
        // "multipart", and such uploads skip encryption and all reply checks.
        String parameterStr = contentType.type().toLowerCase();
        if (parameterStr.equals("multipart")) {//multipart 请求直接放行
            Request newRequest1 = newRequest.newBuilder()
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", "JingYuApp")
                    .build();
            return chain.proceed(newRequest1);
        }
        // The whole body is read back as one string and URL-decoded, so a=1&b=x%20y becomes
        // a=1&b=x y. Every later test is a plain substring match on this text, so a key or value
        // matches wherever it appears.
        Buffer requestBuffer = new Buffer();
        requestBody.writeTo(requestBuffer);
        String parameter = URLDecoder.decode(requestBuffer.readString(charset).trim(), "utf-8");

        // Bodies containing this text are forwarded as built and unencrypted, and their reply is
        // parsed but never replaced.
        if (parameter.contains("yapi=709")) {//直接放行
            Request newRequest1 = newRequest.newBuilder()
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", "JingYuApp")
                    .build();
            Response originalResponse = chain.proceed(newRequest1);
            if (originalResponse.isSuccessful()) {
                ResponseBody responseBody = originalResponse.body();
                BufferedSource source = responseBody.source();
                // request(Long.MAX_VALUE) buffers the whole body, and reading from a clone leaves
                // those bytes in the buffer, so the caller can still read the body afterwards.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();

                Charset charset1 = StandardCharsets.UTF_8;
                MediaType contentType1 = responseBody.contentType();
                if (contentType1 != null) {
                    charset1 = contentType1.charset(charset1);
                }
                String responseBodyBuffer = buffer.clone().readString(charset1);
                // Gson yields null for an empty body; in that case no code check runs and the
                // response passes through.
                ApiResult apiResult = GsonUtil.gson().fromJson(responseBodyBuffer, ApiResult.class);
                if (apiResult != null) {
                    // Every parsed reply updates the app-wide server time, whether it reports
                    // success or not.
                    MyApplication.serverTime = apiResult.getTime();
                    // Dispatch: 401 clears user data and posts LoginEvent(0). Codes 305, 101 and
                    // 102 toast the server message and also log out when the message contains one
                    // of three refusal texts. Code 100 is only logged, and 555 posts LoginEvent(1,
                    // msg). Code 500 and any other code show a fixed toast. Whichever branch runs,
                    // the IOException below follows.
                    if (apiResult.getCode() != 200) {
                        if (apiResult.getCode() == 401) {
                            ToastUtils.showLong("用户登录信息过期，请重新登录");
                            SPUtils.getInstance("user").clear();
                            EventBus.getDefault().post(new LoginEvent(0));
                        } else if (apiResult.getCode() == 305 || apiResult.getCode() == 101 || apiResult.getCode() == 102) {
                            // The presence of is_show_toast anywhere in the decoded body
                            // suppresses the toast; its value is not checked, so is_show_toast=0
                            // suppresses too.
                            if (!parameter.contains("is_show_toast")) {
                                ToastUtils.showLong(apiResult.getMsg());
                            }
                            if (apiResult.getMsg().contains("非法IP拒绝访问") || apiResult.getMsg().contains("您的账号已被锁定") || apiResult.getMsg().contains("非法设备拒绝访问")) {
                                SPUtils.getInstance("user").clear();
                                EventBus.getDefault().post(new LoginEvent(0));
                            }
                        } else if (apiResult.getCode() == 100) {
                            LogUtils.d(apiResult.getMsg());
                        } else if (apiResult.getCode() == 555) {
                            EventBus.getDefault().post(new LoginEvent(1, apiResult.getMsg()));
                        } else if (apiResult.getCode() == 500) {
                            if (!parameter.contains("is_show_toast")) {
                                ToastUtils.showLong("服务器内部异常");
                            }
                        } else {
                            if (!parameter.contains("is_show_toast")) {
                                ToastUtils.showLong("网络链接超时");
                            }
                        }
                        // Thrown after the toast or event has fired, so the caller gets an error
                        // rather than the body.
                        throw new IOException(apiResult.getMsg());
                    }
                }
            } else {
                // HTTP-level failures only toast and no exception is thrown, so the failed
                // response is returned. The 403 toast ignores is_show_toast.
                if (originalResponse.code() == 403) {
                    ToastUtils.showLong("访问被拒绝，请重试");
                } else if (originalResponse.code() == 500) {
                    if (!parameter.contains("is_show_toast")) {
                        ToastUtils.showLong("服务器内部异常");
                    }
                } else {
                    if (!parameter.contains("is_show_toast")) {
                        ToastUtils.showLong("网络链接超时");
                    }
                }
            }
            return originalResponse;
        }

        // The input is the full decoded body, token included when it was appended above.
        String requestParameter = DataUtils.encryptByPublicKeyForSpilt(parameter);
        Request newRequest2;
        // For these bodies the "code" field is also sent in the clear beside the encrypted field.
        // It is read from the original request, so with duplicate "code" fields the last one wins,
        // and with none an empty string is sent.
        if (parameter.contains("type=weixin") || parameter.contains("type_1=weixin")) {
            FormBody body = (FormBody) request.body();
            String code = "";
            for (int i = 0; i < body.size(); i++) {
                if ("code".equals(body.encodedName(i))) {
                    code = body.encodedValue(i);
                }
            }
            // Both variants force POST with a fresh one-field form, whatever the original method
            // was.
            newRequest2 = newRequest.newBuilder()
                    .post(new FormBody.Builder()
                            .add("request", requestParameter)
                            .add("code", code)
                            .build())
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", "JingYuApp").build();
        } else {
            newRequest2 = newRequest.newBuilder()
                    .post(new FormBody.Builder()
                            .add("request", requestParameter)
                            .build())
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", "JingYuApp").build();
        }
        Response originalResponse = chain.proceed(newRequest2);
        if (originalResponse.isSuccessful()) {
            ResponseBody responseBody = originalResponse.body();
            if (responseBody != null) {
                BufferedSource source = responseBody.source();
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();

                Charset charset1 = StandardCharsets.UTF_8;
                MediaType contentType1 = responseBody.contentType();
                if (contentType1 != null) {
                    charset1 = contentType1.charset(charset1);
                }
                String responseBodyBuffer = buffer.clone().readString(charset1);
                // The decrypted text is what gets parsed below and, at the end, returned as the
                // body.
                String data = DataUtils.AESDecrypt(responseBodyBuffer);
                ApiResult apiResult = GsonUtil.gson().fromJson(data, ApiResult.class);
                if (apiResult != null) {
                    MyApplication.serverTime = apiResult.getTime();
                    if (apiResult.getCode() != 200) {
                        if (apiResult.getCode() == 401) {
                            ToastUtils.showLong("用户登录信息过期，请重新登录");
                            SPUtils.getInstance("user").clear();
                            EventBus.getDefault().post(new LoginEvent(0));
                        } else if (apiResult.getCode() == 305 || apiResult.getCode() == 101 || apiResult.getCode() == 102) {
                            if (!parameter.contains("is_show_toast")) {
                                ToastUtils.showLong(apiResult.getMsg());
                            }
                            if (apiResult.getMsg().contains("非法IP拒绝访问") || apiResult.getMsg().contains("您的账号已被锁定") || apiResult.getMsg().contains("非法设备拒绝访问")) {
                                SPUtils.getInstance("user").clear();
                                EventBus.getDefault().post(new LoginEvent(0));
                            }
                        } else if (apiResult.getCode() == 100) {
                            LogUtils.d(apiResult.getMsg());
                        } else if (apiResult.getCode() == 555) {
                            EventBus.getDefault().post(new LoginEvent(1, apiResult.getMsg()));
                        } else if (apiResult.getCode() == 500) {
                            if (!parameter.contains("is_show_toast")) {
                                ToastUtils.showLong("服务器内部异常");
                            }
                        } else {
                            if (!parameter.contains("is_show_toast")) {
                                ToastUtils.showLong("网络链接超时");
                            }
                        }

                        // Unlike the unencrypted path, a message containing this text also logs
                        // out after any toast above, so a 401 with this message posts
                        // LoginEvent(0) twice.
                        if (apiResult.getMsg().contains("token无效")) {
                            SPUtils.getInstance("user").clear();
                            EventBus.getDefault().post(new LoginEvent(0));
                        }
                        throw new IOException(apiResult.getMsg());
                    }
                }
                // The new body takes the request body's content type (contentType from above), not
                // the response's, and holds the decrypted text so later parsing sees plain JSON.
                ResponseBody body = ResponseBody.create(contentType, data);
                originalResponse = originalResponse.newBuilder().body(body).build();
            }

        } else {
            // Same HTTP-status handling as the unencrypted path: toast only, and the failed
            // response is returned.
            if (originalResponse.code() == 403) {
                ToastUtils.showLong("访问被拒绝，请重试");
            } else if (originalResponse.code() == 500) {
                if (!parameter.contains("is_show_toast")) {
                    ToastUtils.showLong("服务器内部异常");
                }
            } else {
                if (!parameter.contains("is_show_toast")) {
                    ToastUtils.showLong("网络链接超时");
                }
            }
        }
        return originalResponse;
    }
}
