/*
 * Wraps a payload with a status code and an optional ApiException so UI code can react to every
 * request the same way. The factories fix the pairing: success gives 11 with no error, error gives
 * 12 with null data, and loading gives 10 with whatever data is passed.
 */
package com.valvafen.mvvm.data.model;

import com.valvafen.mvvm.data.network.ApiException;
import com.valvafen.mvvm.data.network.NetWorkStatus;

/**
 * 类描述：统一的数据结果处理，为了便于UI端统一处理;
 * 状态：10 加载中，11 成功，12 失败
 */
public class Result<T> {

    public static <T> Result<T> success(T data) {
        return new Result<>(data, 11, null);
    }

    public static <T> Result<T> error(ApiException exception) {
        return new Result<>(null, 12, exception);
    }

    public static <T> Result<T> loading(T data) {
        return new Result<>(data, 10, null);
    }

    public Result(T data, @NetWorkStatus int status, ApiException apiException) {
        this.data = data;
        this.status = status;
        this.apiException = apiException;
    }

    /**
     * Leaves status at 0, which BaseActivity.handleResult treats as unknown and only logs.
     */
    public Result() {
    }

    private ApiException apiException;

    private T data;

    @NetWorkStatus
    private int status;


    public ApiException getApiException() {
        return apiException;
    }

    public void setApiException(ApiException apiException) {
        this.apiException = apiException;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @NetWorkStatus
    public int getStatus() {
        return status;
    }

    public void setStatus(@NetWorkStatus int status) {
        this.status = status;
    }
}
