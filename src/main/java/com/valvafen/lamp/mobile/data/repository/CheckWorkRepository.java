/*
 * Exposes the homework-check endpoints of ApiService as Observables and adds one upload path that
 * uses its own Retrofit. The plain methods forward to the injected ApiService without setting a
 * scheduler, so the subscriber chooses the threads. On its first call, uploadFileByJava copies
 * HttpManager's Retrofit with a reworked OkHttp client and caches the result in uploadRetrofit. It
 * then creates an ApiService from that Retrofit for each upload.
 */
package com.valvafen.lamp.mobile.data.repository;

import com.valvafen.lamp.mobile.App;
import com.valvafen.lamp.mobile.base.BaseRepository;
import com.valvafen.lamp.mobile.data.ApiService;
import com.valvafen.lamp.mobile.data.model.CheckWorkType;
import com.valvafen.lamp.mobile.data.model.CorrectParam;
import com.valvafen.lamp.mobile.data.model.HomeWorkContent;
import com.valvafen.lamp.mobile.data.model.Response;
import com.valvafen.lamp.mobile.data.model.UploadBean;
import com.valvafen.lamp.mobile.data.model.WorkComment;
import com.valvafen.lamp.mobile.http.HeadInterceptor;
import com.valvafen.mvvm.data.network.HttpManager;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class CheckWorkRepository extends BaseRepository {

    private ApiService apiService;
    /**
     * Null until the first upload, and reused for every upload after that.
     */
    private Retrofit uploadRetrofit;

    @Inject
    public CheckWorkRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    public Observable<Response<List<CheckWorkType>>> getCheckWorkList(String childId, String order,
                                                                      Long startTime, Long endTime,
                                                                      int currPage, int pageSize) {
        return apiService.getCheckWorkList(childId, order, startTime, endTime, currPage, pageSize);
    }

    public Observable<Response<String>> addComment(String childId, String workMissionId, List<CorrectParam> correctParamList) {
        return apiService.addComment(childId, workMissionId, correctParamList);
    }

    public Observable<Response<List<HomeWorkContent>>> getWorkContent(String workMissionId) {
        return apiService.getWorkContent(workMissionId);
    }

    public Observable<Response<String>> praiseEncourage(String childId, Map<String, Object> map) {
        return apiService.praiseEncourage(childId, map);
    }

    public Observable<Response<UploadBean>> uploadFileByJava(MultipartBody.Part part) {

        if (uploadRetrofit == null) {
            // newBuilder starts from the shared client's configuration and interceptors, so the
            // settings below are added on top of those rather than replacing them.
            OkHttpClient.Builder builder = HttpManager.getInstance().getOkHttpClient().newBuilder();
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // With logging on, only request and response headers are logged and multipart bodies
            // are not. With logging off, the interceptor logs nothing.
            if (App.isShowLog()) {
                interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
            } else {
                interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            }
            //自定义okhttp
            builder.connectTimeout(20, TimeUnit.SECONDS);
            builder.readTimeout(20, TimeUnit.SECONDS);
            builder.writeTimeout(20, TimeUnit.SECONDS);

            // 添加自定义头部拦截器
            builder.addInterceptor(new HeadInterceptor());

            // Added after HeadInterceptor, so the logger sees each request with the custom headers
            // already in place.
            builder.addInterceptor(interceptor);

            // The copied Retrofit keeps the shared base URL and converters and changes only the
            // client.
            uploadRetrofit = HttpManager.getInstance().getRetrofit().newBuilder()
                    .client(builder.build()).build();

        }
        // create builds a new ApiService proxy on each upload call, because only the Retrofit is
        // cached.
        return uploadRetrofit.create(ApiService.class).uploadFileByJava(part);
    }

    public Observable<Response<List<WorkComment>>> getWorkComment(String workMissionId) {
        return apiService.getWorkComment(workMissionId);
    }

    public Observable<Response<String>> delWorkData(String workDataId) {
        return apiService.delWorkData(workDataId);
    }
}
