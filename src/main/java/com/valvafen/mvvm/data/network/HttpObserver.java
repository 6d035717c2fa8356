/*
 * Base RxJava observer for network calls that turns stream events into two callbacks, onSuccess
 * and onFail. It adds itself to the supplied CompositeDisposable when subscribed and removes
 * itself on the first item or error. Exceptions are mapped to ApiException codes, so callers see
 * one error shape.
 */
package com.valvafen.mvvm.data.network;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 类描述：http请求
 */
public abstract class HttpObserver<T> extends DisposableObserver<T> {
    private CompositeDisposable compositeDisposable;

    public HttpObserver(CompositeDisposable compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
    }


    @Override
    protected void onStart() {
        try {
            compositeDisposable.add(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNext(T t) {
        try {
            // CompositeDisposable.remove also disposes this observer, so the upstream is cancelled
            // once the first item is handled.
            compositeDisposable.remove(this);
            onSuccess(t);
        } catch (Exception e) {
            // An exception thrown from onSuccess is reported as a failure with code 1.
            onFail(new ApiException("数据异常,请稍后再试", 1));
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        try {
            compositeDisposable.remove(this);
            // For example, a 503 response yields code 503, while an unknown host yields 2.
            if (e instanceof HttpException) {     //   HTTP错误
                HttpException httpException = (HttpException) e;
                onFail(new ApiException("服务器维护中，请稍后再试", httpException.code()));

            } else if (e instanceof UnknownHostException||
                    e instanceof ConnectException) {  //   连接错误
                onFail(new ApiException("网络连接错误，请检查您的网络", 2));
            } else if (e instanceof SocketTimeoutException) {   //  连接超时
                onFail(new ApiException("网络链接超时，请稍后再试", 3));
            } else {    //  未知错误
                onFail(new ApiException("系统出错，请稍后再试", -1));
            }
            e.printStackTrace();
        } catch (Exception e2) {
            // Reached if onFail itself throws above; onFail is then called again with -1.
            onFail(new ApiException("系统出错，请稍后再试", -1));
            e2.printStackTrace();
        }
    }


    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(T t);

    public abstract void onFail(ApiException exception);
}
