/*
 * Wraps the call endpoints of ApiService and returns each request as an Observable that subscribes
 * on RxJava's io scheduler, so the network work starts off the caller's thread. Each method passes
 * its arguments through unchanged and adds no caching, mapping or error handling. CallViewModel
 * then observes these results on the main thread.
 */
package com.valvafen.lamp.mobile.data.repository;

import com.valvafen.lamp.mobile.base.BaseRepository;
import com.valvafen.lamp.mobile.data.ApiService;
import com.valvafen.lamp.mobile.data.model.CallRecord;
import com.valvafen.lamp.mobile.data.model.ReportRecord;
import com.valvafen.lamp.mobile.data.model.Response;
import com.valvafen.lamp.mobile.data.model.VideoCallControl;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class CallRepository extends BaseRepository {

    /**
     * Set once by the injected constructor and shared by all five request methods.
     */
    private ApiService apiService;

    @Inject
    public CallRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * subscribeOn fixes the thread the request starts on even when a caller later adds observeOn,
     * which only moves where results are delivered.
     */
    public Observable<Response<Integer>> createRoom(String receiveId, int roomType) {
        return apiService.createRoom(receiveId, roomType).subscribeOn(Schedulers.io());
    }

    public Observable<Response<String>> returnRoom(String receiveId) {
        return apiService.returnRoom(receiveId).subscribeOn(Schedulers.io());
    }

    public Observable<Response<String>> reportCallRecord(ReportRecord reportRecord) {
        return apiService.reportCallRecord(reportRecord).subscribeOn(Schedulers.io());
    }

    public Observable<Response<List<CallRecord>>> getCallRecord(Map<String, Object> map) {
        return apiService.getCallRecord(map).subscribeOn(Schedulers.io());
    }

    public Observable<Response<VideoCallControl>> videoCallControl(String deviceCode, String businessType) {
        return apiService.videoCallControl(deviceCode, businessType).subscribeOn(Schedulers.io());
    }
}
