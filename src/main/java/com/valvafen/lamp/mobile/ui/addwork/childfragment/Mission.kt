/*
 * Runs a screen that creates a work item or edits an existing one, held in WorkViewModel, which
 * also carries the shared note, audio map, media list, upload state and download state. When a
 * MISSION_ID argument is given, initData fetches the bean, and the remote audio, picture and video
 * files it refers to are downloaded as three Aria group tasks, whose progress is recorded as bit
 * flags in downloadState. The user then picks a subject and mission, a duration and start and end
 * times, types a note, and adds pictures, one video and recorded audio. preAddMission validates
 * these inputs, and addMission writes a MissionBean into the view model and starts
 * uploadExtraData. From then on the uploadState observer drives the sequence: it calls addMission
 * on the view model after the extra data is uploaded, attaches the upload results to the new id,
 * deletes the mission on error, and finishes in addSuccess, which leaves the screen.
 */
package com.valvafen.lamp.mobile.ui.addwork.childfragment

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.task.DownloadGroupTask
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.ui.addwork.base.BaseWorkFragment
import com.valvafen.lamp.mobile.data.model.MediaPreviewBean
import com.valvafen.lamp.mobile.data.model.MissionBean
import com.valvafen.lamp.mobile.data.model.ReplenishParam
import com.valvafen.lamp.mobile.data.model.SubjectBean
import com.valvafen.lamp.mobile.databinding.DialogDurationPickerBinding
import com.valvafen.lamp.mobile.databinding.FragmentMissionBinding
import com.valvafen.lamp.mobile.ext.clickDelay
import com.valvafen.lamp.mobile.ui.addwork.adapter.AudioPreAdapter
import com.valvafen.lamp.mobile.ui.addwork.adapter.MediaPreviewAdapter
import com.valvafen.lamp.mobile.ui.addwork.adapter.MissionListAdapter
import com.valvafen.lamp.mobile.ui.addwork.dialog.AudioRecordDialog
import com.valvafen.lamp.mobile.ui.addwork.photoselect.GlideEngine
import com.valvafen.lamp.mobile.ui.addwork.photoselect.PictureSelectorUtils
import com.valvafen.lamp.mobile.ui.addwork.preview.ImgPreviewActivity
import com.valvafen.lamp.mobile.ui.addwork.preview.VideoPreviewActivity
import com.valvafen.lamp.mobile.ui.addwork.tools.bottomSheet
import com.valvafen.lamp.mobile.ui.addwork.viewmmodel.WorkViewModel
import com.valvafen.lamp.mobile.utils.DialogUtils
import com.valvafen.lamp.mobile.utils.FormatUtils
import com.valvafen.lamp.mobile.utils.MediaUtils
import dagger.hilt.android.AndroidEntryPoint
import okhttp3.internal.toHexString

/**
 * Hilt injects this fragment; the annotation names BaseWorkFragment as the superclass of the
 * Hilt_Mission class it extends, which is where handleResult, showLoading, checkPermission and the
 * other helpers used below come from.
 */
@AndroidEntryPoint(BaseWorkFragment::class)
open class Mission : Hilt_Mission() {

    companion object {
        var savedState: Bundle? = null

        /**
         * These are the keys this fragment reads from its arguments; initData uses TITLE and
         * MISSION_ID, and onViewCreated uses NEW_MISSION.
         */
        const val TITLE = "title"
        const val NEW_MISSION = "new mission"
        const val MISSION_ID = "mission id"
        const val MISSION_BEAN = "mission bean"
        const val EXTRA_DATA = "extra data"
    }

    override val viewModel: WorkViewModel by viewModels()

    var binding: FragmentMissionBinding? = null
        private set

    /**
     * The TITLE argument; when it equals the custom_work string, the custom layout, the custom
     * subject request and the custom MissionBean branch are used in place of the plan ones.
     */
    var type: String? = null
    /**
     * Ids returned by Aria when each group download is created; onTaskFail and onTaskComplete
     * compare a finished task's entity id against them to tell which media type it belongs to.
     */
    var audioTaskId: Long = 0
    var photoTaskId: Long = 0
    var videoTaskId: Long = 0
    /**
     * Set by initMissionRv when a subject's only mission entry has a blank name; preAddMission
     * then skips the subject and mission checks.
     */
    var isNoMissionPlan: Boolean = false

    private val audioAdapter: AudioPreAdapter by lazy {
        AudioPreAdapter.getInstance(viewModel)
    }

    private lateinit var mediaAdapter: MediaPreviewAdapter

    internal var subjectBean: SubjectBean? = null
    internal var subjectPos: Int = 0
    /**
     * The most pictures the gallery may return on the next pick; photoSelect recomputes it as 5
     * minus the pictures already present.
     */
    private var maxSelectPic: Int = 5
    /**
     * Index of the selected row in the current mission list, or -1 for none; the click handler
     * uses it to clear the previous selection.
     */
    internal var missionPos: Int = -1
    internal var subjectName = ""
    internal var missionName: String? = ""
    internal var subjectId = ""

    /**
     * Entries made only of digits get the 分钟 suffix, and other entries are kept as they are. If
     * the array holds "30", the list holds "30分钟", and the okBtn handler and
     * initMissionDataFromCloud both strip the suffix again to get 30.
     */
    val durationList: MutableList<String> by lazy {
        resources.getStringArray(R.array.times_set_plan).map {
            if (it != null && TextUtils.isDigitsOnly(it)) "${it}分钟" else it
        }.toMutableList()
    }
    /**
     * Index into durationList of the chosen duration, or -1 when none is chosen; addMission then
     * sends -1 as expectCostTime.
     */
    internal var durationPos = -1
        set(value) {
            LogUtils.dTag(TAG, "durationPos: set value to $value")
            field = value
        }
    /**
     * The expected cost in seconds, because the picker multiplies the chosen minutes by 60; -1
     * means none or a non-numeric entry.
     */
    var duration: Long = -1

    /**
     * Times in epoch milliseconds, with -1 meaning unset; initView only shows them and
     * preAddMission only compares them when they are set.
     */
    internal var startTime: Long = -1
    internal var endTime: Long = -1

    /**
     * Parallel lists filled by initStemBeanFromCloud: each URL's file name sits at the same index
     * and becomes the sub-file name in the Aria group, so the synchronize methods can find the
     * local copies by name.
     */
    var audioUrls = mutableListOf<String>()
    var audioNames = mutableListOf<String>()

    var photoUrls = mutableListOf<String>()
    var photoNames = mutableListOf<String>()

    var videoUrls = mutableListOf<String>()
    var videoNames = mutableListOf<String>()

    /**
     * Cache directories for the three group downloads, set in startDownloadExtraData and joined
     * with the names above to form local file paths.
     */
    var audioPath = ""
    var photoPath = ""
    var videoPath = ""

    var audioTaskKey = ""
    var photoTaskKey = ""
    var videoTaskKey = ""

    val durationSelDialogBinding: DialogDurationPickerBinding by lazy {
        DialogDurationPickerBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * The dialog is built lazily on first show, so the picker's item list is fixed at that moment.
     */
    private val durationSelDialog: Dialog by lazy {
        val mDurationList = durationList
        val dialog = Dialog(activity, R.style.dialog_style_bottom)
        dialog.setContentView(durationSelDialogBinding.root)
        durationSelDialogBinding.picker.apply {
            setItems(mDurationList)
            // Before any choice the picker starts at index 2; the show listener then moves it to
            // the last entry instead.
            setInitPosition(if (durationPos == -1) 2 else durationPos)
        }
        durationSelDialogBinding.closeIv.clickDelay {
            dialog.dismiss()
        }
        durationSelDialogBinding.cancelBtn.clickDelay {
            dialog.dismiss()
        }
        durationSelDialogBinding.okBtn.clickDelay {
            // Confirming stores the index, shows the label and converts it to seconds: "30分钟"
            // becomes 30 and then 1800, while an entry that does not parse leaves duration at -1.
            durationPos = durationSelDialogBinding.picker.selectedItem
            val item = mDurationList[durationPos]
            binding?.timeContentTv?.text = item
            duration = item.removeSuffix("分钟").toLongOrNull()?.times(60) ?: -1
            dialog.dismiss()
        }
        dialog.setOnShowListener {
            durationSelDialogBinding.picker.setCurrentPosition(if (durationPos == -1) mDurationList.lastIndex else durationPos)
        }
        // bottomSheet comes from the addwork tools package; the dialog is given a 260dp height and
        // the expression's value becomes the lazy result.
        dialog.bottomSheet(ConvertUtils.dp2px(260f))
    }

    /**
     * Because the dialog is lazy, its initial time is startTime as it stood on the first tap, or
     * the current time if that was -1; the callback receives this fragment so it can write the
     * chosen value back.
     */
    private val startTimeDialog: Dialog by lazy {
        DialogUtils.durationSelDialog(
            activity,
            if (startTime == -1L) System.currentTimeMillis() else startTime,
            StartTimeSelectedCallback(this)
        )
    }

    /**
     * Built the same way as startTimeDialog, but its initial time comes from endTime and it uses a
     * separate callback.
     */
    private val endTimeDialog: Dialog by lazy {
        DialogUtils.durationSelDialog(
            activity,
            if (endTime == -1L) System.currentTimeMillis() else endTime,
            MissionEndTimeSelected(this)
        )
    }

    // maxLen 可输入的最大字符长度
    val maxLen: Int by lazy {
        resources.getInteger(R.integer.mission_max_input)
    }

    // 作业详情编辑框输入过滤器
    private val noteLenFilter by lazy {
        // Built lazily because maxLen reads resources, which needs an attached fragment; it is
        // installed by setEtFilterAfterGetDataFromNet.
        MissionNoteLengthFilter(this, maxLen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept nullable, so every later access uses ?. and quietly does nothing
        // after onDestroyView sets it to null.
        binding = FragmentMissionBinding.inflate(inflater, container, false)

        // 注册 ARIA
        Aria.download(this).register()
        // This registration pairs with unRegister in onDestroyView, which ties Aria's task
        // callbacks to this view's lifetime.
        return binding?.root
    }

    /**
     * Order matters here: initData reads the TITLE argument into type before preInitView compares
     * it with custom_work, and observers on uploadState are attached only after the views are set
     * up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 观测文件下载进度
        observeFileDownloadState()

        // 初始化数据
        initData()

        // 预初始化视图
        preInitView()

        // Only a new mission builds the lists and the note filter here; for an existing one these
        // steps are not started in this method.
        if (arguments?.getBoolean(NEW_MISSION) == true) {
            // 初始化视图
            initView()

            setEtFilterAfterGetDataFromNet()
        }

        // 初始化监听器
        initListeners()

        // This registers the observer and also resets uploadState to 0, so the flow starts from a
        // cleared state.
        observeMissionAddState()

        observeExtraDataUploadState()
    }

    override fun onResume() {
        super.onResume()
        // Returning while an upload is still running brings the progress indicator back.
        if (viewModel.isUploading()) showLoading()
    }

    override fun onDestroyView() {
        // The view model is cleared first, while the binding still exists, and the binding is
        // released only after the log that reads view model state.
        viewModel.dataClean()

        // UNRegister ARIA
        Aria.download(this).unRegister()

        // 关闭正在播放的录音
        if (MediaUtils.isPlayingAudio()) {
            MediaUtils.playOrStopAudio()
        }
        // Audio can be playing through two players, MediaUtils and the adapter's shared
        // animPlayer, and both are stopped.
        AudioPreAdapter.animPlayer.stopAudio()

        LogUtils.d(
            "trace: when destroy, mission bean is ${viewModel.missionBean}",
            "audio file is ${viewModel.audios}",
            "media data is ${viewModel.mediaDataList.value}"
        )

        binding = null
        super.onDestroyView()
    }

    // 初始化数据
    open fun initData() {
        // type must be set before preInitView runs, because every custom_work comparison reads it.
        type = arguments?.getString(TITLE)

        // 显示进度条
        showLoading()
        // Without MISSION_ID no request is made; with it, the result goes to MissionDataLoaded,
        // which is handed this fragment.
        arguments?.getString(MISSION_ID)?.let { id ->
            viewModel.getMission(id).observe(viewLifecycleOwner) {
                handleResult(it, false, MissionDataLoaded(this))
            }
        }
    }

    // 获取作业数据后，处理平台上的作业信息
    internal fun initMissionDataFromCloud(mb: MissionBean) {
        // Each field from the server overwrites the local one only when it is non-null, so default
        // values survive missing data.
        mb.learningCode?.let { subjectId = it }
        mb.learningName?.let { subjectName = it }
        mb.mission?.let { missionName = it }
        // missionName is set from mb.mission just above and then replaced with the subject's name,
        // or with "" when mb.subject is null.
        subjectBean = mb.subject
        missionName = mb.subject?.name ?: ""
        mb.beginTime?.let { startTime = it }
        mb.endTime?.let { endTime = it }
        // The view model gets the same list object, so the index found below lines up with the
        // picker's items.
        viewModel.durationList.value = durationList
        // Matching goes by whole minutes: an expectCostTime of 1800 gives 30, which matches "30分钟"
        // once its last two characters are dropped. If nothing matches, durationPos stays at the
        // last index, and the time in seconds is kept in duration either way.
        mb.expectCostTime?.let { time ->
            duration = time
            durationPos = durationList.lastIndex
            viewModel.durationList.value?.forEachIndexed { index, element ->
                try {
                    val tmp = element.substring(0, element.length - 2)
                    if (tmp.toLong() == time / 60) {
                        durationPos = index
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }

    // 获取作业数据后，备份初始化数据
    internal fun initStemBeanFromCloud(mb: MissionBean) {
        // Turns each stem of the fetched bean into local state: the note, the audio map, the media
        // preview list, and the URL and name lists that startDownloadExtraData downloads.
        mb.stems?.forEach {
            if (viewModel.downloadFiles.value == null) viewModel.downloadFiles.value =
                ArrayList()
            when (it.type) {
                "text" -> {
                    // When more than one text stem exists, the last one becomes the note.
                    viewModel.note = it.content
                }

                "audio" -> {
                    // The key is the remote URL and the value is the duration read from it;
                    // synchronizeAudioFiles later adds local paths for the same files.
                    it.content?.let { url: String ->
                        viewModel.audios?.put(
                            url,
                            MediaUtils.getAudioDuration(url)
                        )
                        audioUrls.add(url)
                        audioNames.add(url.split("/").last())
                    }
                }

                "pic" -> {
                    // A picture gets a MediaPreviewBean with no duration, and that null duration
                    // is how photoSelect, videoSelect and previewImgOrVideo tell pictures from
                    // videos.
                    if (viewModel.mediaDataList.value == null)
                        viewModel.mediaDataList.value = mutableListOf()

                    it.content?.let { url: String ->
                        viewModel.mediaDataList.value?.add(MediaPreviewBean(url))
                        photoUrls.add(url)
                        photoNames.add(url.split("/").last())
                    }
                }

                "video" -> {
                    if (viewModel.mediaDataList.value == null)
                        viewModel.mediaDataList.value = mutableListOf()

                    it.content?.let { url: String ->
                        viewModel.mediaDataList.value?.add(MediaPreviewBean(url, 0))
                        videoUrls.add(url)
                        videoNames.add(url.split("/").last())
                    }
                }
            }
        }
    }

    // 开始下载网络媒体文件
    internal fun startDownloadExtraData() {

        // downloadState 按位记录各类文件的下载状态
        // 音频文件处理
        if (audioUrls.isNullOrEmpty()) {
            // Each type sets one bit when it has nothing to download (audio 1, photo 4, video
            // 0x10), and every started group also sets 0x40. With the state at null, the ?. leaves
            // it null.
            viewModel.downloadState.value =
                viewModel.downloadState.value?.or(1)
        } else {
            // Each type gets its own folder under the app's cache directory, named after the
            // mission id, or after the current time when there is no id.
            audioPath = context?.cacheDir?.absolutePath +
                    "/audios_${viewModel.missionBean?.id ?: System.currentTimeMillis()}"
            // All of one type's URLs go into a single group task, and the parallel name list gives
            // each file its name inside audioPath; the returned id is matched later in
            // onTaskComplete and onTaskFail.
            audioTaskId =
                Aria.download(this).loadGroup(audioUrls).setDirPath(audioPath)
                    .setSubFileName(audioNames)
                    .unknownSize().create()
            viewModel.downloadState.value =
                viewModel.downloadState.value?.or(0x40)
        }

        // 图片文件处理
        if (photoUrls.isNullOrEmpty()) {
            viewModel.downloadState.value =
                viewModel.downloadState.value?.or(4)
        } else {
            photoPath = context?.cacheDir?.absolutePath +
                    "/photos_${viewModel.missionBean?.id ?: System.currentTimeMillis()}"
            photoTaskId =
                Aria.download(this).loadGroup(photoUrls).setDirPath(photoPath)
                    .setSubFileName(photoNames)
                    .unknownSize().create()
            viewModel.downloadState.value =
                viewModel.downloadState.value?.or(0x40)
        }

        // 视频文件处理
        if (videoUrls.isNullOrEmpty()) {
            viewModel.downloadState.value =
                viewModel.downloadState.value?.or(0x10)
        } else {
            videoPath = context?.cacheDir?.absolutePath +
                    "/videos_${viewModel.missionBean?.id ?: System.currentTimeMillis()}"
            videoTaskId =
                Aria.download(this).loadGroup(videoUrls).setDirPath(videoPath)
                    .setSubFileName(videoNames)
                    .unknownSize().create()
            viewModel.downloadState.value =
                viewModel.downloadState.value?.or(0x40)
        }
        LogUtils.d(
            "trace: audio task id is $audioTaskId",
            "photo task id is $photoTaskId",
            "video task id is $videoTaskId",
            "audio path is $audioPath",
            "photo path is $photoPath",
            "video path is $videoPath",
            "audio names is $audioNames",
            "photo names is $photoNames",
            "video names is $videoNames"
        )
    }

    private fun initClickAnim() {
        binding?.let {
            // Only the three upload buttons get the press-scale animation.
            ClickUtils.applyPressedViewScale(
                it.uploadAudioTv,
                it.uploadPhotoTv,
                it.uploadVideoTv
            )
        }
    }

    // 预初始化视图
    private fun preInitView() {

        // 初始化按钮点击动画
        initClickAnim()

        // 自定义作业初始化
        if (type == resources.getString(R.string.custom_work)) {
            // The custom layout is shown early so the screen has the right shape before any data
            // arrives; initView applies it again later.
            initCustomView()
        }

        // 编辑框状态初始化
        initEditNoteState()
    }

    // 初始化视图
    internal fun initView() {
        // The custom and plan branches are exclusive, and each attaches its own observer to
        // missionListResult.
        if (type == resources.getString(R.string.custom_work)) {

            // 自定义作业初始化
            initCustomView()

            getCustomSubId()

        } else {

            // 初始化学科数据 rv
            initSubjectRv()

            // 观测查询课程结果
            observeMissionListResult()
        }

        // 初始化音频预览 rv
        initAudioPreviewRv()

        // 初始化媒体文件预览 rv
        initMediaPreviewRv()

        // A missing expectCostTime gives "null分钟", and anything under 60 seconds (including -1)
        // gives a value starting with '0', such as "0分钟"; both cases fall back to the 不限 label,
        // while 1800 shows "30分钟".
        var value = "${viewModel.missionBean?.expectCostTime?.div(60)}分钟"
        if (value.contains("null") || value.first() == '0') {
            value = "不限"
        }
        binding?.timeContentTv?.text = value
        binding?.apply {
            if (startTime != -1L) startTimeContentTv.text =
                FormatUtils.formatDate(startTime, "yyyy年MM月dd日 HH:mm")
            if (endTime != -1L) endTimeContentTv.text =
                FormatUtils.formatDate(endTime, "yyyy年MM月dd日 HH:mm")
        }
    }

    // 获取数据后设置 EditText 过滤器
    internal fun setEtFilterAfterGetDataFromNet() {
        // This replaces the whole filter array, so only noteLenFilter limits the note.
        binding?.noteEt?.filters = arrayOf(noteLenFilter)
    }

    // 自定义视图初始化
    private fun initCustomView() {
        binding?.let {
            it.planGroup.visibility = View.GONE
            it.customGroup.visibility = View.VISIBLE
        }
    }

    // 作业详情初始化
    internal fun initEditNoteState() {
        // The counter shows the current length against the mission_max_input limit, and a null
        // note counts as 0.
        viewModel.note?.let {
            binding?.noteEt?.setText(it)
            binding?.noteEtHintTv?.text = resources.getString(
                R.string.edit_text_limit,
                it.length,
                resources.getInteger(R.integer.mission_max_input)
            )
        } ?: let {
            binding?.noteEtHintTv?.text = resources.getString(
                R.string.edit_text_limit,
                0,
                resources.getInteger(R.integer.mission_max_input)
            )
        }
    }

    // 获取自定义学科 ID
    private fun getCustomSubId() {
        // The observer is attached before the request is made, so the custom subject result
        // reaches MissionCustomSubjectLoaded.
        viewModel.missionListResult.observe(viewLifecycleOwner) {
            handleResult(it, true, MissionCustomSubjectLoaded(this), MissionCustomSubjectFailed(this))
        }
        viewModel.getCustomSubId()
        LogUtils.d("get custom sub id")
    }

    // 获取课程
    internal fun getSubItem(str: String) {
        // missionList works as a cache keyed by subject id: a hit rebuilds the mission list
        // straight away, and a single entry is taken as the subject without a tap.
        val list = viewModel.missionList[str]
        list?.let {
            initMissionRv(viewModel.missionList[str] as MutableList<SubjectBean>)
            if (it.size == 1) {
                LogUtils.dTag(TAG, "change subject bean, from $subjectBean to ${it[0]}")
                subjectBean = it[0]
            }
        }
        // A miss sends a request, and the result comes back through the missionListResult
        // observer. subjectId is only updated on this path.
        if (list == null) {
            viewModel.getMissionList(str)
            subjectId = str
        }
    }

    private fun observeMissionListResult() {
        viewModel.missionListResult.observe(viewLifecycleOwner) {
            handleResult(it, true, MissionListResultCallback(this))
        }
    }

    // 初始化学科数据 rv
    private fun initSubjectRv() {
        binding?.subjectRv?.let { rv ->
            viewModel.subjectListResult.observe(viewLifecycleOwner) {
                // MissionSubjectLoaded receives the RecyclerView to fill; MissionSubjectLoadFailed
                // is passed without this fragment.
                handleResult(it, true, MissionSubjectLoaded(this, rv), MissionSubjectLoadFailed)
            }
            viewModel.getSubjectList()
        }
    }

    // 初始化课程数据 rv
    internal fun initMissionRv(data: MutableList<SubjectBean>) {
        // A list holding one blank-named entry means the subject has no missions: the list is
        // hidden and isNoMissionPlan is set, and this method never clears it again.
        if (data.size == 1) {
            if (data[0].name.isNullOrBlank()) {
                binding?.let {
                    it.missionRv.visibility = View.GONE
                    it.missionTv.visibility = View.GONE
                    isNoMissionPlan = true
                }
                LogUtils.d("trace: this subject has no mission")
                return
            }
        }
        binding?.let {
            it.missionRv.visibility = View.VISIBLE
            it.missionTv.visibility = View.VISIBLE
        }
        // Any selection flags left on the shared SubjectBean objects from an earlier display are
        // cleared before one is chosen again.
        data.forEach {
            if (it.isSelected) {
                it.isSelected = false
            }
        }
        // When editing, the saved subject name preselects its row only once per view model; after
        // that the list opens with nothing selected.
        if (!viewModel.isEditMissionInitialized) {
            viewModel.missionBean?.let {
                data.forEachIndexed { index, element ->
                    if (it.subject?.name == element.name) {
                        element.isSelected = true
                        missionPos = index
                        viewModel.isEditMissionInitialized = true
                    }
                }
            }
        }
        binding?.missionRv?.let {
            // Each call makes a new adapter over data, so the click handler's indexes always refer
            // to this list.
            val missionAdapter = MissionListAdapter(R.layout.item_call_rv, data)
            it.adapter = missionAdapter
            missionAdapter.setOnItemClickListener { adapter, _, pos ->
                if (missionPos != -1) {
                    data[missionPos].isSelected = false
                    adapter.notifyItemChanged(missionPos)
                }
                data[pos].isSelected = true
                adapter.notifyItemChanged(pos)
                missionPos = pos
                missionName = data[pos].name
                LogUtils.dTag(TAG, "change subject bean, from $subjectBean to ${data[pos]}")
                subjectBean = data[pos]
            }
            it.layoutManager = FlexboxLayoutManager(activity)
        }
    }

    // 初始化媒体预览 rv
    private fun initMediaPreviewRv() {
        // Each emission of the list builds a new adapter, so clicks index into the list from that
        // emission; a null value leaves the current display as it is.
        viewModel.mediaDataList.observe(viewLifecycleOwner) { list ->
            list ?: return@observe
            LogUtils.d("trace: start to load media preview, uris is $list")
            mediaAdapter = MediaPreviewAdapter(list)
            mediaAdapter.setOnItemChildClickListener { _, _, position ->
                mediaAdapter.removeAt(position)
            }
            mediaAdapter.setOnItemClickListener { _, _, position ->
                previewImgOrVideo(list[position])
            }
            binding?.photoVideoShowRv?.let {
                it.layoutManager = GridLayoutManager(activity, 3)
                it.adapter = mediaAdapter
                LogUtils.d("trace: media rv height is ${it.height}")
                LogUtils.d("trace: success load media preview.")
            }
        }
    }

    open fun previewImgOrVideo(mediaPreviewBean: MediaPreviewBean) {
        // A non-null duration marks a video. Its uri may be a String path, a content Uri, which
        // UriUtils turns into a file path, or any other value, which is passed as its toString.
        if (mediaPreviewBean.duration != null) {

            // 如果点击的是视频则 进入视频预览页面
            Intent(activity, VideoPreviewActivity::class.java).run {
                mediaPreviewBean.uri.apply {
                    putExtra(
                        "video", when (this) {
                            is String -> this
                            is Uri -> UriUtils.uri2File(this).absolutePath
                            else -> toString()
                        }
                    )
                }
                startActivity(this)
            }
        } else {

            // 如果点击的是图片则 进入图片预览页面
            Intent(activity, ImgPreviewActivity::class.java).run {
                // Pictures are passed as the string form of their uri, whether it is a path or a
                // Uri.
                putExtra("img", mediaPreviewBean.uri.toString())
                startActivity(this)
            }
        }
    }

    // 初始化音频预览 rv
    private fun initAudioPreviewRv() {
        // The adapter comes from AudioPreAdapter.getInstance, which is given the view model, and
        // the items are laid out in rows with FlexboxLayoutManager.
        binding?.audioShowRv?.let {
            it.layoutManager = FlexboxLayoutManager(activity, FlexDirection.ROW)
            it.adapter = audioAdapter
            LogUtils.d("trace: success load audio preview.")
        }
        // This observer only logs; synchronizeAudioFiles is the code that posts new values to
        // audioFiles.
        viewModel.audioFiles.observe(viewLifecycleOwner) {
            ld("observe audio files")
        }
    }

    // 初始化监听器
    private fun initListeners() {
        binding?.let {
            // 上传图片按钮
            it.uploadPhotoTv.clickDelay { photoSelect() }

            // 上传视频按钮
            it.uploadVideoTv.clickDelay { videoSelect() }

            // 录制音频按钮
            it.uploadAudioTv.clickDelay { showAudioRecordDialog() }

            // 选择时长
            if (it.timeContentTv.visibility == View.VISIBLE) {
                // Each view's visibility is read once, at the moment the listener is attached; a
                // view that becomes visible later gets no click handler from here.
                it.timeContentTv.clickDelay {
                    durationSelDialog.show()
                    // The picker is moved to durationPos right after show; durationSelDialog's own
                    // show listener also sets its position.
                    durationSelDialogBinding.picker.setCurrentPosition(durationPos)
                }
            }
            if (it.startTimeContentTv.visibility == View.VISIBLE) {
                it.startTimeContentTv.clickDelay {
                    startTimeDialog.show()
                }
            }
            if (it.endTimeContentTv.visibility == View.VISIBLE) {
                it.endTimeContentTv.clickDelay {
                    endTimeDialog.show()
                }
            }

            // 作业内容监听
            it.noteEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // The counter follows the live text length against maxLen, and a null Editable
                // counts as 0.
                override fun afterTextChanged(s: Editable?) {
                    it.noteEtHintTv.text = resources.getString(
                        R.string.edit_text_limit,
                        s?.length ?: 0,
                        maxLen
                    )
                }
            })

            // 添加
            it.addTv.clickDelay { preAddMission() }

            it.add.clickDelay { clickAdd() }
        }
    }

    // 选择图片
    open fun photoSelect() {
        // Only entries with a null duration count as pictures. With 3 present, maxSelectPic
        // becomes 2; with 5 or more, the pick is refused. If the list is null, the previous
        // maxSelectPic is kept.
        viewModel.mediaDataList.value?.let {
            val mediaCount = it.count { iter -> iter.duration == null }
            if (mediaCount >= 5) {
                showToastShort("最多选择五张图片")
                return
            }
            maxSelectPic = 5 - mediaCount
        }

        // 检查权限
        checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE) { selectPic() }
    }

    // 选择视频
    open fun videoSelect() {
        // Any entry with a duration counts as a video, and one already present blocks another
        // pick.
        viewModel.mediaDataList.value?.let { list ->
            for (bean in list) {
                if (bean.duration != null) {
                    showToastShort("最多选择一个视频")
                    return
                }
            }
        }

        // 检查权限
        checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE) { selectVideo() }
    }

    // 获取权限成功后，选择图片
    private fun selectPic() {
        // The gallery may return from 1 to maxSelectPic images, shown three per row, with the
        // screen locked to portrait.
        PictureSelector.create(this).run {
            setPictureStyle(PictureSelectorUtils.getPictureSelectorStyle())
            openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(maxSelectPic)
                .minSelectNum(1)
                .imageSpanCount(3)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>?) {
                        result?.let {
                            val list = it.map { image ->
                                val path = if (PictureMimeType.isContent(image.path))
                                    Uri.parse(image.path) else image.path
                                MediaPreviewBean(path)
                            }
                            LogUtils.dTag(TAG, "onResult: it is $list")
                            viewModel.handleMediaSelResult(list)
                        }
                    }

                    override fun onCancel() {
                        showToastShort("取消选择")
                    }
                })
        }
    }

    // 获取权限成功后选择视频
    private fun selectVideo() {
        // The gallery returns exactly one video, with a size filter of 100000 passed to
        // PictureSelector.
        PictureSelector.create(this).run {
            setPictureStyle(PictureSelectorUtils.getPictureSelectorStyle())
            openGallery(PictureMimeType.ofVideo())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .minSelectNum(1)
                .filterMaxFileSize(100000)
                .imageSpanCount(3)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>?) {
                        result?.let {
                            val list = it.map { image ->
                                LogUtils.d("trace: compress path is ${image.compressPath}")
                                val path = if (PictureMimeType.isContent(image.path))
                                    Uri.parse(image.path) else image.path
                                // The duration is read from the selected path; previews and the
                                // pick checks use its presence to tell a video from a picture.
                                val duration =
                                    MediaUtils.getLocalVideoDuration(activity, image.path)
                                MediaPreviewBean(path, duration)
                            }
                            viewModel.handleMediaSelResult(list)
                        }
                    }

                    override fun onCancel() {
                        showToastShort("取消选择")
                    }
                })
        }
    }

    // 显示音频录制器
    private fun showAudioRecordDialog() {
        // isAudioMax refuses a new recording before the dialog opens, and count tells the dialog
        // how many recordings already exist.
        if (viewModel.isAudioMax) {
            ToastUtils.showLong("最大可录制五条，已达此限制")
            return
        }
        AudioRecordDialog(activity).apply {
            count = viewModel.audios.size
            // When a recording stops, the result is added to both the adapter and
            // viewModel.audios, keyed by its first value with its second as the value.
            stopRecordListener = {
                audioAdapter.addData(it)
                viewModel.audios[it.first] = it.second
                LogUtils.d(
                    "trace：stop record and audio files in viewModel is ${viewModel.audios}",
                    "audio adapter data is ${audioAdapter.data}"
                )
            }
            show()
        }

        // 关闭正在播放的录音
        AudioPreAdapter.animPlayer.stopAudio()
    }

    // 观测作业添加状态
    open fun observeMissionAddState() {
        // Reacts to each uploadState change: after the extra data is uploaded it calls addMission
        // on the view model; once the mission is added it attaches the extra data; on error it
        // deletes the mission.
        viewModel.uploadState.observe(viewLifecycleOwner) {
            if (viewModel.isMissionAddSuccess(it)) {
                LogUtils.d("trace: upload extra data success, mission add success, state is $it")
                var missionId: String? = null
                viewModel.missionBean?.id?.let { id ->

                    // 重置数据状态
                    viewModel.uploadState.value = 0

                    // 继续添加额外的数据到指定作业
                    addExtraDataToMission(id)
                    missionId = id
                }
                missionId ?: let {
                    LogUtils.d("mission is null, fail to add extra data")
                }
            } else if (viewModel.isUploadError()) {
                // The error is cleared, and then a mission already created for this attempt is
                // deleted.
                viewModel.uploadState.value = 0
                LogUtils.e("trace: send mission error, state is $it")

                // 删除作业
                viewModel.missionBean?.id?.let { id ->
                    viewModel.delMission(id).observe(viewLifecycleOwner) { json ->
                        handleResult(json, false, DeleteErrorMissionCallback)
                    }
                }
            } else if (viewModel.isExtraDataUploadSuccess(it)) {

                // 添加作业
                LogUtils.d("trace: upload extra data success, state is $it")
                // The bean built by addMission is sent once its extra data is uploaded.
                viewModel.missionBean?.let { missionBean ->
                    viewModel.addMission(*arrayOf(missionBean))
                }
            }
        }
        // Any state left over from before starts at 0 for this view; the observer above receives
        // this 0 as well.
        viewModel.uploadState.value = 0
        viewModel.missionAddResult.observe(viewLifecycleOwner) {
            handleResult(it, false, MissionAddSuccessCallback(this), MissionAddFailureCallback(this))
        }
    }

    // 观测额外数据上传状态，额外数据包括 音频、媒体文件
    private fun observeExtraDataUploadState() {
        // Each list is created once per view and handed to every success callback, so each
        // callback gets the same list every time the result LiveData emits.
        val audioList = ArrayList<ReplenishParam>()
        viewModel.audioUploadResult.observe(viewLifecycleOwner) { json ->
            handleResult(json, false, AudioUploadSuccessCallback(audioList, this), AudioUploadFailureCallback(this))
        }
        val mediaList = ArrayList<ReplenishParam>()
        viewModel.mediaUploadResult.observe(viewLifecycleOwner) { json ->
            handleResult(json, false, MediaUploadSuccessCallback(this, mediaList), MediaUploadFailureCallback(this))
        }
    }

    // 监听文件下载状态
    private fun observeFileDownloadState() {
        // Each type owns two bits: audio uses 1 and 2, photo 4 and 8, video 0x10 and 0x20, and
        // 0x40 is set when any group starts. A complete or empty type sets its low bit, while a
        // failure sets only its high bit. With no audio, and photo and video both finished, the
        // value is 1|0x40|0xc|0x30 = 0x7d, and 0x7d & 0x55 = 0x55. If no group was started, 0x40
        // is never set and the check does not pass.
        viewModel.downloadState.observe(viewLifecycleOwner) {
            LogUtils.d("trace_download: download state change to $it")
            // 0x55 的二进制每个 0,1 代表不同文件的下载状态
            // 0101 0101 每种状态只要有一个是 0 则代表还没下载完成
            if ((it and 0x55) == 0x55) {
                LogUtils.d("trace_download: download complete")
            }
        }
    }

    // 预添加作业，提示用户正在处理
    private fun preAddMission() {
        LogUtils.d(
            "trace: pre add mission, if $startTime bigger than $endTime",
            "upload state is ${viewModel.uploadState.value}",
            "download state is ${viewModel.downloadState.value}"
        )

        // 检查用户是否选择了学科和任务，自定义作业和非任务计划直接跳过
        if (!(isNoMissionPlan || type == resources.getString(R.string.custom_work))) {
            // Plan missions need both a subject name and a mission name; custom work and subjects
            // without missions skip this check.
            if (subjectName.isBlank()) {
                showToastShort("请先选择学科再点击添加")
                return
            } else if (missionName.isNullOrBlank()) {
                showToastShort("请先选择任务再点击添加")
                return
            }
        }

        // 检查用户设置的时间是否合法
        if (startTime != -1L && endTime != -1L && startTime > endTime) {
            ToastUtils.cancel()
            ToastUtils.showLong("开始时间大于结束时间，添加失败")
            return
        }

        // 检查是否有任务正在发送
        if (viewModel.isUploading()) {
            ToastUtils.cancel()
            ToastUtils.showLong("任务发送中，请勿重复点击")
            return
        }

        // 检查自定义作业是否有文件
        val isCustomWork = type == resources.getString(R.string.custom_work)
        // Custom work is refused only when the note, the audio map and the media list are all
        // empty; any one of them is enough.
        if (isCustomWork) {
            if (binding?.noteEt?.text.isNullOrBlank()) {
                if (viewModel.audios.isNullOrEmpty() && viewModel.mediaDataList.value.isNullOrEmpty()) {
                    ToastUtils.cancel()
                    ToastUtils.showShort("作业说明为空，添加失败")
                    return
                }
            }
        }
        // The state is set to 4 before the upload starts, and the log prints it in hex.
        viewModel.uploadState.value = 4
        LogUtils.d("trace: upload state is ${viewModel.uploadState.value?.toHexString()}")

        // 重置 ReplenishParamList
        viewModel.replenishParamList.clear()
        viewModel.note = binding?.noteEt?.text?.toString()?.ifBlank { null }

        // 开始 upload 流程，首先上传文件然后添加作业
        addMission()
    }

    // 添加作业
    open fun addMission() {

        // 自定义作业和计划作业作业参数构造
        // 如果不是自定义作业则为计划作业
        val isCustomWork = type == resources.getString(R.string.custom_work)
        // The bean keeps the raw note text as its remark, even when it is blank.
        val note = binding?.noteEt?.text?.toString()
        val learningCode = subjectBean?.id

        // 添加 MissionBean 到数据仓储中
        viewModel.missionBean = if (isCustomWork) {
            // When editing, the existing bean is copied so its id and other fields are kept;
            // otherwise a new bean is built. The custom branch does not set an expected duration.
            viewModel.missionBean?.copy(
                name = resources.getString(R.string.custom_work),
                status = 0,
                type = "work",
                beginTime = startTime,
                endTime = endTime,
                realCostTime = null,
                learningCode = learningCode,
                source = "app",
                remark = note,
                isCustom = 1
            ) ?: MissionBean(
                name = resources.getString(R.string.custom_work),
                status = 0,
                type = "work",
                beginTime = startTime,
                endTime = endTime,
                learningCode = learningCode,
                source = "app",
                remark = note,
                isCustom = 1
            )
        } else {
            // Without a picker choice, the expected cost becomes -1 even if a duration was loaded
            // from the server.
            if (durationPos == -1) duration = -1
            // A subject "A" with mission "B" is named "A·B"; with no mission name, the name is
            // just "A".
            val mName =
                if (!missionName.isNullOrBlank()) "$subjectName·$missionName" else subjectName
            // subjectDate is always the day the mission is sent, formatted as yyyyMMdd, whatever
            // start time was chosen.
            val subjectDate = FormatUtils.formatDate(System.currentTimeMillis(), "yyyyMMdd")
            viewModel.missionBean?.copy(
                name = mName,
                status = 0,
                type = "plan",
                realCostTime = null,
                expectCostTime = duration,
                docCode = subjectId,
                docName = subjectName,
                subject = subjectBean,
                learningCode = learningCode,
                mission = missionName,
                source = "app",
                remark = note,
                subjectDate = subjectDate,
                isCustom = 0
            ) ?: MissionBean(
                name = mName,
                status = 0,
                type = "plan",
                expectCostTime = duration,
                docCode = subjectId,
                docName = subjectName,
                subject = subjectBean,
                learningCode = learningCode,
                mission = missionName,
                source = "app",
                remark = note,
                subjectDate = subjectDate,
                isCustom = 0
            )
        }
        LogUtils.d(
            "trace: add mission ${viewModel.missionBean}",
            "extra data is media: ${viewModel.mediaDataList.value}",
            "audio: ${viewModel.audios}",
            "note: ${viewModel.note}",
            "extra data list is ${viewModel.extraDataList}"
        )
        // 添加到网络，先上传额外数据再添加作业
        showLoading()
        // Only the extra data is uploaded here; the uploadState observer makes the addMission call
        // once that upload reports success.
        viewModel.uploadExtraData()
    }

    // 处理音视频文件下载失败的情况
    fun onTaskFail(task: DownloadGroupTask?, e: Exception?) {
        // A failure sets only the high bit of its type's pair (2, 8 or 0x20), so the 0x55 check in
        // observeFileDownloadState does not pass for that type. A task whose id matches none of
        // the three changes nothing.
        val taskId = task?.entity?.id
        if (taskId == audioTaskId) {
            LogUtils.d("mission_file_download: audio onTaskFail")
            viewModel.downloadState.value =
                viewModel.downloadState.value?.or(2)
        } else if (taskId == photoTaskId) {
            LogUtils.d("mission_file_download: photo onTaskFail")
            viewModel.downloadState.value =
                viewModel.downloadState.value?.or(8)
        } else if (taskId == videoTaskId) {
            LogUtils.d("mission_file_download: video onTaskFail")
            viewModel.downloadState.value =
                viewModel.downloadState.value?.or(0x20)
        }
    }

    // 处理音视频文件下载完成的逻辑
    fun onTaskComplete(task: DownloadGroupTask?) {
        LogUtils.d("mission_file_download: on onTaskComplete")
        task?.let {
            LogUtils.d(
                "mission_file_download: task is $it",
                "task name is ${it.taskName}",
                "task type is ${it.taskType}",
                "task time left is ${it.timeLeft}",
                "task wrapper is ${it.taskWrapper}",
                "task key is ${it.key}",
                "task entity is ${it.entity}",
                "task entity id is ${it.entity.id}"
            )
            it.taskName.contains("")
            it.key
        }
        // Completion sets both bits of the type's pair (3, 0xc or 0x30) after the local files have
        // been synchronized into the view model.
        val taskId = task?.entity?.id
        if (taskId == audioTaskId) {

            // 同步音频文件
            synchronizeAudioFiles()
            viewModel.downloadState.value =
                viewModel.downloadState.value?.or(3)
            LogUtils.d("mission_file_download: audio files download complete")
        } else if (taskId == photoTaskId) {

            // 同步图片文件
            synchronizePhotoFiles()
            viewModel.downloadState.value =
                viewModel.downloadState.value?.or(0xc)
            LogUtils.d("mission_file_download: photo files download complete")
        } else if (taskId == videoTaskId) {

            // 同步视频文件
            synchronizeVideoFiles()
            viewModel.downloadState.value =
                viewModel.downloadState.value?.or(0x30)
            LogUtils.d("mission_file_download: video files download complete")
        }
        LogUtils.d(
            "mission_file_download: audio task id is $audioTaskId",
            "photo task id is $photoTaskId",
            "video task id is $videoTaskId",
            "audio path is $audioPath",
            "photo path is $photoPath",
            "video path is $videoPath",
            "audio names is $audioNames",
            "photo names is $photoNames",
            "video names is $videoNames"
        )
    }

    // 同步音频文件
    private fun synchronizeAudioFiles() {
        // A LinkedHashMap keeps the order: downloaded files come first, in audioNames order,
        // followed by local recordings.
        val map = LinkedHashMap<String, Int>()

        // 依据路径找到已下载的音频文件
        for (name in audioNames) {
            LogUtils.d("mission_file_download: audio path is $audioPath/$name")
            map["$audioPath/$name"] =
                MediaUtils.getAudioDuration("$audioPath/$name")
        }

        // 保留本地的音频文件
        for (pair in viewModel.audios) {
            // Entries whose key has no "http:" are treated as local recordings and keep their
            // path; their durations are read again from disk.
            if (!pair.key.contains("http:")) {
                map[pair.key] = MediaUtils.getAudioDuration(pair.key)
            }
        }
        // postValue is used, so observers receive the map on the main thread, which keeps working
        // if Aria calls back on another thread.
        viewModel.audioFiles.postValue(map)
        LogUtils.d("mission_file_download: audios is ${viewModel.audios}")
    }

    // 同步图片文件
    private fun synchronizePhotoFiles() {
        // The n-th picture entry is paired with the n-th downloaded name, which relies on
        // initStemBeanFromCloud having added them in the same order. The entries are changed in
        // place, and mediaDataList is not re-posted.
        val iterator = photoNames.iterator()
        viewModel.mediaDataList.value?.let { list ->
            for (data in list) {
                if (data.duration == null) {
                    if (iterator.hasNext()) {
                        data.uri = "$photoPath/${iterator.next()}"
                    }
                }
            }
        }
    }

    // 同步视频文件
    private fun synchronizeVideoFiles() {
        // Every video entry is replaced with the first downloaded video and its length read from
        // disk; videoSelect allows only one video.
        val list = viewModel.mediaDataList.value?.map {
            if (it.duration != null) {
                LogUtils.d("mission_file_download: video path is $videoPath/${videoNames[0]}")
                MediaPreviewBean(
                    "$videoPath/${videoNames[0]}",
                    MediaUtils.getLocalVideoDuration("$videoPath/${videoNames[0]}")
                )
            } else {
                it
            }
        }?.toMutableList() ?: mutableListOf()
        LogUtils.d("mission_file_download: media list is $list")
        viewModel.mediaDataList.postValue(list)
    }

    // 添加完额外数据后向指定作业添加额外数据
    private fun addExtraDataToMission(id: String) {
        LogUtils.d("trace: call function to add extra data to mission id $id")
        // With no replenish params, the mission is already complete and goes straight to
        // addSuccess; otherwise the params are sent and the handlers are given the mission id.
        viewModel.replenishParamList.takeIf { it.isNotEmpty() }?.let {
            viewModel.addWorkMissionData(id, viewModel.replenishParamList)
                .observe(viewLifecycleOwner) { json ->
                    handleResult(json, true, MissionAddExtraSuccessHandler(this, id), MissionAddExtraFailHandler(this))
                }
        } ?: addSuccess(id)
    }

    // 添加作业成功后的处理
    internal fun addSuccess(missionId: String) {
        LogUtils.d("trace: add extra data to mission id $missionId success")

        // 给出成功提示
        ToastUtils.showLong("任务发送成功")

        // 关闭进度条
        hideLoading()

        // 重置上传标志位
        viewModel.uploadState.value = 0
        LogUtils.d("trace: upload state is ${viewModel.uploadState.value?.toHexString()}")

        // 返回上一个界面
        activity.onBackPressed()
        LogUtils.d("trace: add success and back")
    }

    private fun synchronizeMediaFiles() {

    }

    /**
     * Called by the add view's click handler; it does nothing here, and subclasses may override
     * it.
     */
    open fun clickAdd(){

    }


}
