/*
 * Holds the state behind adding and editing a work mission: it loads subject labels and their
 * mission lists, pages mission lists, adds missions, and uploads the note, audio and media
 * attached to a mission. Repository calls run inside doSomeWithCoroutine and report through
 * LiveData, usually Loading first and then the repository Result. Extra data already stored for a
 * mission (extraDataList, filled by getExtraDataCoroutine) is compared with local audio and media.
 * Matching items are reused as ReplenishParam entries in replenishParamList instead of being
 * uploaded again. uploadExtraData drives the attachment steps, and uploadState is a bit mask read
 * by the success, error and progress checks near the end.
 */
package com.valvafen.lamp.mobile.ui.addwork.viewmmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.arialyy.aria.core.download.DownloadEntity
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.valvafen.lamp.mobile.base.BaseViewModel
import com.valvafen.lamp.mobile.data.UserToken
import com.valvafen.lamp.mobile.data.model.LabelBean
import com.valvafen.lamp.mobile.data.model.MediaPreviewBean
import com.valvafen.lamp.mobile.data.model.MissionBean
import com.valvafen.lamp.mobile.data.model.ReplenishParam
import com.valvafen.lamp.mobile.data.model.Response
import com.valvafen.lamp.mobile.data.model.SubjectBean
import com.valvafen.lamp.mobile.data.model.UploadBean
import com.valvafen.lamp.mobile.data.repository.MainRepository
import com.valvafen.lamp.mobile.http.Result
import com.valvafen.lamp.mobile.http.message
import com.valvafen.lamp.mobile.http.succeeded
import com.valvafen.lamp.mobile.ui.addwork.tools.CompressTools
import com.valvafen.lamp.mobile.ui.addwork.tools.PermissionTools
import com.valvafen.lamp.mobile.utils.MediaUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import okhttp3.internal.toHexString

@HiltViewModel
class WorkViewModel @Inject constructor(
    internal val repository: MainRepository
) :
    BaseViewModel(repository) {

    /**
     * These counters live in the companion, so every WorkViewModel instance shares them and they
     * outlive any single screen; getWorkList reads currPage as its default page.
     */
    companion object {
        var currPage = 0
        var planCurrPage = 0
        var customCurrPage = 0
    }

    var note: String? = null
    var missionBean: MissionBean? = null

    var planList: MutableLiveData<MutableList<MissionBean>>? = null
    val filterTime: MutableLiveData<Long> = MutableLiveData(-1L)


    val mediaDataList: MutableLiveData<MutableList<MediaPreviewBean>> =
        MutableLiveData<MutableList<MediaPreviewBean>>()

    val audioFiles: MutableLiveData<MutableMap<String, Int>> =
        MutableLiveData<MutableMap<String, Int>>()

    /**
     * Local audio files keyed by path. uploadAudio, with its default argument, removes keys that
     * matched extra data from this same map, and isAudioMax turns true once the map holds 5 or
     * more entries.
     */
    val audios: MutableMap<String, Int> = mutableMapOf()

    val isAudioMax: Boolean
        get() = audios.size >= 5

    val downloadFiles: MutableLiveData<List<DownloadEntity>> =
        MutableLiveData<List<DownloadEntity>>()

    /**
     * Fixed duration option labels, set once at construction and not changed here.
     */
    val durationList: MutableLiveData<List<String>> = MutableLiveData(
        mutableListOf(
            "不限",
            "5分钟",
            "10分钟",
            "20分钟",
            "60分钟"
        )
    )

    val subjectListResult: MutableLiveData<Result<Response<List<LabelBean>>>> =
        MutableLiveData()
    /**
     * The subject-list loaders append to this list and never clear it here, so each successful
     * call adds the labels again.
     */
    val subjectList = mutableListOf<LabelBean>()
    val missionListResult: MutableLiveData<Result<Response<List<SubjectBean>>>> =
        MutableLiveData()
    /**
     * Mission lists keyed by label code; a repeated load for the same code replaces the earlier
     * entry.
     */
    val missionList = mutableMapOf<String, List<SubjectBean>>()
    val missionAddList = MutableLiveData<List<MissionBean>>(mutableListOf())
    val missionAddResult: MutableLiveData<Result<Response<MissionBean>>> = MutableLiveData()
    val workList = mutableListOf<MissionBean>()
    val workPlanList = mutableListOf<MissionBean>()
    val workCustomList = mutableListOf<MissionBean>()
    val workListResult = MutableLiveData<Result<Response<List<MissionBean>>>>()
    val planListResult = MutableLiveData<Result<Response<List<MissionBean>>>>()
    val customWorkListResult = MutableLiveData<Result<Response<List<MissionBean>>>>()
    /**
     * Extra data already saved for a mission. uploadAudio and uploadMediaData compare local files
     * against it, so if it is still empty when they run, every local file is uploaded.
     */
    val extraDataList = mutableListOf<ReplenishParam>()

    val uploadBeanList = MutableLiveData<List<UploadBean>>(mutableListOf())
    val uploadResult = MutableLiveData<Result<Response<UploadBean>>>()
    val audioUploadResult = MutableLiveData<Result<Response<UploadBean>>>()
    val audioResults = mutableListOf<UploadBean>()
    val mediaUploadResult = MutableLiveData<Result<Response<UploadBean>>>()
    val mediaResults = mutableListOf<UploadBean>()
    /**
     * Bit mask for the attachment steps: 0x10 is set when no audio is left to upload and 0x40 when
     * no media is left. The checks below also test 0x01 and 0x04 and the error group
     * 0x80/0x20/0x08/0x02. The LiveData starts without a value, so every value?.or(...) leaves it
     * null until something assigns a first value.
     */
    val uploadState: MutableLiveData<Int> = MutableLiveData()

    /**
     * ReplenishParam entries to submit: the note text, extra data entries reused for matching
     * audio or media, and audio upload results.
     */
    val replenishParamList = mutableListOf<ReplenishParam>()
    /**
     * Bit mask read by isDownloading and isDownloadSuccess; nothing here writes it.
     */
    val downloadState: MutableLiveData<Int> = MutableLiveData()

    /**
     * Loads the labels under parent code 1002, then requests each label's missions one after
     * another and stops at the first failed request. subjectListResult gets the label result only
     * when every mission request succeeded. After a label failure or a mission failure it stays at
     * Loading, and a mission failure also logs the failing label and shows a toast.
     */
    @Deprecated("一次性获取学科及对应项目列表，导致响应较慢")
    fun getSubjectAndMissionList() {
        doSomeWithCoroutine {
            subjectListResult.postValue(Result.Loading)
            val result = repository.getLabelList(parentCode = "1002")
            if (!result.succeeded) {
                return@doSomeWithCoroutine
            }
            (result as Result.Success).data.data?.also {
                subjectList.addAll(it)
            }
            // Holds the label whose mission request failed; a non-null value means the loop broke
            // early.
            var errorCode: Any? = null
            for (v in subjectList) {
                val res = repository.getSubjectMissionList(v.code)
                if (res.succeeded) {
                    (res as Result.Success).data.data?.also {
                        missionList.put(v.code, it)
                    }
                } else {
                    errorCode = v
                    break
                }
            }

            if (errorCode != null) {
                LogUtils.e("ceui: get mission list from subject code ($errorCode) error.")
                ToastUtils.cancel()
                ToastUtils.showLong("学科任务列表请求异常")
            } else {
                subjectListResult.postValue(result)
            }


        }
    }

    /**
     * Makes the same label request without the per-label mission calls, and posts the result
     * whether or not it succeeded, so observers see errors too.
     */
    fun getSubjectList() {
        doSomeWithCoroutine {
            subjectListResult.postValue(Result.Loading)
            val result = repository.getLabelList(parentCode = "1002")
            if (result.succeeded) {
                (result as Result.Success).data.data?.also {
                    subjectList.addAll(it)
                }
            }
            subjectListResult.postValue(result)
        }
    }

    /**
     * Posts Loading, then the repository result; on success the list is also cached in missionList
     * under labelCode.
     */
    fun getMissionList(labelCode: String) {
        doSomeWithCoroutine {
            missionListResult.postValue(Result.Loading)
            val result = repository.getSubjectMissionList(labelCode)
            if (result.succeeded) {
                (result as Result.Success).data.data?.also {
                    missionList.put(labelCode, it)
                }
            }
            missionListResult.postValue(result)
        }
    }

    /**
     * Finds the label named 自定义 among the 1002 labels and loads its missions through
     * getMissionList, which starts its own coroutine and reports via missionListResult.
     */
    fun getCustomSubId() {
        doSomeWithCoroutine {
            val result = repository.getLabelList(parentCode = "1002")
            if (result.succeeded) {
                val labels = (result as Result.Success).data.data as MutableList<LabelBean>
                var i = labels.size
                // Scans from the last index down, so if several labels carry that name the last
                // one is used. With no match, only a debug log is written.
                while (i-- > 0) {
                    if (labels[i].name == "自定义") {
                        getMissionList(labels[i].code)
                        return@doSomeWithCoroutine
                    }
                }
                LogUtils.d("ceui: data is $labels")
            } else {
                PermissionTools.showToastShort("获取自定义标签失败," + (result as Result.Error).message)
            }
        }
    }

    /**
     * Appends the selection to the current list in place and reposts the same instance, or posts a
     * new list when none exists yet.
     */
    fun handleMediaSelResult(mpbs: List<MediaPreviewBean>) {
        val mediaUris = mediaDataList.value
        if (mediaUris == null) {
            LogUtils.d("ceui: mediaUris is null, new")
            mediaDataList.postValue(mutableListOf<MediaPreviewBean>().apply {
                addAll(mpbs)
            })
        } else {
            mediaUris.addAll(mpbs)
            mediaDataList.postValue(mediaUris)
        }
    }

    /**
     * Vararg convenience that copies the missions into a list and forwards it to the list
     * overload.
     */
    fun addMission(
        vararg missionBean: MissionBean,
        childId: String = UserToken.childId
    ) {
        addMission(childId, missionBean.toMutableList())
    }

    /**
     * Adds the missions one at a time with the same childId. A failure is only logged and the loop
     * continues, so missionAddList gets just the missions the server returned.
     */
    fun addMission(
        childId: String = UserToken.childId,
        missionBeanList: List<MissionBean>
    ) {
        doSomeWithCoroutine {
            missionAddResult.postValue(Result.Loading)
            val results = mutableListOf<MissionBean>()
            var result: Result<Response<MissionBean>>? = null
            for (mb in missionBeanList) {
                result = repository.addMission(childId, mb)
                if (result.succeeded) {
                    (result as Result.Success).data.data?.also {
                        results.add(it)
                    }
                } else {
                    LogUtils.e("ceui: add mission list error")
                }
            }

            LogUtils.d("ceui: results is $results")
            missionAddList.postValue(results)
            LogUtils.d("ceui: mission add list: ${missionAddList.value}")

            // Only the last request's result is posted: for three missions where the first fails
            // and the other two succeed, observers see Success. With an empty list, result stays
            // null and missionAddResult remains Loading.
            result?.also { missionAddResult.postValue(result) }
        }
    }

    /**
     * Passes the repository call to handleApiCall from BaseViewModel and returns what it builds;
     * the other handleApiCall wrappers below work the same way.
     */
    fun getMission(id: String) = handleApiCall {
        repository.getMission(id)
    }

    fun delMission(missionId: String) = handleApiCall {
        repository.delMission(missionId)
    }

    fun editMission(
        workMissionId: String,
        reqEditMission: MissionBean
    ) = handleApiCall {
        repository.editMission(workMissionId, reqEditMission)
    }

    fun editMissionCoroutine(workMissionId: String, reqEditMission: MissionBean) {
        doSomeWithCoroutine {
            val result = repository.editMission(workMissionId, reqEditMission)
        }
    }

    fun getExtraData(workMissionId: String) = handleApiCall {
        repository.getExtraData(workMissionId)
    }

    /**
     * Appends the stored extra data to extraDataList so later uploads can reuse entries. On
     * failure it cancels any toast and shows the error message.
     */
    fun getExtraDataCoroutine(workMissionId: String) {
        doSomeWithCoroutine {
            val result = repository.getExtraData(workMissionId)
            if (result.succeeded) {
                (result as Result.Success).data.data?.let {
                    extraDataList.addAll(it)
                    LogUtils.dTag(TAG, "extra data is $it")
                }
            } else {
                ToastUtils.cancel()
                ToastUtils.showShort("数据获取失败，${(result as Result.Error).message}")
            }
        }
    }

    /**
     * Pages missions for a child; the optional filters go straight to the repository.
     */
    fun getMissionList(
        childId: String = UserToken.childId,
        order: String = "desc",
        workPlanId: String? = null,
        status: String? = null,
        mode: String? = null,
        startTime: Long? = null,
        endTime: Long? = null,
        currPage: Int = 1,
        pageSize: Int = 10
    ) {
        doSomeWithCoroutine {
            // Any non-null mode reports on customWorkListResult, while a null mode reports on
            // workListResult.
            val listResult = if (mode == null) workListResult else customWorkListResult
            listResult.postValue(Result.Loading)
            listResult.postValue(
                repository.getMissionList(
                    childId,
                    order,
                    workPlanId,
                    status,
                    mode,
                    startTime,
                    endTime,
                    currPage,
                    pageSize
                )
            )
        }
    }

    fun getWorkList(
        childId: String = UserToken.childId,
        order: String = "desc",
        startTime: Long? = null,
        endTime: Long? = null,
        currPage: Int = WorkViewModel.currPage,
        pageSize: Int = 10
    ) {
        doSomeWithCoroutine {
        }
    }

    fun addWorkMissionData(workMissionId: String, replenishes: List<ReplenishParam>) =
        handleApiCall {
            repository.addWorkMissionData(workMissionId, replenishes)
        }

    /**
     * Uploads the entries one by one, skipping nulls and stopping at the first failure.
     * uploadBeanList receives the successes gathered before the stop, then uploadResult receives
     * the last result, which is the failure if one happened. If the list is empty or every entry
     * is null, uploadResult stays Loading.
     */
    fun uploadFileMutableList(mutableList: MutableList<*>) {
        doSomeWithCoroutine {
            uploadResult.postValue(Result.Loading)
            val uploadBeans = mutableListOf<UploadBean>()
            var result: Result<Response<UploadBean>>? = null
            for (o in mutableList) {
                if (o == null) continue
                result = repository.uploadFile(o)
                if (result.succeeded) {
                    (result as Result.Success).data.data?.also {
                        uploadBeans.add(it)
                    }
                } else {
                    break
                }
            }

            uploadBeanList.postValue(uploadBeans)
            result?.also { uploadResult.postValue(result) }
        }
    }

    /**
     * Posts Loading itself and again through uploadFileMutableList. The upload works on a copy, so
     * later changes to the caller's list do not affect it.
     */
    fun uploadFileList(list: MutableList<*>) {
        uploadResult.postValue(Result.Loading)
        uploadFileMutableList(list.toMutableList())
    }

    /**
     * Defaults to the shared audios map, which is changed in place: keys matched to stored audio
     * extra data are removed, and their ReplenishParam entries are reused.
     */
    fun uploadAudio(audioFiles: Map<String, Int>? = audios) {
        val audiosExceptExtra = mutableMapOf<String, Int>()
        val tempParams = mutableListOf<ReplenishParam>()
        audioFiles?.also {
            for (audio in audioFiles) {
                run breaking@{
                    extraDataList.forEach {
                        try {
                            if (ObjectUtils.equals(it.contentType, "audio")) {
                                // Matches on the last 37 characters of the path: a 50-character
                                // key has lastIndex 49, so substring(13) keeps characters 13 to
                                // 49. A key shorter than 37 characters gives a negative start and
                                // throws, and the catch only logs it.
                                if (it.content?.contains(
                                        audio.key.substring(audio.key.lastIndex - 36)
                                    ) == true
                                ) {
                                    replenishParamList.add(it)
                                    tempParams.add(it)
                                    audiosExceptExtra[audio.key] = audio.value
                                }
                            }
                        } catch (e: Exception) {
                            LogUtils.d("catch exception")
                        }
                    }
                }
            }
        }
        // Audios already present in the extra data are not uploaded again
        MediaUtils.callTry {
            // Removing the reused keys leaves only audio not found in extra data for the upload
            // below. If every key matched, the map ends empty and 0x10 is set without any upload.
            LogUtils.d("ceui: reuse uploaded audios $audiosExceptExtra with params $tempParams")
            (audioFiles as? MutableMap<String, Int>)?.keys?.removeAll(audiosExceptExtra.keys)
        }

        if (!audioFiles.isNullOrEmpty()) {
            doSomeWithCoroutine {
                LogUtils.d("start upload audio")
                audioUploadResult.postValue(Result.Loading)
                audioResults.clear()
                audioFiles.entries.map {
                    File(it.key)
                }.also { files ->
                    LogUtils.d("ceui: upload audios in work view model, audio files is $audioFiles")
                    var result: Result<Response<UploadBean>>? = null
                    // Uploads sequentially. Once a result has failed, the remaining files are
                    // skipped, so audioUploadResult gets the first failure or else the last
                    // success.
                    files.forEach { file ->
                        if (result?.succeeded == false) return@forEach
                        result = repository.uploadFile(file).also {
                            if (it.succeeded) {
                                (it as Result.Success).data.data?.also {
                                    audioResults.add(it)
                                }
                            }
                        }
                    }

                    result?.also {
                        audioUploadResult.postValue(it)
                    }
                }
                LogUtils.d("end upload audio")
            }
        } else {
            // Nothing is left to upload, so the audio step counts as done. This uses setValue, so
            // it must run on the main thread.
            uploadState.value = uploadState.value?.or(0x10)
        }
    }

    /**
     * Turns each uploaded audio into a ReplenishParam of type audio with its path and id, appended
     * after any reused entries. The state write is moved to the UI thread because
     * LiveData.setValue is main-thread only.
     */
    private fun addAudioResultsToReplenishParams() {
        audioResults.forEach {
            replenishParamList.add(ReplenishParam("audio", it.path, it.id))
        }

        ThreadUtils.runOnUiThread {
            uploadState.value = uploadState.value?.and(0x10)
        }

        LogUtils.d("ceui: upload audio success, upload state is ${uploadState.value?.toHexString()}")

    }

    /**
     * Defaults to the live media list, which is changed in place: items whose String uri matches
     * stored extra data are removed, and their ReplenishParam entries are reused.
     */
    fun uploadMediaData(mediaDataList: List<MediaPreviewBean>? = this.mediaDataList.value) {
        val mediaNoExtra = mutableListOf<MediaPreviewBean>()
        val tempParams = mutableListOf<ReplenishParam>()

        mediaDataList?.forEach { mpb ->
            kotlin.run breaking@{
                extraDataList.forEach {
                    try {
                        // Non-String uris take return@forEach, which leaves the inner
                        // extraDataList lambda for the next entry, so they are never compared.
                        when (mpb.uri) {
                            is String -> {
                                // Uses the same 37-character suffix test as for audio, and a
                                // shorter string throws and is only logged. The extra entry's
                                // contentType is not checked here.
                                if (it.content?.contains((mpb.uri as String).substring((mpb.uri as String).lastIndex - 36)) == true) {
                                    replenishParamList.add(it)
                                    tempParams.add(it)
                                    mediaNoExtra.add(mpb)
                                }

                            }
                            else -> return@forEach
                        }
                    } catch (e: Exception) {
                        LogUtils.d("catch exception")
                    }
                }
            }
        }
        // Media already present in the extra data are not uploaded again
        MediaUtils.callTry {
            LogUtils.d("ceui: reuse uploaded media $mediaNoExtra with params $tempParams")
            (mediaDataList as? MutableList<MediaPreviewBean>)?.removeAll(mediaNoExtra)
        }

        if (!mediaDataList.isNullOrEmpty()) {
            doSomeWithCoroutine {
                LogUtils.d("start upload media")
                mediaUploadResult.postValue(Result.Loading)
                mediaResults.clear()
                // Every item is compressed before the first upload starts. Uri items become
                // compressed files, and other values go to uploadFile as they are.
                mediaDataList.map {
                    mpbCompress(it)
                }.also { files ->
                    var result: Result<Response<UploadBean>>? = null
                    files.forEach { file ->
                        result = repository.uploadFile(file).also {
                            if (it.succeeded) {
                                (it as Result.Success).data.data?.also {
                                    mediaResults.add(it)
                                }
                            } else {
                                // The first failed media upload posts its error and ends the
                                // coroutine.
                                mediaUploadResult.postValue(it)
                                return@doSomeWithCoroutine
                            }
                        }
                    }
                    // Reached only when every upload succeeded, so this posts the last Success.
                    result?.also {
                        mediaUploadResult.postValue(result)
                    }
                }
                LogUtils.d("start upload media")
            }
        } else {
            // Every media item was reused from extra data, or none was given, so the media step is
            // marked done with 0x40.
            uploadState.value = uploadState.value?.or(0x40)
        }
    }

    /**
     * A Uri with no duration is treated as an image and one with a duration as a video. Anything
     * else, such as a String path, is returned unchanged.
     */
    private fun mpbCompress(mpb: MediaPreviewBean): Any {
        return when (mpb.uri) {
            is Uri -> {
                when (mpb.duration) {
                    null -> CompressTools.compressImg(mpb.uri as Uri)
                    else -> CompressTools.compressVideo(mpb.uri as Uri)
                }
            }
            else -> mpb.uri
        }
    }

    /**
     * True when any bit of 0xaa (0x80, 0x20, 0x08, 0x02) is set or the state has no value: 0x56
     * masks to 0x02 and counts as an error, while 0x54 does not.
     */
    fun isUploadError(): Boolean {
        return uploadState.value?.let {
            it and (0xaa) != 0
        } ?: true
    }

    /**
     * Requires all of 0x40, 0x10 and 0x04, and a missing value counts as not done. For 0x50, the
     * mask gives 0x50 rather than 0x54, so it returns false.
     */
    fun isExtraDataUploadSuccess(): Boolean {
        return uploadState.value?.let {
            it and (0x54) == 0x54
        } ?: false
    }

    fun isExtraDataUploadSuccess(state: Int): Boolean {
        return state and (0x54) == 0x54
    }

    /**
     * Same as isExtraDataUploadSuccess plus bit 0x01: 0x55 passes and 0x54 fails.
     */
    fun isMissionAddSuccess(): Boolean {
        return uploadState.value?.let {
            it and (0x55) == 0x55
        } ?: false
    }

    fun isMissionAddSuccess(state: Int): Boolean {
        return state and (0x55) == 0x55
    }

    /**
     * Tests only bit 0x04; a null state yields false.
     */
    fun isUploading(): Boolean {
        return (uploadState.value?.and(0x4) == 0x4)
    }

    /**
     * Starts the attachment steps for missionBean and does nothing when it is null. The note is
     * queued first as a text ReplenishParam and then cleared, so a repeat call does not add it
     * twice. Audio and media are then each either uploaded or marked done with 0x10 or 0x40. It
     * writes uploadState with setValue, so it must be called on the main thread.
     */
    fun uploadExtraData() {

        missionBean?.also { mission ->
            LogUtils.d("ceui_test: start to upload extra data")
            if (!note.isNullOrBlank()) {
                replenishParamList.add(
                    ReplenishParam(
                        "text",
                        note ?: ""
                    )
                )
                note = null
                LogUtils.d(
                    "ceui_test: text of mission is not null or blank, add it to replenish param list",
                    "replenish param list is $replenishParamList"
                )
            }
            if (audios.isNotEmpty()) {
                uploadAudio()
                LogUtils.d("ceui_test: audio of mission is not null or blank, start to upload it")
            } else {
                uploadState.value = uploadState.value?.or(0x10)
                LogUtils.d("ceui: upload state is ${uploadState.value?.toHexString()}")
                LogUtils.d("ceui_test: audio of mission is null or blank")
            }

            if (!mediaDataList.value.isNullOrEmpty()) {
                uploadMediaData()
                LogUtils.d("ceui_test: video of mission is not null or blank, start to upload it")
            } else {
                uploadState.value = uploadState.value?.or(0x40)
                LogUtils.d("ceui: upload state is ${uploadState.value?.toHexString()}")
                LogUtils.d("ceui_test: video of mission is null or blank")
            }

        }
    }

    /**
     * Packs the arguments into a list for uploadFileMutableList, which skips null arguments.
     */
    fun uploadVarFile(vararg any: Any?) {
        uploadFileMutableList(any.toMutableList())
    }

    fun addUploadMediaToReplenishParams() {
    }

    /**
     * Downloading means bit 0x40 is set but not all of 0x55: 0x44 counts as downloading, while
     * 0x55 counts as finished.
     */
    fun isDownloading(): Boolean {
        return (downloadState.value?.and(0x40) == 0x40)
                && (downloadState.value?.and(0x55)) != 0x55
    }

    fun isDownloadSuccess(): Boolean {
        return (downloadState.value?.and(0x55)) == 0x55
    }

    /**
     * Resets the per-mission data. The media and audio lists are cleared in place without posting,
     * so observers are not told. uploadState, the upload result lists and the subject and mission
     * caches are left as they are.
     */
    fun dataClean() {
        MediaUtils.callTry {
            missionBean = null
            note = null
            mediaDataList.value?.clear()
            audioFiles.value?.clear()
            audios.clear()
            replenishParamList.clear()
            extraDataList.clear()
        }
    }

    var isEditMissionInitialized: Boolean = false
}
