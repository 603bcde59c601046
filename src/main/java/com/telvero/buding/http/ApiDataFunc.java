package com.telvero.buding.http;

import io.reactivex.functions.Function;

public class ApiDataFunc<T> implements Function<ApiResult<T>, T> {

    @Override
    public T apply(ApiResult<T> tApiResult) {
        // Only code 200 with data yields data; anything else signals an error.
        if (tApiResult.getCode() == 200 && tApiResult.getData() != null) {
            return tApiResult.getData();
        } else {
            throw new IllegalStateException("No data in result, code " + tApiResult.getCode());
        }
    }
}
