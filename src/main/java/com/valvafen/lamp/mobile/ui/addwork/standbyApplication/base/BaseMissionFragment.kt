/*
 * Base fragment for the mission-entry form. Subclasses supply initData and preAddMission, while
 * this class builds the note box, the photo/video and audio previews, and the duration, start-time
 * and end-time pickers. onViewCreated runs initData, initView and initListeners in that order, so
 * subclass data and view visibility are in place before previews are observed and click listeners
 * are attached. Picked media and recordings are written into LiveData on the shared viewModel, and
 * the preview observers redraw from it. Both the binding and the Aria download registration last
 * from onCreateView to onDestroyView.
 */
package com.valvafen.lamp.mobile.ui.addwork.standbyApplication.base

import android.Manifest
import android.annotation.SuppressLint
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.arialyy.aria.core.Aria
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.data.model.MediaPreviewBean
import com.valvafen.lamp.mobile.data.model.SubjectBean
import com.valvafen.lamp.mobile.databinding.FragmentMissionBinding
import com.valvafen.lamp.mobile.ext.clickDelay
import com.valvafen.lamp.mobile.ui.addwork.adapter.MediaPreviewAdapter
import com.valvafen.lamp.mobile.ui.addwork.base.BaseWorkFragment
import com.valvafen.lamp.mobile.ui.addwork.dialog.AudioRecordDialog
import com.valvafen.lamp.mobile.utils.DialogUtils
import com.valvafen.lamp.mobile.utils.FormatUtils
import com.valvafen.mvvm.util.SimpleLogUtils
import java.io.File

abstract class BaseMissionFragment : BaseWorkFragment() {

    /**
     * Null outside the view lifecycle. Every use goes through binding?., so a callback that
     * arrives after onDestroyView does nothing.
     */
    var binding: FragmentMissionBinding? = null
        private set

    /**
     * Compared in cleanData with the custom_work string resource to decide whether
     * missionDataClean runs.
     */
    var type: String? = null
    /**
     * Timestamps from the start and end pickers. 0 means not yet picked, and the order checks in
     * initListeners rely on that to skip the comparison.
     */
    var startTime = 0L
    var endTime = 0L
    var subjectBean: SubjectBean? = null
    /**
     * Index into durationList of the last pick. -1 means none yet, and the duration dialog then
     * opens at index 2.
     */
    var durationPos: Int = -1
    /**
     * Seconds derived from the chosen duration label. For example, "30分钟" gives 1800, and a label
     * with nothing before its last two characters gives 0.
     */
    var duration: Long = 0L
    var subjectId: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMissionBinding.inflate(inflater, container, false)
        // Registration here is undone in onDestroyView, so it follows the view rather than the
        // whole fragment.
        Aria.download(this).register()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        initListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // cleanData runs before the binding is dropped, and the log below reads the viewModel
        // after it, so the log shows the state left after any clearing.
        cleanData()
        binding = null
        Aria.download(this).unRegister()

        LogUtils.d("ceui: when destroy, mission bean is ${viewModel.missionBean}",
            "audio file is ${viewModel.audioFiles.value}",
            "media data is ${viewModel.mediaDataList.value}")
    }

    abstract fun initData()

    /**
     * Fills the note and its character counter from viewModel.note, starts both preview observers,
     * then writes the expected-time label.
     */
    open fun initView() {
        val undoneBean = viewModel.note
        if (undoneBean != null) {
            // 备注内容预览
            binding?.noteEt?.setText(undoneBean)
            binding?.noteEtHintTv?.text = resources.getString(R.string.edit_text_limit, undoneBean.length)
        } else {
            binding?.noteEtHintTv?.text = resources.getString(R.string.edit_text_limit, 0)
        }

        // 语音预览
        initAudioPreviewRv()

        // 图片视频预览
        initMediaPreviewRv()

        // The label is built as text. A null expectCostTime yields "null分钟", and a quotient below
        // one minute starts with '0'; both become "不限". An integer 5400 gives "90分钟".
        var expCT = (viewModel.missionBean?.expectCostTime?.div(60)).toString() + "分钟"
        if (expCT.contains("null") || expCT.first() == '0') {
            expCT = "不限"
        }
        binding?.timeContentTv?.text = expCT
    }

    private fun initMediaPreviewRv() {
        // Each emission builds a fresh adapter over the emitted list itself. Removing an item in
        // the adapter therefore shrinks the list the LiveData holds, without posting a new value.
        viewModel.mediaDataList.observe(viewLifecycleOwner) { mediaUris ->
            mediaUris ?: return@observe

            LogUtils.d("ceui: start to load media preview, uris is $mediaUris")
            val adapter = MediaPreviewAdapter(mediaUris).apply {
                setOnItemChildClickListener { _, _, position ->
                    mediaUris.removeAt(position)
                    notifyItemRemoved(position)
                }
            }

            binding?.photoVideoShowRv?.let { rv ->
                rv.layoutManager = GridLayoutManager(activity, 3)
                rv.adapter = adapter
                LogUtils.d("ceui: media rv height is ${rv.height}")

                LogUtils.d("ceui: success load media preview.")
            }
        }
    }

    private fun initAudioPreviewRv() {
        // Only logs each non-null emission; no audio view is bound here.
        viewModel.audioFiles.observe(viewLifecycleOwner) { audioFiles ->
            audioFiles ?: return@observe

            LogUtils.d("ceui: start to load audio preview, files is $audioFiles")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initListeners() {
        binding?.apply {
            /*  添加按钮监听  */
            // 上传照片
            uploadPhotoTv.clickDelay {
                photoSelect()
            }

            // 上传视频
            uploadVideoTv.clickDelay {
                videoSelect()
            }

            // 上传语音
            uploadAudioTv.clickDelay {
                showAudioRecordDialog()
            }

            /*  时间选择  */
            // 预计时长选择
            if (timeContentTv.isVisible) {
                timeContentTv.clickDelay {
                    val selectList = viewModel.durationList.value
                    val durationSelectDialog = selectList?.let { list ->
                        DialogUtils.durationSelectDialog(
                            activity,
                            list,
                            if (durationPos == -1) 2 else durationPos
                        ) { pos ->
                            durationPos = pos
                            timeContentTv.text = list[pos]

                            // 截去最后的分钟二字
                            val text = list[pos]
                            // Drops the last two characters (the minute unit) and converts minutes
                            // to seconds. Any non-digit text left over makes toLong throw
                            // NumberFormatException.
                            val content = text.substring(0, text.length - 2)
                            duration = if (content.isBlank()) {
                                0
                            } else {
                                content.toLong() * 60
                            }

                            LogUtils.d("ceui: select pos is $pos")
                        }
                    }
                    durationSelectDialog?.show()
                }
            }

            // 开始时间选择
            if (startTimeContentTv.isVisible) {
                startTimeContentTv.clickDelay {
                    // The picker opens at the current time. The chosen timestamp is stored and
                    // shown even when it comes after endTime, so the toast is only a warning.
                    DialogUtils.durationSelectDialog(activity, System.currentTimeMillis()) { selectTimeStamp ->
                        startTime = selectTimeStamp
                        // 若用户先点击了截止时间进行了选定，这里监听开始时间时再对其一次时间判断
                        if (endTime != 0L && endTime < startTime) {
                            ToastUtils.cancel()
                            ToastUtils.showLong("开始时间不能大于截止时间")
                        }
                        startTimeContentTv.text =
                            FormatUtils.formatDate(selectTimeStamp, "yyyy年MM月dd日 HH:mm")

                        LogUtils.d("ceui: selected start time is $startTime")
                    }.show()
                }
            }

            // 截止时间选择
            if (endTimeContentTv.isVisible) {
                endTimeContentTv.clickDelay {
                    // Mirrors the start-time picker, with the comparison reversed.
                    DialogUtils.durationSelectDialog(activity, System.currentTimeMillis()) { selectTimeStamp ->
                        endTime = selectTimeStamp
                        // 若用户先点击了开始时间进行了选定，这里监听截止时间时再对其一次时间判断
                        if (startTime != 0L && startTime > endTime) {
                            ToastUtils.cancel()
                            ToastUtils.showLong("截止时间不能小于开始时间")
                        }
                        endTimeContentTv.text =
                            FormatUtils.formatDate(selectTimeStamp, "yyyy年MM月dd日 HH:mm")

                        LogUtils.d("ceui: selected start time is $endTime")
                    }.show()
                }
            }

            /*  备注输入  */
            noteEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // The counter updates before the limit check, so an overlong paste briefly
                    // shows its full length. The setText below re-enters this method with exactly
                    // 800 characters, which refreshes the counter and stops, since 800 is not over
                    // the limit.
                    noteEtHintTv.text = resources.getString(R.string.edit_text_limit, s?.length)
                    s ?: return
                    if (s.length > 800) {
                        noteEt.setText(noteEt.text.subSequence(0, 800).toString())
                        ToastUtils.cancel()
                        ToastUtils.showLong("已达到最大长度")
                    }
                }

            })

            // 添加代办按钮
            addTv.clickDelay {
                preAddMission()
            }
            add.clickDelay {
                preAddMission()
            }
        }
    }

    abstract fun preAddMission()

    // 上传照片按钮监听事件
    private fun photoSelect() {
        // Entries with a null duration count as photos. Videos always carry a duration, so the
        // five-photo cap ignores them.
        val selfMedia = viewModel.mediaDataList.value

        // 先判断已有照片数量，若达到限制上线，提示最多选择五张图片
        if (selfMedia != null && selfMedia.count { it.duration == null } >= 5) {
            showToastShort("最多选择五张图片")
            return
        }

        // A single pick of more than five is rejected before the existing list is even looked at.
        openMultipleDocuments(arrayOf("image/*")) {
            if (it.size > 5) {
                showToastShort("最多选择五张图片")
                return@openMultipleDocuments
            }

            SimpleLogUtils.i(TAG, it.toString())
            // 若未找到已选媒体，创建
            val mediaUris = viewModel.mediaDataList.value
            if (mediaUris == null) {
                LogUtils.d("ceui: mediaUris is null, new")
                val newList = arrayListOf<MediaPreviewBean>()
                it.forEach { uri ->
                    newList.add(MediaPreviewBean(uri))
                }
                viewModel.mediaDataList.postValue(newList)
            } else {
                // 若已找到，判断数量后添加
                if (mediaUris.count { it.duration == null } + it.size > 5) {
                    showToastShort("最多选择五张图片")
                    return@openMultipleDocuments
                }
                it.forEach { uri ->
                    mediaUris.add(MediaPreviewBean(uri))
                }
                // The same list instance is extended and re-posted, so the observer rebuilds the
                // preview from it.
                viewModel.mediaDataList.postValue(mediaUris)
            }
            // postValue is applied on a later main-thread pass, so this log can still show the
            // value from before the post.
            LogUtils.d("ceui: mediaUris add result : ${viewModel.mediaDataList.value}")
        }
    }

    // 上传视频按钮监听事件
    private fun videoSelect() {
        val selfMedia = viewModel.mediaDataList.value

        // 若已有视频，提示最多选择一个视频
        if (selfMedia != null) {
            // Any entry with a duration is a video, so one existing video blocks another pick.
            selfMedia.forEach { media ->
                if (media.duration != null) {
                    showToastShort("最多选择一个视频")
                    return
                }
            }
        }

        openDocument(arrayOf("video/*")) { uri ->
            uri ?: return@openDocument
            // 文件过大判断
            var videoFile = File("")
            // videoFile is replaced only on this branch, the one where permission is already held.
            if (PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                videoFile = UriUtils.uri2File(uri)
                LogUtils.d("ceui: got storage permission")
            } else {
                PermissionUtils.permission(Manifest.permission.READ_EXTERNAL_STORAGE).callback(object :
                    PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        videoFile = UriUtils.uri2File(uri)
                        LogUtils.d("ceui: got storage permission")
                    }

                    override fun onDenied() {
                        ToastUtils.cancel()
                        com.valvafen.lamp.mobile.ui.alivcrtc.utils.ToastUtils.showLong("请先授予存储权限")
                    }

                }).request()
                // The lambda returns right after the request, so this pick is not added whatever
                // the answer. Once permission is granted, the user picks again.
                return@openDocument
            }
            // The size check only runs when permission was already granted, so videoFile holds
            // the picked file and the limit of 1e8 bytes (100,000,000) applies to this pick.
            if (videoFile.length() > 1e8) {
                ToastUtils.cancel()
                ToastUtils.showLong("文件过大，添加失败")
                return@openDocument
            }

            SimpleLogUtils.i(TAG, uri.toString())
            // 若未找到已选媒体，创建
            val mediaUris = viewModel.mediaDataList.value
            if (mediaUris == null) {
                LogUtils.d("ceui: mediaUris is null, new")
                val newList = arrayListOf<MediaPreviewBean>()
                val retriever = MediaMetadataRetriever()
                retriever.setDataSource(activity, uri)
                // Duration metadata is in milliseconds, and integer division gives whole seconds.
                // For example, 61500 becomes 61 and is stored below as 62; missing metadata gives
                // 0 and is stored as 1. The stored duration is never null, which is what marks the
                // entry as a video.
                val videoDuration = retriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.toInt()?.div(1000)

                val convertInt = if (videoDuration == null) {
                    LogUtils.d("ceui: the video duration($videoDuration) which convert to int is null")
                    0
                } else {
                    videoDuration
                }

                newList.add(MediaPreviewBean(uri, convertInt + 1))
                viewModel.mediaDataList.postValue(newList)
            } else {
                // 若已找到，直接添加
                val retriever = MediaMetadataRetriever()
                retriever.setDataSource(activity, uri)
                // Same duration derivation as the branch above, but appended to the existing list.
                val videoDuration = retriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.toInt()?.div(1000)

                // 秒数取整后加一
                val convertInt = if (videoDuration == null) {
                    LogUtils.d("ceui: the video duration($videoDuration) which convert to int is null")
                    0
                } else {
                    videoDuration
                }

                mediaUris.add(MediaPreviewBean(uri, convertInt + 1))
                // The existing list is extended in place and re-posted, so the preview observer
                // rebuilds.
                viewModel.mediaDataList.postValue(mediaUris)
            }
            LogUtils.d("ceui: mediaUris add result : ${viewModel.mediaDataList.value}")
        }
    }

    // 上传语音按钮监听事件
    private fun showAudioRecordDialog() {
        // 最多添加5条语音
        if (viewModel.audioFiles.value != null && viewModel.audioFiles.value!!.size >= 5) {
            ToastUtils.cancel()
            ToastUtils.showLong("最大可录制五条，已达此限制")
            return
        }

        val recordDialog = AudioRecordDialog(activity).apply {
            // The dialog is told how many recordings already exist.
            viewModel.audioFiles.value?.let { count = it.size }
            // Receives a pair whose first element is the map key and second the value. A repeated
            // key replaces the earlier entry.
            stopRecordListener = {
                if (viewModel.audioFiles.value == null) {
                    // setValue takes effect at once, so the block below sees this new map instead
                    // of null.
                    viewModel.audioFiles.value = linkedMapOf()
                }

                with(viewModel.audioFiles.value) {
                    // if value == null, modify viewModel value and postValue
                    if (this == null) {
                        viewModel.audioFiles.postValue(mutableMapOf(it.first to it.second))
                    } else {
                        // else edit viewModel value and postValue
                        this[it.first] = it.second
                        // The map is edited in place and re-posted so observers are notified.
                        viewModel.audioFiles.postValue(this)
                    }
                }

            }
        }
        recordDialog.show()
    }

    /**
     * Clears the viewModel data only when type matches the custom_work string. Other types keep
     * their data when the view is destroyed.
     */
    private fun cleanData() {
        // ViewModel对象临时数据的清除
        if (type == resources.getString(R.string.custom_work)) {
            missionDataClean()
        }
    }

    companion object {
        const val TITLE = "title"
    }
}
