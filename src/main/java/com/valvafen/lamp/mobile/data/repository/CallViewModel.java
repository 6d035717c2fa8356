/*
 * Hilt view model that runs the CallRepository requests and hands their results to callbacks on
 * the Android main thread. Every request method follows the same path: it takes the repository
 * Observable, observes it on the main thread and subscribes with an HttpObserver built on
 * getCompositeDisposable. The Response is then split by its code: 0 passes getData to success, and
 * any other code goes to checkLoginLost and reaches fail wrapped in an ApiException. Transport
 * errors reach fail directly through onFail.
 */
package com.valvafen.lamp.mobile.data.repository;

import com.valvafen.lamp.mobile.base.BaseViewModel;
import com.valvafen.lamp.mobile.data.model.CallRecord;
import com.valvafen.lamp.mobile.data.model.ReportRecord;
import com.valvafen.lamp.mobile.data.model.Response;
import com.valvafen.lamp.mobile.data.model.VideoCallControl;
import com.valvafen.mvvm.data.network.ApiException;
import com.valvafen.mvvm.data.network.HttpObserver;
import com.valvafen.mvvm.data.network.OnFailure;
import com.valvafen.mvvm.data.network.OnSuccess;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Map;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

@HiltViewModel
public class CallViewModel extends BaseViewModel {

    /**
     * The same object is given to the base constructor, and it is kept here with its concrete type
     * so the methods can reach the call endpoints.
     */
    private CallRepository callRepository;

    @Inject
    public CallViewModel(CallRepository repository) {
        super(repository);
        this.callRepository = repository;
    }

    /**
     * roomType is forwarded unchanged. A response with code 0 and data 42 results in
     * success.onSucceed(42).
     */
    public void createRoom(String receiveId, int roomType, OnSuccess<Integer> success, OnFailure fail) {
        callRepository.createRoom(receiveId, roomType).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<Response<Integer>>(getCompositeDisposable()) {
                    @Override
                    public void onSuccess(Response<Integer> data) {
                        // A null success ends handling before the code is read. With no success
                        // callback, a nonzero code reaches neither checkLoginLost nor fail.
                        if (success == null) return;
                        if (data.getCode() == 0) {
                            success.onSucceed(data.getData());
                        } else {
                            // 检查是否需要重新登录
                            checkLoginLost(data.getCode());
                            if (fail == null) return;
                            // The server's message and code are carried unchanged, so a response
                            // with code 7 and message m reaches fail as ApiException(m, 7).
                            fail.onFail(new ApiException(data.getMsg(), data.getCode()));
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        if (fail == null) return;
                        fail.onFail(e);
                    }
                });
    }

    public void sendMessage(String msg) {
    }

    /**
     * Same flow as createRoom for the returnRoom endpoint, with a String payload.
     */
    public void returnRoom(String receiveId, OnSuccess<String> success, OnFailure fail) {
        callRepository.returnRoom(receiveId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<Response<String>>(getCompositeDisposable()) {
                    @Override
                    public void onSuccess(Response<String> data) {
                        if (success == null) return;
                        if (data.getCode() == 0) {
                            success.onSucceed(data.getData());
                        } else {
                            // 检查是否需要重新登录
                            checkLoginLost(data.getCode());
                            if (fail == null) return;
                            fail.onFail(new ApiException(data.getMsg(), data.getCode()));
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        if (fail == null) return;
                        fail.onFail(e);
                    }
                });
    }

    /**
     * Same flow, with the ReportRecord forwarded as the request body just as it was given.
     */
    public void reportCallRecord(ReportRecord reportRecord, OnSuccess<String> success, OnFailure fail) {
        callRepository.reportCallRecord(reportRecord).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<Response<String>>(getCompositeDisposable()) {
                    @Override
                    public void onSuccess(Response<String> data) {
                        if (success == null) return;
                        if (data.getCode() == 0) {
                            success.onSucceed(data.getData());
                        } else {
                            // 检查是否需要重新登录
                            checkLoginLost(data.getCode());
                            if (fail == null) return;
                            fail.onFail(new ApiException(data.getMsg(), data.getCode()));
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        if (fail == null) return;
                        fail.onFail(e);
                    }
                });
    }

    /**
     * The map goes to getCallRecord as given. On code 0, success receives the List from getData
     * unchanged.
     */
    public void getCallRecord(Map<String, Object> map, OnSuccess<List<CallRecord>> success, OnFailure fail) {
        callRepository.getCallRecord(map).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<Response<List<CallRecord>>>(getCompositeDisposable()) {
                    @Override
                    public void onSuccess(Response<List<CallRecord>> data) {
                        if (success == null) return;
                        if (data.getCode() == 0) {
                            success.onSucceed(data.getData());
                        } else {
                            // 检查是否需要重新登录
                            checkLoginLost(data.getCode());
                            if (fail == null) return;
                            fail.onFail(new ApiException(data.getMsg(), data.getCode()));
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        if (fail == null) return;
                        fail.onFail(e);
                    }
                });
    }

    /**
     * Calls the repository's videoCallControl, and like the other methods it delivers the
     * VideoCallControl on the main thread only when the code is 0.
     */
    public void getVideoCallControl(String deviceCode, String businessType, OnSuccess<VideoCallControl> success, OnFailure fail) {
        callRepository.videoCallControl(deviceCode, businessType).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<Response<VideoCallControl>>(getCompositeDisposable()) {
                    @Override
                    public void onSuccess(Response<VideoCallControl> data) {
                        if (success == null) return;
                        if (data.getCode() == 0) {
                            success.onSucceed(data.getData());
                        } else {
                            // 检查是否需要重新登录
                            checkLoginLost(data.getCode());
                            if (fail == null) return;
                            fail.onFail(new ApiException(data.getMsg(), data.getCode()));
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        if (fail == null) return;
                        fail.onFail(e);
                    }
                });
    }
}
