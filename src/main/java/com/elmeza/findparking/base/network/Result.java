/*
 * Generic envelope for a JSON response carrying a code, a message and a typed payload, filled by
 * Gson through a TypeToken. errorCode is separate from code: it is set only through its setter and
 * read by isHasReturnValidCode. The constants name code values that callers compare against.
 */
package com.elmeza.findparking.base.network;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;

/**
 * @description wrapper of JSON to Object.
 */
public class Result<T> {

    /**
     * Starts at OK, so isHasReturnValidCode returns true until setErrorCode stores another value.
     */
    private int errorCode = 0;
    @Expose
    private T result;
    @Expose
    private int code;
    @Expose
    private String msg;

    public static final int ERROR_NET = 0x01;

    public static final int OK = 0;

    // Token无效
    public static final int ERROR_TOKEN = 1005;

    public static final int ERROR_NO_PERMISSION = 3001;
    public static final int ERROR_NEED_LOGIN = 3000;
    public static final int ERROR_NO_RESULT = 1003;

    public static final int ERROR_NOT_BIND = 2015;

    public Result() {
    }

    public Result(T obj) {
        this.result = obj;
    }

    public Result(int code, String msg, T obj) {
        this.code = code;
        this.msg = msg;
        this.result = obj;
    }

    /**
     * Ignores this object's state and returns a new Result parsed with the token's full generic
     * type; a plain Gson does not filter fields by Expose.
     */
    public Result<T> fromJson(String responseStr, TypeToken<Result<T>> typeToken) {
        Gson gson = new Gson();
        return gson.fromJson(responseStr, typeToken.getType());
    }

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }

    public boolean isHasReturnValidCode() {
        return getErrorCode() == OK;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(T result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "Result{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", result=" + result +
                '}';
    }
}
