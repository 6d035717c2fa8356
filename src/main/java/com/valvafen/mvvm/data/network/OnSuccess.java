/*
 * Callback that BaseActivity.handleResult invokes with a successful Result's data.
 */
package com.valvafen.mvvm.data.network;

/**
 * 类描述：http请求成功后回调
 */
public interface OnSuccess<T> {
    void onSucceed(T entity);
}
