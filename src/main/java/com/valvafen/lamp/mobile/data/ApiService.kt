/*
 * Declares the app's HTTP endpoints as a Retrofit interface, covering login, children and device
 * binding, homework missions and comments, the app market, messages, uploads, call records and
 * update checks. Retrofit builds the implementation at runtime from the annotations, so each
 * method's path, header, query, field and body annotations fully define its request. Methods use
 * four calling styles: suspend functions that return the parsed Response, RxJava Observables that
 * send nothing until subscribed, a Call the caller executes or enqueues, and a streamed raw body.
 * Most paths contain an {enterpriseId} segment that no parameter in this interface fills.
 */
package com.valvafen.lamp.mobile.data

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.valvafen.lamp.mobile.data.model.AppBean
import com.valvafen.lamp.mobile.data.model.CallEditBean
import com.valvafen.lamp.mobile.data.model.CallRecord
import com.valvafen.lamp.mobile.data.model.CheckWorkType
import com.valvafen.lamp.mobile.data.model.ChildInfoBean
import com.valvafen.lamp.mobile.data.model.ConfigurationBean
import com.valvafen.lamp.mobile.data.model.CorrectParam
import com.valvafen.lamp.mobile.data.model.DeviceStatusBean
import com.valvafen.lamp.mobile.data.model.HomeWorkContent
import com.valvafen.lamp.mobile.data.model.LabelBean
import com.valvafen.lamp.mobile.data.model.LoginBean
import com.valvafen.lamp.mobile.data.model.MessageBean
import com.valvafen.lamp.mobile.data.model.MissionBean
import com.valvafen.lamp.mobile.data.model.MissionItem
import com.valvafen.lamp.mobile.data.model.MissionItemC
import com.valvafen.lamp.mobile.data.model.Photo
import com.valvafen.lamp.mobile.data.model.ReplenishParam
import com.valvafen.lamp.mobile.data.model.ReportRecord
import com.valvafen.lamp.mobile.data.model.ReqAddChild
import com.valvafen.lamp.mobile.data.model.ReqReportVersion
import com.valvafen.lamp.mobile.data.model.ReqSendMsg
import com.valvafen.lamp.mobile.data.model.ResBindDevice
import com.valvafen.lamp.mobile.data.model.Response
import com.valvafen.lamp.mobile.data.model.ShareBean
import com.valvafen.lamp.mobile.data.model.SubjectBean
import com.valvafen.lamp.mobile.data.model.UpdateBean
import com.valvafen.lamp.mobile.data.model.UpdateStatusBody
import com.valvafen.lamp.mobile.data.model.UploadBean
import com.valvafen.lamp.mobile.data.model.UserInfoBean
import com.valvafen.lamp.mobile.data.model.VideoCallControl
import com.valvafen.lamp.mobile.data.model.WorkComment
import com.valvafen.lamp.mobile.data.model.WorkMissionData

import io.reactivex.rxjava3.core.Observable

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ApiService {

    /**
     * Observable form; the request is sent on subscription, and the {enterpriseId} segment has no
     * matching parameter.
     */
    @POST("lamp/terminal/calls/{enterpriseId}")
    fun reportCallRecord(@Body body: ReportRecord): Observable<Response<String>>

    /**
     * Sends a single multipart part to the shared upload endpoint and returns an Observable;
     * commonUploadFile hits the same URL as a suspend call.
     */
    @Multipart
    @POST("v3/common/upload/lamp/file")
    fun uploadFileByJava(@Part filePart: MultipartBody.Part): Observable<Response<UploadBean>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segments of the base URL, unlike the relative paths elsewhere.
     */
    @POST("/iotLamp/device/{enterpriseId}/addChildInfo")
    suspend fun addChildInfo(@Body resAddChild: ReqAddChild): Response<ChildInfoBean>

    @POST("lamp/terminal/app/user/{enterpriseId}/child")
    suspend fun addChild(@Body resAddChild: ReqAddChild): Response<ChildInfoBean>

    @DELETE("lamp/terminal/app/user/{enterpriseId}/children\n")
    suspend fun deleteChild(@Header("childId") childId: String): Response<Map<String, String>>


    /**
     * The phone number goes into the URL path and the code is sent as the form field validCode,
     * whatever the Kotlin parameter is named.
     */
    @FormUrlEncoded
    @POST("lamp/terminal/app/user/{enterpriseId}/login/{phoneNumber}")
    suspend fun login(
        @Path("phoneNumber") phoneNumber: String,
        @Field("validCode") smsCode: String
    ): Response<LoginBean>

    /**
     * The access token travels as a URL query parameter, not in a header or body.
     */
    @POST("lamp/terminal/app/user/{enterpriseId}/login/local/phone")
    suspend fun localNumberLogin(@Query("accessToken") accessToken: String): Response<LoginBean>

    @GET("lamp/terminal/app/user/{enterpriseId}/login/status/verification")
    suspend fun checkLoginStatus(): Response<String>

    /**
     * Requests an SMS code for the phone in the path; this path has no {enterpriseId} segment.
     */
    @GET("lamp/terminal/app/user/verification_code/{phone}")
    suspend fun sendVerificationCode(@Path("phone") phone: String): Response<String>

    @DELETE("user/login-info")
    suspend fun loginOut(): Response<Int>

    /**
     * With the default, the childId header is still sent with an empty value, because Retrofit
     * only skips null header values.
     */
    @PUT("lamp/terminal/app/user/{enterpriseId}/parents/names")
    suspend fun editParentsCall(@Header("childId") childId: String = "", @Body callEditBean: CallEditBean): Response<String>

    @PUT("lamp/terminal/device/user/{enterpriseId}/editUserInfo")
    suspend fun editUserInfo(
        @Header("childId") childId: String? = null, @Body
        reqAddChild: ReqAddChild
    ): Response<ChildInfoBean>

    /**
     * GET on the room path; roomType is sent as an integer query, and an Int comes back in the
     * Response.
     */
    @GET("lamp/terminal/app/user/{enterpriseId}/room")
    fun createRoom(@Query("receiverId") receiverId: String, @Query("roomType") roomType: Int):
            Observable<Response<Int>>

    /**
     * Same path as createRoom, but as a PUT keyed only by receiverId.
     */
    @PUT("lamp/terminal/app/user/{enterpriseId}/room")
    fun returnRoom(@Query("receiverId") receiverId: String):
            Observable<Response<String>>

    /**
     * The body defaults to an empty map, so callers without grade data still send a body; the
     * device code fills the path and the child is chosen by header.
     */
    @POST("lamp/terminal/app/user/{enterpriseId}/active/{deviceCode}")
    suspend fun activeDevice(
        @Body gradeCode: Map<String, String> = emptyMap(),
        @Path("deviceCode") deviceCode: String,
        @Header("childId") childId: String
    ): Response<Map<String, String?>>

    /**
     * The childId header selects which child's bound users are listed.
     */
    @GET("lamp/terminal/app/user/{enterpriseId}/getBindUserList")
    suspend fun getBindUserList(@Header("childId") childId: String): Response<List<UserInfoBean>>

    /**
     * PUT rather than DELETE; the child is named only by header.
     */
    @PUT("lamp/terminal/app/user/{enterpriseId}/children/unsubscribe")
    suspend fun unfollowChild(@Header("childId") childId: String): Response<Map<String, String>>

    /**
     * Lists the children of the signed-in user, with no child header.
     */
    @GET("lamp/terminal/app/user/{enterpriseId}/child")
    suspend fun getChildren(): Response<List<ChildInfoBean>>

    /**
     * Returns the signed-in user's profile.
     */
    @GET("lamp/terminal/app/user/{enterpriseId}/info")
    suspend fun getUserInfo(): Response<UserInfoBean>

    //获取分享列表
    @GET("lamp/terminal/shares/{enterpriseId}/list")
    suspend fun getShareList(): Response<List<ShareBean>>

    /**
     * Sends the new status as the body and returns the stored DeviceStatusBean.
     */
    @PUT("lamp/terminal/device/user/{enterpriseId}/editStatus")
    suspend fun editDeviceStatus(
        @Header("childId") childId: String, @Body
        deviceStatusBean: DeviceStatusBean
    ): Response<DeviceStatusBean>

    /**
     * An overload with the same name further down takes a deviceId query, calls a different path
     * and returns a String.
     */
    @GET("lamp/terminal/device/user/{enterpriseId}/getStatus")
    suspend fun getDeviceStatus(@Header("childId") childId: String): Response<DeviceStatusBean>

    /**
     * With the default, childId is sent as an empty header value, as in editParentsCall.
     */
    @POST("lamp/terminal/device/user/{enterpriseId}/editUserPhoto")
    suspend fun editUserPhoto(@Header("childId") childId: String = "", @Body photo: Photo): Response<ChildInfoBean>

    /**
     * The parent id fills the path and the device details go in the body.
     */
    @POST("lamp/terminal/app/user/{enterpriseId}/bind/{parentId}")
    suspend fun bindDevice(
        @Path("parentId") parentId: String,
        @Body resBindDevice: ResBindDevice
    ): Response<String>

    /**
     * Paging here starts from currPage 0, while getMissionList and getWorkList default to 1; a
     * null parentCode drops that query parameter.
     */
    @GET("lamp/terminal/label/{enterpriseId}/page")
    suspend fun getLabelList(
        @Query("currPage") currPage: Int = 0,
        @Query("pageSize") pageSize: Int = 20,
        @Query("parentCode") parentCode: String?,
    ): Response<List<LabelBean>>

    //获取学科列表
    @GET("lamp/terminal/device/work/{enterpriseId}/getSubjectList/{learningId}")
    suspend fun getSubjectList(@Path("learningId") learningId: String): Response<List<SubjectBean>>

    //新建作业
    @POST("lamp/terminal/device/work/{enterpriseId}/addWorkMission")
    suspend fun addMission(@Header("childId") childId: String, @Body missionBean: MissionBean): Response<MissionBean>

    //获取作业列表
    @GET("lamp/terminal/device/work/{enterpriseId}/getWorkMissionList")
    suspend fun getMissionList(
        @Header("childId") childId: String = UserToken.getChildId(),
        @Query("order") order: String = "desc",
        @Query("workPlanId") workPlanId: String? = null,
        @Query("status") status: String? = null,
        @Query("beginTime") startTime: Long? = null,
        @Query("endTime") endTime: Long? = null,
        @Query("currPage") currPage: Int = 1,
        @Query("pageSize") pageSize: Int = 10,
        @Query("mode") mode: String? = null,
    ): Response<List<MissionBean>>

    //获取作业课程
    @GET("lamp/terminal/app/work/{enterpriseId}/getProjectList")
    suspend fun getMissionListNew(
        @Header("childId") childId: String = UserToken.getChildId(),
        @Query("mode") mode: String? = null,
        @Query("beginTime") startTime: Long? = null,
        @Query("endTime") endTime: Long? = null,
    ): Response<List<MissionItem>>

    //获取作业课程
    @GET("lamp/terminal/app/work/{enterpriseId}/getProjectList")
    suspend fun getMissionListNewC(
        @Header("childId") childId: String = UserToken.getChildId(),
        @Query("mode") mode: String? = null,
        @Query("beginTime") startTime: Long? = null,
        @Query("endTime") endTime: Long? = null,
    ): Response<SnapshotStateList<MissionItemC>>

    //获取作业列表
    @GET("lamp/terminal/device/work/{enterpriseId}/getWorkDataList")
    suspend fun getWorkList(
        @Header("childId") childId: String = UserToken.getChildId(),
        @Query("order") order: String = "desc",
        @Query("startTime") startTime: Long? = null,
        @Query("endTime") endTime: Long? = null,
        @Query("currPage") currPage: Int = 1,
        @Query("pageSize") pageSize: Int = 10
    ): Response<List<MissionBean>>

    /**
     * Returns an Observable of the result entries for one mission.
     */
    @GET("lamp/terminal/device/work/{enterpriseId}/getWorkResult/{workMissionId}")
    fun getWorkContent(@Path("workMissionId") workMissionId: String): Observable<Response<List<HomeWorkContent>>>

    /**
     * Same path as getWorkList, but parsed as CheckWorkType items and with no defaults, so every
     * argument must be given; null times are left out of the query.
     */
    @GET("lamp/terminal/device/work/{enterpriseId}/getWorkDataList")
    fun getCheckWorkList(
        @Header("childId") childId: String,
        @Query("order") order: String,
        @Query("startTime") startTime: Long?,
        @Query("endTime") endTime: Long?,
        @Query("currPage") currPage: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<Response<List<CheckWorkType>>>

    @PUT("lamp/terminal/app/work/{enterpriseId}/encourage")
    fun praiseEncourage(
        @Header("childId") childId: String,
        @Body workDataId: Map<String, @JvmSuppressWildcards Any>,
    ): Observable<Response<String>>

    /**
     * Identifies the work data item only by path, with no child header.
     */
    @DELETE("lamp/terminal/app/work/{enterpriseId}/delWorkData/{workDataId}")
    fun delWorkData(
        @Path("workDataId") workDataId: String,
    ): Observable<Response<String>>

    /**
     * Fetches the comments of one mission as an Observable.
     */
    @GET("lamp/terminal/device/work/{enterpriseId}/getCommnetList/{workMissionId}")
    fun getWorkComment(@Path("workMissionId") workMissionId: String): Observable<Response<List<WorkComment>>>

    /**
     * Deletes by mission id in the path.
     */
    @DELETE("lamp/terminal/device/work/{enterpriseId}/delWorkMission/{workMissionId}")
    suspend fun delMission(@Path("workMissionId") workMissionId: String): Response<String>

    /**
     * The mission id fills the path, and the edited fields go in the MissionBean body.
     */
    @PUT("lamp/terminal/device/work/{enterpriseId}/editWorkMission/{workMissionId}")
    suspend fun editMission(@Path("workMissionId") workMissionId: String, @Body reqEditMission: MissionBean): Response<MissionBean>

    /**
     * Posts a list of corrections for one mission, addressed by both child header and mission
     * path.
     */
    @POST("lamp/terminal/app/work/{enterpriseId}/addComment/{workMissionId}")
    fun addComment(
        @Header("childId") childId: String, @Path("workMissionId") workMissionId: String, @Body corrects: List<CorrectParam>,
    ): Observable<Response<String>>

    /**
     * The childId default is read from UserToken each time the method is called without it.
     */
    @PUT("lamp/terminal/software/{enterpriseId}/updateStatus")
    suspend fun enableApp(@Header("childId") childId: String = UserToken.getChildId(), @Body updateStatusBody: UpdateStatusBody): Response<String>

    /**
     * Defaults send pageSize 12 and isDelete 0 from the constants file; passing null for isRemoved
     * drops isDelete from the query.
     */
    @GET("lamp/terminal/software/{enterpriseId}/marketAppList")
    suspend fun getAppList(
        @Header("childId") childId: String = UserToken.getChildId(),
        @Query("currPage") currPage: Int = 0,
        @Query("pageSize") pageSize: Int = APP_LIST_PAGE_SIZE,
        @Query("order") order: Int = 0,
        @Query("isDelete") isRemoved: Int? = IS_NOT_DELETED
    ): Response<List<AppBean>>

    /**
     * Returns the market status for the child as an Int.
     */
    @GET("lamp/terminal/software/{enterpriseId}/getMarketStatus")
    suspend fun getMarketState(@Header("childId") childId: String = UserToken.getChildId()): Response<Int>

    /**
     * read and msgType are left out of the query when null, so both filters are optional.
     */
    @GET("lamp/terminal/message/{enterpriseId}/page")
    suspend fun getMessageList(
        @Query("read") read: Int? = null,
        @Query("msgType") msgType: String? = null,
        @Query("currPage") currPage: Int = 0,
        @Query("pageSize") pageSize: Int = 20,
    ): Response<List<MessageBean>>

    /**
     * Marks the listed message ids as read.
     */
    @PUT("lamp/terminal/message/{enterpriseId}/reads")
    suspend fun markMsgRead(@Body ids: List<String>): Response<Map<String, String>>

    // DELETE with a request body needs the generic HTTP annotation
    @HTTP(method = "DELETE", path = "lamp/terminal/message/{enterpriseId}", hasBody = true)
    suspend fun delMessage(@Body ids: List<String>): Response<String>

    /**
     * Deletes every message through the /all path, with no body.
     */
    @DELETE("lamp/terminal/message/{enterpriseId}/all")
    suspend fun clearMessage(): Response<String>

    /**
     * Posts a message built from ReqSendMsg.
     */
    @POST("lamp/terminal/message/{enterpriseId}")
    suspend fun sendMessage(@Body msg: ReqSendMsg): Response<String>

    /**
     * Suspend form of uploadFileByJava, posting to the same upload endpoint.
     */
    @Multipart
    @POST("v3/common/upload/lamp/file")
    suspend fun commonUploadFile(@Part filePart: MultipartBody.Part): Response<UploadBean>

    /**
     * system defaults to "android" and is sent with the token as a query.
     */
    @PUT("lamp/terminal/app/user/{enterpriseId}/device_token")
    suspend fun setDeviceToken(
        @Query("deviceToken") deviceToken: String,
        @Query("system") system: String = "android"
    ): Response<String>

    /**
     * Unlike most calls, childId is sent as a query parameter here, not a header.
     */
    @PUT("lamp/terminal/app/user/{enterpriseId}/unbind")
    suspend fun unbindDevice(
        @Query("childId") childId: String,
        @Query("deviceId") deviceId: String,
    ): Response<String>

    /**
     * Reads the supplementary entries of a mission in the same ReplenishParam form that
     * addWorkMissionData takes.
     */
    @GET("lamp/terminal/app/work/{enterpriseId}/getWorkMissionData/{workMissionId}")
    suspend fun getExtraData(
        @Path("workMissionId") workMissionId: String
    ): Response<List<ReplenishParam>>

    /**
     * Posts a list of ReplenishParam entries for one mission and returns the created
     * WorkMissionData records.
     */
    @POST("lamp/terminal/app/work/{enterpriseId}/addWorkMissionData/{workMissionId}")
    suspend fun addWorkMissionData(
        @Path("workMissionId") workMissionId: String,
        @Body replenishes: List<ReplenishParam>
    ): Response<List<WorkMissionData>>

    /**
     * The mission id sits directly after {enterpriseId}, with no action segment.
     */
    @GET("lamp/terminal/device/work/{enterpriseId}/{workMissionId}")
    suspend fun getMission(@Path("workMissionId") id: String): Response<MissionBean>

    /**
     * The device code and type fill the path, and the current versionCode goes in the query.
     */
    @GET("lamp/terminal/device/user/{enterpriseId}/checkUpgrade/{deviceCode}/{type}")
    suspend fun checkUpdate(
        @Path("deviceCode") deviceCode: String,
        @Path("type") type: String,
        @Query("versionCode") versionCode: String,
    ): Response<UpdateBean>

    /**
     * Asks, by device code and business type, whether a video call is allowed, and returns a
     * VideoCallControl as an Observable.
     */
    @GET("lamp/terminal/app/dominate/{enterpriseId}/call")
    fun videoCallControl(
        @Query("deviceCode") deviceCode: String,
        @Query("businessType") businessType: String
    ): Observable<Response<VideoCallControl>>

    @Streaming
    @GET
    suspend fun downloadFile(@Url url: String): ResponseBody?

    @GET("lamp/terminal/actions/{enterpriseId}/device/status")
    suspend fun getDeviceStatus(
        @Header("childId") childId: String,
        @Query("deviceId") deviceId: String,
    ): Response<String>

    @GET("lamp/terminal/calls/{enterpriseId}/page")
    fun getCallRecord(@QueryMap paramas: Map<String, @JvmSuppressWildcards Any>): Observable<Response<List<CallRecord>>>

    /**
     * The key fills the last path segment.
     */
    @GET("lamp/terminal/configurations/{enterpriseId}/{key}")
    suspend fun getConfigurations(@Path("key") key: String): Response<ConfigurationBean>

    /**
     * Returns an unstarted Call, which sends nothing until the caller runs execute() or enqueue().
     */
    @POST("lamp/terminal/software/{enterpriseId}/reports")
    fun reportVersionInfo(@Body reqReportVersion: ReqReportVersion): Call<Response<String>>
}
