/*
 * Turns a raw HTTP body into an ApiResult: it reads the JSON text, copies its code, data and msg
 * fields, and converts the data string into the requested type with Gson. After data converts, the
 * code is set to 200; without data the result keeps -1 or the server's code, plus a message. Read
 * and JSON errors are caught and their message stored rather than thrown.
 */
package com.telvero.buding.http;

import android.text.TextUtils;

import com.vise.xsnow.common.GsonUtil;

import io.reactivex.functions.Function;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResultFunc<T> implements Function<ResponseBody, ApiResult<T>> {

    protected Type type;

    public ApiResultFunc(Type type) {
        this.type = type;
    }

    @Override
    public ApiResult<T> apply(ResponseBody responseBody) {
        String json;
        ApiResult<T> result = new ApiResult<>();
        // Starting at -1 makes a result that never gets a parsed code read as a failure in
        // ApiDataFunc, which accepts only 200.
        result.setCode(-1);
        try {
            json = responseBody.string();
            ApiResult<T> parsed = parseApiResult(json, result);

            if (parsed == null) {
                result.setMsg("json is null");
                return result;
            }
            result = parsed;
            if (result.getData() != null) {
                // A String target keeps the raw data text that parseApiResult stored, so data
                // {"a":1} with type String stays the text {"a":1}.
                if (type.equals(String.class)) {
                    result.setData((T) result.getData());
                } else {
                    result.setData(GsonUtil.gson().<T>fromJson(result.getData().toString(), type));
                }
                result.setCode(200);
            } else {
                result.setMsg("ApiResult's data is null");
            }
        } catch (JSONException | IOException e) {
            result.setMsg(e.getMessage());
        } finally {
            // Closing in finally releases the body whether parsing succeeded or threw.
            responseBody.close();
        }
        return result;
    }

    private ApiResult parseApiResult(String json, ApiResult result) throws JSONException {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        JSONObject jsonObject = new JSONObject(json);
        if (jsonObject.has("code")) {
            result.setCode(jsonObject.getInt("code"));
        }
        if (jsonObject.has("data")) {
            // getString returns a nested object or array as its JSON text, which apply then hands
            // to Gson.
            result.setData(jsonObject.getString("data"));
        }
        if (jsonObject.has("msg")) {
            result.setMsg(jsonObject.getString("msg"));
        }
        return result;
    }
}
