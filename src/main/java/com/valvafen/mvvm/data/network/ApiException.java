/*
 * Carries a failed request's prompt text together with a numeric code chosen by whoever throws it.
 */
package com.valvafen.mvvm.data.network;

/**
 * 类描述：请求失败，message 为提示文字，code 为 HTTP 状态码、服务端错误码或本地码
 * (1 数据异常，2 无网络，3 超时，4 取消，-1 其它)
 */
public class ApiException extends Exception {
    private final int code;

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
