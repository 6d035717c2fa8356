/*
 * Exposes the homework-checking requests of CheckWorkRepository to the UI as LiveData. Each public
 * method subscribes to one repository call with an HttpObserver built on the view model's
 * composite disposable; on success it posts Result.success to that call's LiveData field and then
 * passes the response code to checkLoginLost. Failures differ: the upload posts Result.error,
 * getCheckWorkList forwards to an optional callback, praiseEncourage ignores them, and the rest
 * only log. UI code observes the public fields, so a request's result appears only in its own
 * field.
 */
package com.valvafen.lamp.mobile.ui.checkwork;

import androidx.lifecycle.MutableLiveData;

import com.valvafen.lamp.mobile.base.BaseViewModel;
import com.valvafen.lamp.mobile.data.model.CheckWorkType;
import com.valvafen.lamp.mobile.data.model.CorrectParam;
import com.valvafen.lamp.mobile.data.model.HomeWorkContent;
import com.valvafen.lamp.mobile.data.model.Response;
import com.valvafen.lamp.mobile.data.model.UploadBean;
import com.valvafen.lamp.mobile.data.model.WorkComment;
import com.valvafen.lamp.mobile.data.repository.CheckWorkRepository;
import com.valvafen.mvvm.data.model.Result;
import com.valvafen.mvvm.data.network.ApiException;
import com.valvafen.mvvm.data.network.HttpObserver;
import com.valvafen.mvvm.data.network.OnFailure;
import com.valvafen.mvvm.util.SimpleLogUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Map;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import okhttp3.MultipartBody;

@HiltViewModel
public class CheckWorkViewModel extends BaseViewModel{
    private CheckWorkRepository checkworkRepository;

    /**
     * Filled by getCheckWorkList; each field below is written by exactly one method.
     */
    public MutableLiveData<Result<Response<List<CheckWorkType>>>> checkWorkType;
    /**
     * Written by addComment on success.
     */
    public MutableLiveData<Result<Response<String>>> resultMutableLiveData;
    public MutableLiveData<Result<Response<List<HomeWorkContent>>>> workContentData;
    public MutableLiveData<Result<Response<UploadBean>>> uploadBean;
    public MutableLiveData<Result<Response<List<WorkComment>>>> workCommentList;
    /**
     * Written by praiseEncourage on success.
     */
    public MutableLiveData<Result<Response<String>>> energyEncourage;
    /**
     * Written by delWorkData on success.
     */
    public MutableLiveData<Result<Response<String>>> dataDelete;

    /**
     * All LiveData fields are created here, before any request method can post to them.
     */
    @Inject
    public CheckWorkViewModel(CheckWorkRepository repository) {
        super(repository);
        checkworkRepository = repository;
        checkWorkType = new MutableLiveData<>();
        resultMutableLiveData = new MutableLiveData<>();
        workContentData = new MutableLiveData<>();
        uploadBean = new MutableLiveData<>();
        workCommentList = new MutableLiveData<>();
        energyEncourage = new MutableLiveData<>();
        dataDelete = new MutableLiveData<>();
    }

    /**
     * Loads one page of checked work filtered by child, order and time range; onFailure may be
     * null, in which case a failure is only logged.
     */
    public void getCheckWorkList(String childId, String order, Long startTime,Long endTime, int currPage, int pageSize, OnFailure onFailure) {
        // This is the only request here that sets subscribeOn, placing the subscription on the
        // main thread; the others use whatever scheduling the repository's observable already has.
        checkworkRepository.getCheckWorkList(childId,order,startTime,endTime,currPage,pageSize)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<Response<List<CheckWorkType>>>(getCompositeDisposable()) {
                    @Override
                    public void onSuccess(Response<List<CheckWorkType>> data) {
                        // postValue works from any thread and delivers on the main thread; if
                        // several posts land before delivery, observers see only the last one.
                        checkWorkType.postValue(Result.success(data));
                        checkLoginLost(data.getCode());
                        SimpleLogUtils.INSTANCE.d("CheckWorkViewModel", "getCheckWorkList success");
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // On failure checkWorkType is left unchanged, so observers keep the
                        // previous page's result.
                        if (onFailure != null) {
                            onFailure.onFail(e);
                        }
                        SimpleLogUtils.INSTANCE.d("CheckWorkViewModel", "getCheckWorkList failed");
                    }
                });
    }

    /**
     * Same request without a failure callback.
     */
    public void getCheckWorkList(String childId, String order, Long startTime,Long endTime, int currPage, int pageSize) {
        getCheckWorkList(childId,order,startTime,endTime,currPage,pageSize,null);
    }


    /**
     * Fetches the content items of one work mission; on failure workContentData keeps its earlier
     * value and only a log line is written.
     */
    public void getWorkContent(String workMissionId){
         checkworkRepository.getWorkContent(workMissionId)
                 .subscribe(new HttpObserver<Response<List<HomeWorkContent>>>(getCompositeDisposable()) {
                     @Override
                     public void onSuccess(Response<List<HomeWorkContent>> data) {
                         workContentData.postValue(Result.success(data));
                         checkLoginLost(data.getCode());
                         SimpleLogUtils.INSTANCE.d("CheckWorkViewModel", "getWorkContent success");
                     }

                     @Override
                     public void onFail(ApiException e) {
                         SimpleLogUtils.INSTANCE.d("CheckWorkViewModel", "getWorkContent failed");
                     }
                 });
    }

    /**
     * Submits the correction entries for a child's work mission; the posted value is the server's
     * string response.
     */
    public void addComment(String childId,String workMissionId, List<CorrectParam> correctParamList){
          checkworkRepository.addComment(childId,workMissionId,correctParamList)
                  .subscribe(new HttpObserver<Response<String>>(getCompositeDisposable()) {
                      @Override
                      public void onSuccess(Response<String> data) {
                          resultMutableLiveData.postValue(Result.success(data));
                          checkLoginLost(data.getCode());
                          SimpleLogUtils.INSTANCE.d("CheckWorkViewModel", "addComment success");
                      }

                      @Override
                      public void onFail(ApiException e) {
                          SimpleLogUtils.INSTANCE.d("CheckWorkViewModel", "addComment failed");
                      }
                  });
    }

    /**
     * Sends praise for a child with the given map as request data; unlike the other methods it
     * writes no log and drops failures entirely.
     */
    public void praiseEncourage(String childId, Map<String,Object> map){
        checkworkRepository.praiseEncourage(childId, map)
                .subscribe(new HttpObserver<Response<String>>(getCompositeDisposable()) {
                    @Override
                    public void onSuccess(Response<String> data) {
                        energyEncourage.postValue(Result.success(data));
                        checkLoginLost(data.getCode());
                    }

                    @Override
                    public void onFail(ApiException e) {

                    }
                });
    }


    /**
     * Uploads one multipart file part; observers of uploadBean must handle both success and error
     * results, since this is the only method that posts Result.error.
     */
    public void uploadFileByJava(MultipartBody.Part part){
        checkworkRepository.uploadFileByJava(part)
                .subscribe(new HttpObserver<Response<UploadBean>>(getCompositeDisposable()) {
                    @Override
                    public void onSuccess(Response<UploadBean> data) {
                        uploadBean.postValue(Result.success(data));
                        checkLoginLost(data.getCode());
                        SimpleLogUtils.INSTANCE.d("CheckWorkViewModel", "uploadFileByJava success");
                    }

                    @Override
                    public void onFail(ApiException e) {
                        uploadBean.postValue(Result.error(e));
                        SimpleLogUtils.INSTANCE.d("CheckWorkViewModel", "uploadFileByJava failed");
                    }
                });
    }


    /**
     * Loads the comments of one work mission into workCommentList; failures are only logged.
     */
    public void  getWorkComment(String workMissionId){
        checkworkRepository.getWorkComment(workMissionId)
                .subscribe(new HttpObserver<Response<List<WorkComment>>>(getCompositeDisposable()) {
                    @Override
                    public void onSuccess(Response<List<WorkComment>> data) {
                        workCommentList.postValue(Result.success(data));
                        checkLoginLost(data.getCode());
                        SimpleLogUtils.INSTANCE.d("CheckWorkViewModel", "getWorkComment success");
                    }

                    @Override
                    public void onFail(ApiException e) {
                        SimpleLogUtils.INSTANCE.d("CheckWorkViewModel", "getWorkComment failed");
                    }
                });
    }

    /**
     * Deletes one work data item by id and posts the server response to dataDelete; failures are
     * only logged.
     */
    public void delWorkData(String workDataId){
        checkworkRepository.delWorkData(workDataId).subscribe(new HttpObserver<Response<String>>(getCompositeDisposable()){
            @Override
            public void onSuccess(Response<String> data) {
                dataDelete.postValue(Result.success(data));
                checkLoginLost(data.getCode());
                SimpleLogUtils.INSTANCE.d("CheckWorkViewModel", "delWorkData success");
            }

            @Override
            public void onFail(ApiException e) {
                SimpleLogUtils.INSTANCE.d("CheckWorkViewModel", "delWorkData failed");
            }
        });
    }

}
