package com.telvero.buding.http;

/**
 * The server's reply envelope. Field names are the JSON keys, since DataInterceptor parses replies
 * into this class with Gson.
 */
public class ApiResult<T> {

    private int code;
    private String msg;
    private T data;
    /**
     * Server time, copied into MyApplication.serverTime by DataInterceptor.
     */
    private long time;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
