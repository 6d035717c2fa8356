/*
 * Backs the add-task screen. It loads subject labels and each subject's project list from
 * MainRepository, submits new missions and uploads files, and posts each step into MutableLiveData
 * that the UI observes, first Result.Loading and then the outcome. Network work runs inside
 * doSomeWithCoroutine from BaseViewModel. uploadExtraData ties the upload steps together: it adds
 * the mission note as a text ReplenishParam, then uploads audio and media. Before uploading, it
 * moves the extraDataList entries that match local files into replenishParamList and skips those
 * files. uploadState is a bit set that the audio and media steps OR into when they have nothing
 * left to upload.
 */
package com.valvafen.lamp.mobile.ui.addwork.viewmmodel

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.arialyy.aria.core.download.DownloadEntity
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.iceteck.silicompressorr.SiliCompressor
import com.valvafen.lamp.mobile.base.BaseViewModel
import com.valvafen.lamp.mobile.data.UserToken
import com.valvafen.lamp.mobile.data.model.LabelBean
import com.valvafen.lamp.mobile.data.model.MediaPreviewBean
import com.valvafen.lamp.mobile.data.model.MissionBean
import com.valvafen.lamp.mobile.data.model.ReplenishParam
import com.valvafen.lamp.mobile.data.model.Response
import com.valvafen.lamp.mobile.data.model.SubjectBean
import com.valvafen.lamp.mobile.data.model.UploadBean
import com.valvafen.lamp.mobile.data.model.WorkMissionData
import com.valvafen.lamp.mobile.data.repository.MainRepository
import com.valvafen.lamp.mobile.http.Result
import com.valvafen.lamp.mobile.http.succeeded
import dagger.hilt.android.lifecycle.HiltViewModel
import okhttp3.internal.toHexString
import java.io.File
import javax.inject.Inject

/**
 * 新增任务 ViewModel
 */
@HiltViewModel
class MissionViewModel @Inject constructor(private val repository: MainRepository) :
    BaseViewModel(repository) {

    var note: String? = null
    var missionBean: MissionBean? = null
    val mediaDataList = MutableLiveData<MutableList<MediaPreviewBean>?>()
    val audioFiles = MutableLiveData<MutableMap<String, Int>>()
    /**
     * The working set of audio files, keyed by file path. uploadAudio uses this same map as its
     * default argument, so files it skips are removed from this map as well.
     */
    val audios = mutableMapOf<String, Int>()
    val downloadFiles = MutableLiveData<List<DownloadEntity>?>()
    /**
     * These are display strings for the duration picker. Their order is the index the UI selects
     * by.
     */
    val durationList = MutableLiveData(mutableListOf("不限", "5分钟", "10分钟", "20分钟", "60分钟"))
    var planList: MutableLiveData<List<MissionBean>>? = null
    /**
     * These are supplementary entries already on the server. The upload methods compare their
     * content against local file names and move each match into replenishParamList.
     */
    val extraDataList = mutableListOf<ReplenishParam>()

    val subjectListResult = MutableLiveData<Result<Response<List<LabelBean>>>>()
    val subjectList: MutableList<LabelBean> = mutableListOf()

    val missionListResult = MutableLiveData<Result<Response<List<SubjectBean>>>>()
    /**
     * This maps a subject code to its project list. A later fetch for the same code replaces the
     * earlier entry.
     */
    val missionList = mutableMapOf<String, List<SubjectBean>>()

    val missionAddList = MutableLiveData(mutableListOf<MissionBean>())
    val missionAddResult = MutableLiveData<Result<Response<MissionBean>>>()

    val uploadBeanList = MutableLiveData(mutableListOf<UploadBean>())
    val uploadResult = MutableLiveData<Result<Response<UploadBean>>>()

    val audioUploadResult = MutableLiveData<Result<Response<UploadBean>>>()
    val audioResults = mutableListOf<UploadBean>()

    val mediaUploadResult = MutableLiveData<Result<Response<UploadBean>>>()
    val mediaResults = mutableListOf<UploadBean>()

    /**
     * This bit set only changes by ORing into an existing value. While it holds null, the ?.or
     * calls leave it null.
     */
    private val uploadState = MutableLiveData<Int>()

    /**
     * This collects the ReplenishParam entries that are reused instead of uploaded, plus the
     * mission note as text.
     */
    private val replenishParamList = mutableListOf<ReplenishParam>()
    private val downloadState = MutableLiveData<Int>()

    /**
     * 获取学科列表，及学科对应的项目列表
     */
    @Deprecated(message = "一次性获取学科及对应项目列表，导致响应较慢")
    fun getSubjectAndMissionList() {
        doSomeWithCoroutine {
            subjectListResult.postValue(Result.Loading)
            // The subject list is appended to, never cleared, so each successful call adds the
            // fetched labels again.
            val resultSubjects = repository.getLabelList(parentCode = "1002")
            if (resultSubjects.succeeded) {
                (resultSubjects as Result.Success<Response<List<LabelBean>>>).data.data?.let { subjectList.addAll(it) }
            } else {
                return@doSomeWithCoroutine
            }
            // Projects are fetched one subject after another. The first failure shows a toast and
            // ends the coroutine, so subjectListResult keeps Result.Loading and the final post
            // never happens.
            for (subject in subjectList) {
                val resultMission = repository.getSubjectMissionList(subject.code)
                if (resultMission.succeeded) {
                    (resultMission as Result.Success<Response<List<SubjectBean>>>).data.data?.let { missionList[subject.code] = it }
                } else {
                    LogUtils.e("ceui: get mission list from subject code ($subject) error.")
                    ToastUtils.cancel()
                    ToastUtils.showLong("学科任务列表请求异常")
                    return@doSomeWithCoroutine
                }
            }
            // Only after every subject's projects are stored does the UI see the subject result.
            subjectListResult.postValue(resultSubjects)
        }
    }

    /**
     * 获取学科列表
     */
    fun getSubjectList() {
        doSomeWithCoroutine {
            subjectListResult.postValue(Result.Loading)
            val resultSubjects = repository.getLabelList(parentCode = "1002")
            // On failure nothing is stored, but the failed Result is still posted so observers can
            // leave the loading state.
            if (resultSubjects.succeeded) {
                (resultSubjects as Result.Success<Response<List<LabelBean>>>).data.data?.let { subjectList.addAll((it)) }
            }
            subjectListResult.postValue(resultSubjects)
        }
    }

    /**
     * 获取学科对应项目列表
     *
     * @param labelCode 学科代码
     */
    fun getMissionList(labelCode: String) {
        doSomeWithCoroutine {
            missionListResult.postValue(Result.Loading)
            val resultMissions = repository.getSubjectMissionList(labelCode)
            if (resultMissions.succeeded) {
                (resultMissions as Result.Success<Response<List<SubjectBean>>>).data.data?.let { missionList[labelCode] = it }
            }
            missionListResult.postValue(resultMissions)
        }
    }

    /**
     * 向服务器添加新项目
     *
     * @param childId 孩子ID 只传一个的方法
     * @param missionBean 项目信息
     */
    fun addMission(
        vararg missionBean: MissionBean,
        childId: String = UserToken.childId
    ) {
        // The vararg array becomes a list, so a call with one or several beans shares the list
        // overload below.
        addMission(childId = childId, missionBeanList = missionBean.toMutableList())
    }

    /**
     * 向服务器添加新项目
     *
     * @param childId 孩子ID
     * @param missionBeanList 项目信息列表
     */
    fun addMission(childId: String = UserToken.childId, missionBeanList: List<MissionBean>) {
        doSomeWithCoroutine {
            var result: Result<Response<MissionBean>>? = null
            missionAddResult.postValue(Result.Loading)
            val results = mutableListOf<MissionBean>()
            // The beans are sent one at a time. A failure is logged and the loop moves on to the
            // next bean.
            for (missionBean in missionBeanList) {
                result = repository.addMission(childId, missionBean)
                if (result?.succeeded == true) {
                    (result as Result.Success<Response<MissionBean>>).data.data?.let { results.add(it) }
                } else {
                    LogUtils.e("ceui: add mission list error")
                }
            }

            LogUtils.d("ceui: results is $results")
            // missionAddList receives only the successfully added beans. For example, with three
            // beans where the second fails, it receives beans one and three.
            missionAddList.postValue(results)
            LogUtils.d("ceui: mission add list: ${missionAddList.value}")

            // result holds the outcome of the last bean only, so in the example above a success is
            // posted even though one add failed. With an empty list, result stays null and
            // missionAddResult keeps Loading.
            result?.let { missionAddResult.postValue(it) }
        }
    }

    fun addWorkMissionData(
        workMissionId: String,
        replenishes: List<ReplenishParam>
    ): LiveData<Result<Response<List<WorkMissionData>>>> = handleApiCall {
        // handleApiCall comes from BaseViewModel and returns its own LiveData. Nothing from this
        // call touches the fields of this class.
        repository.addWorkMissionData(
            workMissionId,
            replenishes
        )
    }

    /**
     * 上传文件列表，空元素跳过，遇到上传失败即停止
     *
     * @param mutableList 文件列表
     */
    fun uploadFileMutableList(mutableList: MutableList<out Any?>) {
        doSomeWithCoroutine {
            var result: Result<Response<UploadBean>>? = null
            val results = mutableListOf<UploadBean>()

            uploadResult.postValue(Result.Loading)
            // For example, with [a, null, b, c] where b fails: the null is skipped, c is never
            // tried, uploadBeanList gets a's bean, and uploadResult gets b's failure.
            for (uri in mutableList) {
                if (uri == null) continue
                result = repository.uploadFile(uri)
                if (result?.succeeded == true) {
                    (result as Result.Success<Response<UploadBean>>).data.data?.let { results.add(it) }
                } else break
            }
            // If every element is null, result stays null, an empty list is posted, and
            // uploadResult stays Loading.
            uploadBeanList.postValue(results)
            result?.let { uploadResult.postValue(it) }
        }
    }

    /**
     * 上传文件列表
     *
     * @param list 文件列表
     */
    fun uploadFileList(list: List<Any?>) {
        // uploadFileMutableList posts Loading again from its coroutine, so observers may see
        // Loading twice.
        uploadResult.postValue(Result.Loading)
        uploadFileMutableList(list.toMutableList())
    }

    /**
     * 上传音频列表，已在补充数据中存在的音频不再上传
     *
     * @param audioFiles 音频列表
     */
    fun uploadAudio(audioFiles: MutableMap<String, Int>? = audios) {
        val replentishList = mutableMapOf<String, Int>()
        val tempList = mutableListOf<ReplenishParam>()
        // Each file key is checked against every audio entry in extraDataList.
        audioFiles?.forEach { entity ->
            extraDataList.forEach { rp ->
                try {
                    // The key's last 37 characters, from lastIndex - 36 onward, are looked for in
                    // the entry's content. For example, a 50-character path has lastIndex 49, so
                    // the substring starts at index 13. A path shorter than 37 characters throws
                    // inside substring, and the catch below skips that pair.
                    if (ObjectUtils.equals(rp.contentType, "audio") &&
                        rp.content?.contains(entity.key.substring(entity.key.lastIndex - 36)) == true
                    ) {
                        // A file that matches two entries adds both of them here.
                        replenishParamList.add(rp)
                        tempList.add(rp)
                        replentishList[entity.key] = entity.value
                    }
                } catch (e: Exception) {
                    LogUtils.d("catch exception")
                }
            }
        }
        // Removal waits until both forEach loops end. Changing the map or list while iterating
        // them would throw ConcurrentModificationException.
        replentishList.forEach { audioFiles?.remove(it.key) }
        tempList.forEach {
            extraDataList.remove(it)
        }
        if (audioFiles.isNullOrEmpty()) {
            // This uses setValue, so it must run on the main thread. When every file was already
            // present, this bit is set and no coroutine starts.
            uploadState.value = uploadState.value?.or(0x10)
            return
        }
        doSomeWithCoroutine {
            LogUtils.d("start upload audio")
            audioUploadResult.postValue(Result.Loading)
            audioResults.clear()
            // The map keys are the file paths to upload. The Int values are not used by the
            // upload.
            val files = audioFiles.keys.map { File(it) }
            var result: Result<Response<UploadBean>>? = null
            LogUtils.d("ceui: upload audios in work view model, audio files is $audioFiles")
            for (file in files) {
                result = repository.uploadFile(file)
                if (result?.succeeded == true) {
                    (result as Result.Success<Response<UploadBean>>).data.data?.let { audioResults.add(it) }
                } else {
                    // On the first failure the loop stops and posts it; audioResults keeps the
                    // files uploaded before the failure.
                    audioUploadResult.postValue(result)
                    return@doSomeWithCoroutine
                }
            }
            // After a full loop, the last file's success is posted. A success whose data is null
            // adds nothing to audioResults.
            result?.let { audioUploadResult.postValue(it) }
            LogUtils.d("end upload audio")
        }
    }

    /**
     * 获取上传状态位图
     *
     * @return 上传状态位图
     */
    fun getUploadState() = uploadState

    /**
     * 上传媒体文件（视频/图片）列表，已在补充数据中存在的文件不再上传
     *
     * @param mediaDataList 媒体文件（视频/图片）列表
     */
    fun uploadMediaData(
        mediaDataList: MutableList<MediaPreviewBean>? = this.mediaDataList.value
    ) {
        val tmpList = mutableListOf<MediaPreviewBean>()
        val ts = mutableListOf<ReplenishParam>()
        // Only String uris are compared. A Uri object never matches, so it is always uploaded.
        mediaDataList?.forEach { uri ->
            extraDataList.forEach { rp ->
                try {
                    if (uri.uri is String && rp.content?.contains(
                            (uri.uri as String).substring((uri.uri as String).lastIndex - 36)
                        ) == true
                    ) {
                        replenishParamList.add(rp)
                        ts.add(rp)
                        tmpList.add(uri)
                    }
                } catch (e: Exception) {
                    LogUtils.d("catch exception")
                }
            }
        }
        // When the default argument is used, this removes items from the list held by
        // this.mediaDataList in place, without notifying its observers.
        tmpList.forEach { mediaDataList?.remove(it) }
        ts.forEach { extraDataList.remove(it) }

        if (mediaDataList.isNullOrEmpty()) {
            // This works like the audio case but sets bit 0x40, also via setValue on the main
            // thread.
            uploadState.value = uploadState.value?.or(0x40)
            return
        }
        doSomeWithCoroutine {
            LogUtils.d("start upload media")

            var result: Result<Response<UploadBean>>? = null

            mediaUploadResult.postValue(Result.Loading)
            mediaResults.clear()
            // Each uri is passed to uploadFile as it is, whether it is a String or a Uri.
            val uris = mediaDataList.map { it.uri }
            for (uri in uris) {
                result = repository.uploadFile(uri)
                if (result?.succeeded == true) {
                    (result as Result.Success<Response<UploadBean>>).data.data?.let { mediaResults.add(it) }
                } else {
                    // Same as audio: a failure is posted, with partial mediaResults.
                    mediaUploadResult.postValue(result)
                    return@doSomeWithCoroutine
                }
            }
            result?.let { mediaUploadResult.postValue(it) }
            LogUtils.d("start upload media")
        }
    }

    private fun mpbCompress(mediaPreviewBean: MediaPreviewBean): Any {
        var file: Any
        if (mediaPreviewBean.uri is Uri) {
            val path = Utils.getApp().cacheDir.absolutePath + "/compress/" + System.currentTimeMillis().toString()
            if (mediaPreviewBean.duration == null) {
                val inputStream =
                    Utils.getApp().contentResolver.openInputStream(mediaPreviewBean.uri as Uri)
                val bitmap = BitmapFactory.decodeStream(inputStream)
                file =
                    ImageUtils.bytes2Bitmap(ImageUtils.compressByQuality(bitmap, 200 * 1000L))
            } else {
                file = SiliCompressor.with(Utils.getApp()).compressVideo(mediaPreviewBean.uri as Uri, path)
                LogUtils.d("ceui: out path is $file")
            }
        } else {
            file = mediaPreviewBean.uri
        }
        return file
    }

    /**
     * 任务相关文件列表上传
     */
    fun uploadExtraData() {
        // Nothing happens without a missionBean. The caller sets it beforehand.
        missionBean?.let {
            LogUtils.d("ceui_test: start to upload extra data")
            if (!it.note.isNullOrBlank()) {
                // Each call adds another text entry whenever the note is not blank. The note field
                // of this ViewModel is cleared, but missionBean.note is not.
                replenishParamList.add(ReplenishParam("text", it.note ?: ""))
                note = null
                LogUtils.d(
                    "ceui_test: text of mission is not null or blank, add it to replenish param list",
                    "replenish param list is $replenishParamList"

                )
            }
            // The audio and media checks each either set their bit at once or start an upload.
            // When both sets are empty, uploadState gains both bits in this call.
            if (audios.isNullOrEmpty()) {
                getUploadState().let { ui -> ui.value = ui.value?.or(0x10) }
                LogUtils.d("ceui: upload state is ${getUploadState().value?.toHexString()}")
                LogUtils.d("ceui_test: audio of mission is null or blank")
            } else {
                // This is called without arguments, so audios itself is filtered and uploaded.
                uploadAudio()
                LogUtils.d("ceui_test: audio of mission is not null or blank, start to upload it")
            }

            if (mediaDataList.value.isNullOrEmpty()) {
                getUploadState().let { ui -> ui.value = ui.value?.or(0x40) }
                LogUtils.d("ceui: upload state is ${getUploadState().value?.toHexString()}")
                LogUtils.d("ceui_test: video of mission is null or blank")
            } else {
                // This uploads this.mediaDataList.value, the same list checked just above.
                uploadMediaData()
                LogUtils.d("ceui_test: video of mission is not null or blank, start to upload it")
            }
        }

    }

    /**
     * 上传任意个文件
     *
     * @param any 任意个文件列表（兼容音频、图片/视频）
     */
    fun uploadVarFile(vararg any: Any?) {
        // Each vararg goes through the same skip-null, stop-on-failure loop as
        // uploadFileMutableList, and posts to uploadResult and uploadBeanList.
        uploadFileMutableList(any.toMutableList())
    }

    /**
     * 获取替换列表
     *
     * @return 替换列表
     */
    fun getReplenishParamList() = replenishParamList

    /**
     * 获取下载状态位图
     *
     * @return 下载状态位图
     */
    fun getDownloadState() = downloadState
}
