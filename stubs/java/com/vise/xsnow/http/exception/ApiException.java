/* Stand-in for XSnow's ApiException (com.vise.xsnow.http.exception): the library is not served
   here; carries the code and message that reach ACallback.onFail. */
package com.vise.xsnow.http.exception;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;

public class ApiException extends Exception {
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * HTTP errors keep their status code; IOExceptions (network failures, and the server messages
     * that the app's DataInterceptor throws) are NETWORK_ERROR; parse failures PARSE_ERROR.
     */
    public static ApiException of(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        int code = UNKNOWN;
        if (e instanceof IOException) {
            code = NETWORK_ERROR;
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            code = PARSE_ERROR;
        }
        String message = e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName();
        return new ApiException(code, message);
    }
}
