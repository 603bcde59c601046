package com.telvero.buding.model;

import com.telvero.buding.http.ApiResult;

/**
 * The whole reply envelope {code, msg, data}, for the one callback that gets it as is
 * (system/upload). code 200 means success.
 */
public class BaseModel<T> extends ApiResult<T> {
}
