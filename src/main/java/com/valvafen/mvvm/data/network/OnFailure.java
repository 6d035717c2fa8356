/*
 * Callback that BaseActivity.handleResult invokes with a failed Result's ApiException.
 */
package com.valvafen.mvvm.data.network;

/**
 * 类描述：http请求失败后回调
 */
public interface OnFailure {
    void onFail(ApiException apiException);
}
