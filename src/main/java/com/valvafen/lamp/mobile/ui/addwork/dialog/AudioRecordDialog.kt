/*
 * Records voice notes from the microphone into timestamped .m4a files in app-private storage,
 * while a per-second tick shows the elapsed time. Tapping the icon while idle checks the audio
 * permission and starts recording. Tapping it while recording dismisses the dialog, and dismiss
 * stops the take. Each accepted take goes into a path-to-duration map. It is reported alone
 * through stopRecordListener, and as the whole map through stopRecordAction and later
 * dismissAction. The dialog is itself the Runnable that the handler reposts each second.
 */
package com.valvafen.lamp.mobile.ui.addwork.dialog

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.databinding.DialogAudioRecordBinding
import com.valvafen.lamp.mobile.ext.clickDelay
import com.valvafen.lamp.mobile.ui.addwork.tools.toastLong
import com.valvafen.lamp.mobile.utils.MediaUtils
import com.valvafen.mvvm.util.SimpleLogUtils
import java.io.File

class AudioRecordDialog(context: Context) : Dialog(context, R.style.dialog_style_bottom_withoutBg), Runnable {

    companion object {
        /**
         * Returns a full file path: the record folder is created when missing, and the file name
         * carries the current epoch milliseconds.
         */
        fun getRecordDir(context: Context): String {
            val filesDir = context.filesDir.absolutePath + "/record/"
            if (!File(filesDir).exists()) {
                File(filesDir).mkdirs()
            }
            return filesDir + "record_" + System.currentTimeMillis() + ".m4a"
        }
    }

    /**
     * Both callbacks receive the same live map object, so takes recorded later keep changing what
     * a caller already holds.
     */
    var stopRecordAction: ((MutableMap<String, Int>) -> Unit)? = null
    var dismissAction: ((MutableMap<String, Int>) -> Unit)? = null

    /**
     * 最小限制单位: 4 分之一
     */
    val minScrollY: Float
        get() {
            // A quarter of the window height in pixels, e.g. a 600px window gives 150f. With no
            // window or attributes it is Float.MAX_VALUE, which no scroll distance reaches.
            return window?.attributes?.let { (it.height / 4).toFloat() } ?: Float.MAX_VALUE
        }
    var moveY = 0f
    var startY = 0f

    val binding = DialogAudioRecordBinding.inflate(LayoutInflater.from(context))

    private val files = mutableMapOf<String, Int>()
    var currentFile = ""
    private var mediaRecorder: MediaRecorder? = null
    /**
     * Seconds counted by run(). It starts at -1 so that the first tick, posted immediately, shows
     * 0.
     */
    private var time = -1
    private var handler: Handler? = null

    val TAG = javaClass.simpleName

    // 当前已经录音的数量
    var count = 0
    // 最多录音的数量
    var maxCount = 5

    // 录音停止回调，返回本次录音文件和时长
    var stopRecordListener: ((Pair<String, Int>) -> Unit)? = null

    override fun dismiss() {
        super.dismiss()
        stopRecord()
        dismissAction?.invoke(files)
    }

    override fun onStart() {
        super.onStart()
        setContentView(binding.root)
        // The icon's selected state doubles as the recording flag: startRecord sets it and
        // stopRecord flips it back.
        binding.recordIv.clickDelay {
            if (binding.recordIv.isSelected)
                dismiss()
            else
                checkRecordPermission()
        }
        LogUtils.d("isHapticFeedbackEnabled:${binding.recordIv.isHapticFeedbackEnabled}")
        ClickUtils.applyPressedViewScale(binding.recordIv)
        window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ConvertUtils.dp2px(202f)
            gravity = Gravity.BOTTOM
        }
    }

    internal fun checkRecordPermission() {
        if (PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)) {
            startRecord()
        } else {
            ToastUtils.showShort("请先授予录音权限")
            PermissionUtils.permission(Manifest.permission.RECORD_AUDIO).callback(object :
                PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    startRecord()
                }

                override fun onDenied() {
                    ToastUtils.showShort("请授予录音权限")
                }
            }).request()
        }
    }


    /**
     * 权限已同意或者已同意过
     */
    @Synchronized
    private fun startRecord() {
        // The limit is checked against count, which stopRecord raises after every successful
        // stop(), including takes later rejected as too short.
        if (count >= 5) {
            ToastUtils.showLong("一页最多录制五条语音哦")
            return
        }
        time = -1
        if (mediaRecorder == null) {
            // The context-taking constructor exists only from API 31; older versions use the
            // no-argument one.
            mediaRecorder =
                if (Build.VERSION.SDK_INT >= 31) MediaRecorder(context) else MediaRecorder()
        }
        mediaRecorder?.runCatching {
            reset()
            with(this@runCatching) {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                currentFile = getRecordDir(context)
                setOutputFile(currentFile)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                try {
                    prepare()
                    // Posting the tick before start() makes the counter run alongside the
                    // recorder; a failing prepare or start skips the rest, stops the tick and
                    // releases the recorder.
                    timing()
                    start()
                    binding.apply {
                        recordIv.isSelected = !recordIv.isSelected
                        noteTv.apply {
                            text = context.resources.getString(R.string.recording, time)
                            setTextColor(ContextCompat.getColor(context, R.color.color_ffff755b))
                        }
                    }
                    LogUtils.d("ceui: start recording audio")
                } catch (e: Exception) {
                    LogUtils.e("ceui: mediaRecorder prepare error.")
                    e.printStackTrace()
                    handler?.removeCallbacksAndMessages(null)
                    release()
                    mediaRecorder = null
                }
            }
        }
    }

    private fun timing() {
        if (handler == null) {
            try {
                // The handler is bound to the calling thread's looper. On a thread without one,
                // the !! throws, the error is logged, and no tick runs.
                handler = Handler(Looper.myLooper()!!)
            } catch (e: Exception) {
                LogUtils.e("ceui: handler create error")
                e.printStackTrace()
            }
        }
        // post() yields null here only when no handler exists.
        if (handler?.post(this) == null) {
            LogUtils.d("ceui: handler is null, invoke post fail.")
        }
        LogUtils.d("ceui: timing...")
    }

    @Synchronized
    private fun stopRecord() {
        binding.apply {
            noteTv.apply {
                text = context.resources.getString(R.string.start_record)
                setTextColor(ContextCompat.getColor(context, R.color.color_ff424c54))
            }
            // The state is flipped rather than cleared, so the icon returns to its idle look after
            // startRecord selected it.
            recordIv.isSelected = !recordIv.isSelected
        }
        // A failing stop() is caught by runCatching, which skips the count and the callbacks;
        // the tick is still removed and the recorder still released.
        mediaRecorder?.runCatching {
            handler?.removeCallbacksAndMessages(null)
            try {
                stop()
            } catch (e: RuntimeException) {
                release()
                throw e
            }
            count++
            release()

            // time counts completed ticks. A take stopped after half a second has time 0 and is
            // rejected here; one stopped after 3.2 seconds has 3.
            if (time > 0) {
                // This returns early only while the dialog is showing. Once the dialog has been
                // dismissed, the take is still reported with the counted time.
                val duration = MediaUtils.getAudioDuration(currentFile).also {
                    if (it <= 0) {
                        ToastUtils.cancel()
                        ToastUtils.showShort("录音时长太短")
                       if (isShowing)
                        return@runCatching
                    }
                    // A positive measured length that differs from the tick count replaces it,
                    // e.g. 4 counted against 5 measured reports 5.
                    if (it != time && it > 0) {
                        LogUtils.eTag(TAG, "record time($time) is not the same as real time($it)")
                        time = it
                    }
                }
                stopRecordListener?.invoke(Pair(currentFile, time))
                files[currentFile] = time
                stopRecordAction?.invoke(files)
                LogUtils.d("ceui: stop recording audio, file is <$currentFile, $time>")
            } else {
                ToastUtils.cancel()
                ToastUtils.showShort("录音时长太短")
                if (isShowing)
                return@runCatching
            }
        }
        // The recorder is cleared on every path, so the next startRecord builds a new one.
        mediaRecorder = null
    }

    override fun onStop() {
        super.onStop()
        MediaUtils.callTry {
            stopRecord()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return super.onTouchEvent(event)
    }

    override fun run() {
        ++time
        binding.noteTv.text = context.resources.getString(R.string.recording, time)
        SimpleLogUtils.d(TAG, "ceui: record time is $time")
        // At 60 ticks the take is stopped and the dialog closed, capping a recording at about one
        // minute. The 100ms sleep blocks the handler's thread before the toast appears.
        if (time >= 60) {
            Thread.sleep(100)
            toastLong("最长录制时间一分钟，已达到此限制")
            stopRecord()
            dismiss()
            return
        }
        // Reposting every 1000ms keeps the tick going until stopRecord or a failed start removes
        // the handler's callbacks.
        handler?.postDelayed(this, 1000)
    }
}
