/*
 * Exposes the app's server calls as suspend functions. Every method forwards its arguments to an
 * ApiService and wraps that call in safeApiCall from BaseRepository, so callers receive whatever
 * that wrapper returns. Several list methods default childId to UserToken.childId, which is read
 * at the moment of each call rather than when the repository is created. uploadFile is the one
 * method with its own logic: it turns a path, Uri, Bitmap or File into a File, wraps it as a
 * multipart part, and sends it through a Retrofit service built on a copy of the shared client.
 */
package com.valvafen.lamp.mobile.data.repository

import android.Manifest
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.UriUtils.uri2File
import com.blankj.utilcode.util.Utils
import com.valvafen.lamp.mobile.App
import com.valvafen.lamp.mobile.base.BaseRepository
import com.valvafen.lamp.mobile.data.ApiService
import com.valvafen.lamp.mobile.data.UserToken
import com.valvafen.lamp.mobile.data.model.CallEditBean
import com.valvafen.lamp.mobile.data.model.MissionBean
import com.valvafen.lamp.mobile.data.model.Photo
import com.valvafen.lamp.mobile.data.model.ReplenishParam
import com.valvafen.lamp.mobile.data.model.ReqAddChild
import com.valvafen.lamp.mobile.data.model.ReqSendMsg
import com.valvafen.lamp.mobile.data.model.ResBindDevice
import com.valvafen.lamp.mobile.http.HeadInterceptor
import com.valvafen.lamp.mobile.ui.alivcrtc.utils.ToastUtils
import com.valvafen.mvvm.data.network.HttpManager
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.logging.HttpLoggingInterceptor

/**
 * The injected service is the only field, so each method is an independent request with no shared
 * state between calls.
 */
class MainRepository @Inject constructor(
    private val apiService: ApiService
) : BaseRepository() {

    suspend fun addChild(reqAddChild: ReqAddChild) = safeApiCall { (apiService.addChild(reqAddChild)) }

    suspend fun getChildren() = safeApiCall { (apiService.getChildren()) }

    /**
     * currPage defaults to 0 here, while getMissionList and getWorkList start at 1, so callers
     * paging through these lists must not assume the same first-page index.
     */
    suspend fun getLabelList(currPage: Int = 0, pageSize: Int = 20, parentCode: String?) =
        safeApiCall { (apiService.getLabelList(currPage, pageSize, parentCode)) }

    /**
     * Only the mobile number varies; the platform tag and build string are fixed here, so
     * reporting a new build means editing this line.
     */
    suspend fun checkUpdate(mobile: String) =
        safeApiCall { (apiService.checkUpdate(mobile, "MOBILEAPP", "1.00.04_20220714")) }

    suspend fun downloadFile(url: String) =
        safeApiCall {
            apiService.downloadFile(url)
        }

    suspend fun getConfigurations(key: String) =
        safeApiCall { (apiService.getConfigurations(key)) }

    suspend fun getShareList() = safeApiCall { (apiService.getShareList()) }

    /**
     * gradeCode goes as the only entry of a map body, so the key is always present; deviceCode and
     * childId are passed as separate arguments.
     */
    suspend fun activeDevice(gradeCode: String = "", deviceCode: String, childId: String) =
        safeApiCall {
            apiService.activeDevice(mapOf("gradeCode" to gradeCode), deviceCode, childId)
        }

    suspend fun bindDevice(parentId: String, resBindDevice: ResBindDevice) =
        safeApiCall {
            apiService.bindDevice(parentId, resBindDevice)
        }

    suspend fun unbindDevice(childId: String, deviceCode: String) =
        safeApiCall {
            (apiService.unbindDevice(childId, deviceCode))
        }

    suspend fun getUserInfo() = safeApiCall { (apiService.getUserInfo()) }

    suspend fun getBindUserList(childId: String) = safeApiCall {
        (apiService.getBindUserList(childId))
    }

    // Resolves the input to a file and uploads it through a client with its own timeouts and logging
    suspend fun uploadFile(any: Any) = safeApiCall {
        // Each when branch that recognises the input reassigns this before the request body is
        // built below.
        var file = File("")
        when (any) {
            is String -> {
                file = File(any)
            }
            is Uri -> {
                // If the permission is already held, the Uri is converted at once and no request
                // is shown.
                if (PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    file = uri2File(any)
                    LogUtils.d("ceui: got storage permission")
                } else {
                    // The permission request returns at once; the upload waits here until the
                    // callback reports whether storage access was granted.
                    suspendCoroutine<Unit> { cont ->
                        PermissionUtils.permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .callback(object : PermissionUtils.SimpleCallback {
                                override fun onGranted() {
                                    // The conversion runs inside the callback before resume, so
                                    // the code after suspendCoroutine sees the converted file.
                                    file = uri2File(any)
                                    LogUtils.d("ceui: got storage permission")
                                    cont.resume(Unit)
                                }

                                override fun onDenied() {
                                    ToastUtils.showLong("请先授予存储权限")
                                    cont.resume(Unit)
                                }
                            }).request()
                    }
                }
            }
            is Bitmap -> {
                // The bitmap is written to a new file in the app cache directory, named
                // img_<current millis>.jpg.
                file = File(
                    Utils.getApp().applicationContext.cacheDir,
                    "img_${System.currentTimeMillis()}.jpg"
                )
                // WEBP_LOSSY exists only from API 30 (R); older versions fall back to the WEBP
                // constant. Quality is 80 on the 0–100 scale.
                ImageUtils.save(
                    any,
                    file,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                        Bitmap.CompressFormat.WEBP_LOSSY
                    else
                        Bitmap.CompressFormat.WEBP,
                    80
                )
            }
            is File -> {
                file = any
            }
            else -> {
                ToastUtils.showLong("类型(${any.javaClass})不支持，文件上传失败")
            }
        }
        LogUtils.d("ceui: update file path is ${file.absolutePath}, file is $file")
        // The whole file becomes the body and is sent under the form field name "file" with the
        // file's own name.
        val requestBody: RequestBody = file.asRequestBody(
            "multipart/form-data".toMediaTypeOrNull()
        )
        val uploadPart: MultipartBody.Part =
            MultipartBody.Part.createFormData("file", file.name, requestBody)
        // newBuilder copies the shared client's settings and interceptors, so the timeouts and
        // interceptors set below apply only to this upload and leave other requests unchanged.
        val builder = HttpManager.getInstance().okHttpClient.newBuilder()
        val interceptor = HttpLoggingInterceptor()
        // Even with App.isShowLog on, logging stops at HEADERS, so the file bytes never reach the
        // log.
        if (App.isShowLog) {
            interceptor.level = HttpLoggingInterceptor.Level.HEADERS
        } else {
            interceptor.level = HttpLoggingInterceptor.Level.NONE
        }
        // 20 seconds each for connect, read and write, replacing whatever the shared client had.
        builder.connectTimeout(20L, TimeUnit.SECONDS)
        builder.readTimeout(20L, TimeUnit.SECONDS)
        builder.writeTimeout(20L, TimeUnit.SECONDS)
        builder.addInterceptor(HeadInterceptor())
        builder.addInterceptor(interceptor)
        // A copy of the shared Retrofit keeps its other settings but uses the client built above;
        // ApiService is created again for every upload.
        val newService = HttpManager.getInstance().retrofit.newBuilder()
            .client(builder.build())
            .build().create(
                ApiService::class.java
            )
        // The value of commonUploadFile is the result of the safeApiCall block.
        newService.commonUploadFile(uploadPart)
    }

    suspend fun editUserInfo(childId: String? = null, reqAddChild: ReqAddChild) = safeApiCall {
        (apiService.editUserInfo(childId, reqAddChild))
    }

    suspend fun editUserPhoto(childId: String = "", photo: Photo) = safeApiCall {
        (apiService.editUserPhoto(childId, photo))
    }

    suspend fun editParentCall(childId: String = "", callEditBean: CallEditBean) = safeApiCall {
        (apiService.editParentsCall(childId, callEditBean))
    }

    suspend fun deleteChild(childId: String) = safeApiCall {
        (apiService.deleteChild(childId))
    }

    suspend fun unfollowChild(childId: String) = safeApiCall {
        (apiService.unfollowChild(childId))
    }

    suspend fun getSubjectMissionList(learningId: String) = safeApiCall {
        (apiService.getSubjectList(learningId))
    }

    suspend fun sendMsgToDevice(msg: ReqSendMsg) = safeApiCall {
        (apiService.sendMessage(msg))
    }

    suspend fun addMission(
        childId: String,
        missionBean: MissionBean
    ) = safeApiCall {
        (apiService.addMission(childId, missionBean))
    }

    /**
     * The argument order differs from ApiService.getMissionList: there mode comes last, after
     * pageSize, so any change to either signature must keep the positions aligned.
     */
    suspend fun getMissionList(
        childId: String = UserToken.childId,
        order: String = "desc",
        workPlanId: String? = null,
        status: String? = null,
        mode: String? = null,
        startTime: Long? = null,
        endTime: Long? = null,
        currPage: Int = 1,
        pageSize: Int = 10
    ) = safeApiCall {
        (apiService.getMissionList(
            childId,
            order,
            workPlanId,
            status,
            startTime,
            endTime,
            currPage,
            pageSize,
            mode
        ))
    }

    suspend fun delMission(
        missionId: String
    ) = safeApiCall {
        (apiService.delMission(missionId))
    }

    suspend fun editMission(workMissionId: String, reqEditMission: MissionBean) = safeApiCall {
        (apiService.editMission(workMissionId, reqEditMission))
    }

    suspend fun getExtraData(workMissionId: String) = safeApiCall {
        (apiService.getExtraData(workMissionId))
    }

    /**
     * By default the list is newest first ("desc") and starts at page 1 with 10 items; null time
     * bounds are passed through as null.
     */
    suspend fun getWorkList(
        childId: String = UserToken.childId,
        order: String = "desc",
        startTime: Long? = null,
        endTime: Long? = null,
        currPage: Int = 1,
        pageSize: Int = 10
    ) = safeApiCall {
        (apiService.getWorkList(childId, order, startTime, endTime, currPage, pageSize))
    }

    suspend fun getMissionListNew(
        childId: String = UserToken.childId,
        mode: String? = null,
        startTime: Long? = null,
        endTime: Long? = null
    ) = safeApiCall {
        (apiService.getMissionListNew(childId, mode, startTime, endTime))
    }

    suspend fun getMission(
        id: String
    ) = safeApiCall {
        (apiService.getMission(id))
    }

    /**
     * Unlike getMissionListNew, the child cannot be chosen here: UserToken.childId is always read
     * when the call is made.
     */
    suspend fun getMissionListNewC(
        mode: String? = null,
        startTime: Long? = null,
        endTime: Long? = null
    ) = safeApiCall {
        (apiService.getMissionListNewC(
            UserToken.childId,
            mode,
            startTime,
            endTime
        ))
    }

    /**
     * The list of replenish entries is sent unchanged as the body for the given mission.
     */
    suspend fun addWorkMissionData(
        workMissionId: String,
        replenishes: List<ReplenishParam>
    ) = safeApiCall {
        (apiService.addWorkMissionData(workMissionId, replenishes))
    }

    suspend fun getDeviceStatus(
        childId: String,
        deviceCode: String
    ) = safeApiCall {
        (apiService.getDeviceStatus(childId, deviceCode))
    }
}
