package com.telvero.buding.http;

import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.MyApplication;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.FormBody;

/**
 * The app's request: always a form POST (FormBody), so DataInterceptor can add the token and
 * encrypt it. The reply's data is parsed into the callback's type by ApiResultFunc.
 */
public class ApiPostRequest<T> extends ApiBaseRequest<ApiPostRequest> {

    private final Map<String, Object> forms = new LinkedHashMap<>();

    /**
     * No activity, so no loading dialog.
     */
    public ApiPostRequest(String suffixUrl) {
        super(suffixUrl, MyApplication.serverTime);
    }

    /**
     * No loading dialog: the loading text is empty.
     */
    public ApiPostRequest(BaseActivity activity, String suffixUrl) {
        super(activity, suffixUrl, "", MyApplication.serverTime);
    }

    /**
     * Shows loadingText on the activity while the call runs.
     */
    public ApiPostRequest(BaseActivity activity, String suffixUrl, String loadingText) {
        super(activity, suffixUrl, loadingText, MyApplication.serverTime);
    }

    /**
     * Sent as String.valueOf(value), together with the params. A null key or value is ignored.
     */
    public ApiPostRequest<T> addForm(String key, Object value) {
        if (key != null && value != null) {
            forms.put(key, value);
        }
        return this;
    }

    @Override
    protected <D> Observable<D> execute(Type type) {
        // Global params (nonceStr, and yapi=709 in the test environment) come first.
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : allParams().entrySet()) {
            body.add(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, Object> e : forms.entrySet()) {
            body.add(e.getKey(), String.valueOf(e.getValue()));
        }
        return post(body.build())
                .map(new ApiResultFunc<D>(type))
                .compose(this.<D>apiTransformer());
    }
}
