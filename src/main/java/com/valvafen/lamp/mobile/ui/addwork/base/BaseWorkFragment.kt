/*
 * Hosts the flow for attaching extra content to a work mission through the activity-scoped
 * WorkViewModel. A bottom dialog opens the mission screen in either custom or plan mode. Each add
 * method sends its content in the same way. It wraps the content as ReplenishParam entries tagged
 * "text", "audio", "pic" or "video", then passes them to addWorkMissionData and observes the
 * reply. On success it ORs its own bits into uploadState: 0xc for text, 0x30 for audio and 0xc0
 * for media. Audio and media must first upload their files, and the mission data is only added
 * once that upload result arrives.
 */
package com.valvafen.lamp.mobile.ui.addwork.base

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.data.model.FileListEntity
import com.valvafen.lamp.mobile.data.model.MediaPreviewBean
import com.valvafen.lamp.mobile.data.model.ReplenishParam
import com.valvafen.lamp.mobile.databinding.DialogAddworkBinding
import com.valvafen.lamp.mobile.ext.clickDelay
import com.valvafen.lamp.mobile.ui.addwork.viewmmodel.WorkViewModel
import com.valvafen.lamp.mobile.utils.DownloadUtils
import com.valvafen.mvvm.ui.launcher.OnMultipleDocumentsResult
import okhttp3.internal.toHexString

/**
 * Open so subclasses can inherit the dialog and upload helpers.
 */
open class BaseWorkFragment : BaseLangFragment(){

    /**
     * Scoped to the activity, so every fragment of that activity reads and writes the same
     * mission, upload lists and uploadState.
     */
    open val viewModel: WorkViewModel by activityViewModels()

    //弹出 【自定义作业】 和 【选择任务计划】 的弹窗
    val addWorkDialog by lazy {
        // Built on first access and then reused for the life of this fragment instance.
        val dialog = Dialog(activity, R.style.dialog_style_bottom)
        val dialogView = DialogAddworkBinding.inflate(layoutInflater)
        dialog.setContentView(dialogView.root)
        dialogView.customWorkTv.clickDelay {
            // Both choices open the same destination with "new mission" set to true; only the
            // "title" argument tells the mission screen which mode it is in.
            findNavController().navigate(
                R.id.action_addWork_to_mission,
                Bundle().apply {
                    putString("title", resources.getString(R.string.custom_work))
                    putBoolean("new mission", true)
                }
            )
            // Dismissed after navigating, so a tap both leaves the screen and closes the sheet.
            dialog.dismiss()
        }
        dialogView.tapToHideIv.clickDelay {
            dialog.dismiss()
        }
        dialogView.workPlanTv.clickDelay {
            findNavController().navigate(
                R.id.action_addWork_to_mission,
                bundleOf(
                    "title" to "计划作业",
                    "new mission" to true
                )
            )
            dialog.dismiss()
        }
        dialog.window?.attributes?.run {
            // -1 is MATCH_PARENT, so the sheet spans the full width; the 350dp height is converted
            // to pixels for the current screen density.
            width = -1
            height = ConvertUtils.dp2px(350f)
            gravity = Gravity.BOTTOM
        }
        return@lazy dialog
    }


    fun sendMission() {
        // Does nothing when no mission is set; otherwise it passes the single mission through the
        // vararg parameter of addMission.
        viewModel.missionBean?.let {
            viewModel.addMission(*arrayOf(it))
        }

    }


    fun addExtraDataSingleThread(
        workMissionId: String,
        note: String,
        mediaDataList: List<MediaPreviewBean>,
        audioFiles: Map<String, Int>
    ) {
        // The text is sent first, and the observer below only logs what uploadState becomes
        // afterwards.
        addText(note, workMissionId)
        // 上传状态位：4 表示文本添加成功，8 表示失败
        viewModel.uploadState.observe(viewLifecycleOwner) { state ->
            if (state and 4 != 0) {
                LogUtils.d("ceui: add text $note to mission $workMissionId success")
            } else if (state and 8 != 0) {
                LogUtils.d("ceui: add text $note to mission $workMissionId fail")
            }
        }
    }

    /**
     * Only queues the note on the shared replenishParamList; nothing is sent from here.
     */
    fun uploadText(note: String, workMissionId: String) {
        viewModel.replenishParamList.add(
            ReplenishParam("text", note)
        )
    }

    fun addText(note: String, workMissionId: String) {
        val replenishParamList = mutableListOf(ReplenishParam("text", note))
        LogUtils.d("ceui: add note: $note")
        viewModel.addWorkMissionData(workMissionId, replenishParamList)
            .observe(viewLifecycleOwner) { result ->
                handleResult(result, success = { response ->
                    LogUtils.d(
                        "ceui: add extra data text to mission id $workMissionId success",
                        "response is ${response.data}"
                    )
                    viewModel.uploadState.value =
                        viewModel.uploadState.value?.or(0xc)
                    LogUtils.d("ceui: upload state is ${viewModel.uploadState.value?.toHexString()}")
                }) {
                    // On failure a toast shows the error message, and uploadState is left
                    // unchanged.
                    showToastShort("发送失败，${it.message}")
                }
            }
    }

    fun uploadAudio(
        audioFiles: Map<String, Int>
    ) {
        viewModel.uploadAudio(audioFiles)
    }

    fun addAudio(
        audioFiles: Map<String, Int>,
        missionId: String
    ) {
        val replenishParamList = mutableListOf<ReplenishParam>()
        // The observer is registered before uploadAudio runs on the last line, so this call's
        // upload result is handled here.
        viewModel.audioUploadResult.observe(viewLifecycleOwner) { result ->
            handleResult(result, success = {// 上传音频文件 成功
                // 录音上传成功，文件 ID 添加到列表
                viewModel.audioResults.forEach { mediaData ->
                    replenishParamList.add(
                        ReplenishParam(
                            "audio", mediaData.path, mediaData.id
                        )
                    )
                }
                viewModel.addWorkMissionData(missionId, replenishParamList)
                    .observe(viewLifecycleOwner) { result ->
                        handleResult(result, success = {
                            LogUtils.d("ceui: add extra data audio to mission id $missionId success")
                            viewModel.uploadState.value =
                                viewModel.uploadState.value?.or(0x30)
                            LogUtils.d("ceui: upload state is ${viewModel.uploadState.value?.toHexString()}")
                        })
                    }
            })
        }
        // Starts the upload whose result the observer above waits for.
        viewModel.uploadAudio(audioFiles)
    }


    fun uploadMedia(mediaDataList: List<MediaPreviewBean>) {
        viewModel.uploadMediaData(mediaDataList)
    }

    fun addMedia(mediaDataList: List<MediaPreviewBean>, missionId: String) {
        val replenishParamList = mutableListOf<ReplenishParam>()
        // Same order as addAudio: observe first, then call uploadMediaData at the end.
        viewModel.mediaUploadResult.observe(viewLifecycleOwner) { result ->
            handleResult(result, success = { response ->
                // 媒体成功，文件 ID 添加到列表
                if (!mediaDataList.isNullOrEmpty()) {
                    // mediaResults is read at the same index as mediaDataList, so the upload
                    // results are expected in the same order as the input and to be at least as
                    // many. For example, with inputs [photo, clip with duration 12], the entries
                    // become ["pic", "video"].
                    for (i in mediaDataList.indices) {
                        if (viewModel.mediaResults.isNotEmpty()) {
                            // A null duration marks a still image; any duration, even zero, marks
                            // a video.
                            if (mediaDataList[i].duration == null) {
                                replenishParamList.add(
                                    ReplenishParam(
                                        "pic",
                                        viewModel.mediaResults[i].path,
                                        viewModel.mediaResults[i].id
                                    )
                                )
                            } else {

                                replenishParamList.add(
                                    ReplenishParam(
                                        "video",
                                        viewModel.mediaResults[i].path,
                                        viewModel.mediaResults[i].id
                                    )
                                )
                            }
                        } else {
                            // With no upload results at all, the handler returns before anything
                            // is sent, so uploadState is not changed.
                            return@handleResult
                        }
                    }
                    // This runs only after every item has been wrapped, so a single request
                    // carries all the media.
                    viewModel.addWorkMissionData(missionId, replenishParamList)
                        .observe(viewLifecycleOwner) { r ->
                            handleResult(r, success = {
                                LogUtils.d("ceui: add extra data media to mission id $missionId success")
                                viewModel.uploadState.value =
                                    viewModel.uploadState.value?.or(0xc0)
                                LogUtils.d("ceui: upload state is ${viewModel.uploadState.value?.toHexString()}")
                            })
                        }
                }

            })
        }
        viewModel.uploadMediaData(mediaDataList)
    }

    fun createGroupEntity(urls: List<String>, names: List<String>, alias: String): FileListEntity {
        // The key is the MD5 that DownloadUtils derives from the whole URL list, so the same URLs
        // give the same key.
        val md5 = DownloadUtils.getMd5Code(urls)
        // The download path is <app files dir>/download/<alias>.
        val url = "${this.context?.filesDir?.absolutePath}/download/$alias"
        return FileListEntity(
            name = alias, key = md5, downloadPath = url, urls = urls, names = names
        )
    }


    fun missionDataClean() {
    }


    fun editMission(missionId: String) {
    }


    override fun openMultipleDocuments(
        input: Array<String>,
        onMultipleDocuments: OnMultipleDocumentsResult
    ) {
        // Only delegates to the base implementation.
        super.openMultipleDocuments(input, onMultipleDocuments)
    }

}
