package com.telvero.buding.http;

import io.reactivex.functions.Function;

public class ApiDataFunc<T> implements Function<ApiResult<T>, T> {

    @Override
    public T apply(ApiResult<T> tApiResult) {
        // Only code 200 yields data; every other code returns null.
        if (tApiResult.getCode() == 200) {
            return tApiResult.getData();
        } else {
            return null;
        }
    }
}
