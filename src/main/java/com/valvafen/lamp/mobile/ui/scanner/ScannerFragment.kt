/*
 * Scans QR codes from the camera preview or from an image picked through the document picker, then
 * routes the app according to the decoded text. Both sources store the text in recognizedResult
 * and call next(), which drops repeats of the same code within SPACE_TIME, beeps, parses JSON
 * holding "deviceSN" into a QRBean on the activity-scoped MainViewModel, and picks a route. A bean
 * with childId goes to device binding, a bean without one sends a "qrCheck" request over MQTT, and
 * no bean goes to the waiting screen. The reply to that request arrives as a local broadcast with
 * action "message.qr.check", and QrCheckMessageReceiver navigates on it. The receiver and the
 * camera are set up in onViewCreated and torn down in onDestroyView, so their lifetime follows the
 * fragment's view.
 */
package com.valvafen.lamp.mobile.ui.scanner

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.king.zxing.DecodeConfig
import com.king.zxing.DecodeFormatManager
import com.king.zxing.DefaultCameraScan
import com.king.zxing.analyze.MultiFormatAnalyzer
import com.king.zxing.manager.BeepManager
import com.king.zxing.util.CodeUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.data.UserToken
import com.valvafen.lamp.mobile.data.message.MessageSubject
import com.valvafen.lamp.mobile.data.message.ZlzpMqtt
import com.valvafen.lamp.mobile.data.model.QRBean
import com.valvafen.lamp.mobile.data.model.QrCheckMsg
import com.valvafen.lamp.mobile.data.model.SocketMessageQrCheck
import com.valvafen.lamp.mobile.databinding.FragmentScannerBinding
import com.valvafen.lamp.mobile.ext.clickDelay
import com.valvafen.lamp.mobile.ui.MainViewModel
import com.valvafen.lamp.mobile.ui.addwork.base.BaseLangFragment
import com.valvafen.lamp.mobile.ui.addwork.photoselect.GlideEngine
import com.valvafen.lamp.mobile.ui.addwork.photoselect.PictureSelectorUtils
import com.valvafen.lamp.mobile.ui.addwork.tools.toast
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseLangFragment::class)
open class ScannerFragment : Hilt_ScannerFragment() {

    private lateinit var binding: FragmentScannerBinding

    /**
     * Nullable so that onDestroyView can release it and onViewCreated can rebuild it against the
     * new preview view.
     */
    private var mCameraScan: DefaultCameraScan? = null
    private var imgScanLauncher: ActivityResultLauncher<Array<String>>? = null

    private lateinit var qrCheckMessageReceiver: QrCheckMessageReceiver

    /**
     * Latest decoded text from either source, read by next(); a failed decode leaves it null.
     */
    var recognizedResult: String? = null

    /**
     * Hash of the last accepted result, paired with lastTimeInMills to suppress the same code
     * within SPACE_TIME.
     */
    private var resHashCode = 0

    private var lastTimeInMills = 0L

    private val viewModel: MainViewModel by activityViewModels()
    val scannerViewModel: ScannerViewModel by viewModels()

    companion object {
        // Milliseconds, so ten seconds: it is the repeat window in next() and also the time the
        // loading view stays up after a successful MQTT send.
        const val SPACE_TIME = 10000
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentScannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        qrCheckMessageReceiver = QrCheckMessageReceiver()
        initView()
        initListener()
        // onDestroyView nulls the scanner, so a view recreated from the back stack gets a new one
        // bound to the new binding.previewView.
        if (mCameraScan == null) {
            initCameraScan()
        }
        startCamera()
        // A new receiver instance is registered for each view, and onDestroyView unregisters it,
        // so registrations never pile up.
        LocalBroadcastManager.getInstance(activity).registerReceiver(
            qrCheckMessageReceiver, IntentFilter("message.qr.check")
        )
    }

    override fun onPause() {
        hideLoading()
        super.onPause()
    }

    override fun onDestroyView() {
        // The receiver is unregistered first so no ack can navigate while the view is being torn
        // down; the scanner is then stopped, released and dropped.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(qrCheckMessageReceiver)
        mCameraScan?.stopCamera()
        mCameraScan?.release()
        mCameraScan = null
        imgScanLauncher?.unregister()
        // Only the text is cleared: resHashCode and lastTimeInMills survive view recreation, so
        // the same code can still be suppressed right after returning.
        recognizedResult = null
        super.onDestroyView()
    }

    private fun initView() {
        // The toolbar is padded by the status bar height because the next line makes the status
        // bar transparent over it.
        binding.scannerBar.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        BarUtils.transparentStatusBar(activity)
        BarUtils.setStatusBarLightMode(activity, false)
    }

    private fun initListener() {
        binding.apply {
            flashLightIv.clickDelay {
                // The selected state is the torch state; each tap flips it and passes the new
                // value to the camera.
                flashLightIv.isSelected = !flashLightIv.isSelected
                mCameraScan?.enableTorch(flashLightIv.isSelected)
            }
            scannerBar.setNavigationOnClickListener {
                activity.onBackPressed()
            }
            // Any menu item opens the image picker, and returning true marks the click as handled.
            scannerBar.setOnMenuItemClickListener {
                selectPhotoToScanQr()
                true
            }
        }
    }

    private fun selectPhotoToScanQr() {
        openDocument(arrayOf("image/*")) { uri ->
            if (uri == null || uri.toString().isBlank()) {
                ld("openDocumentCallBack: uri is null or empty, return")
                return@openDocument
            }
            // uri2File or parseCode can yield null, and next() is still called, so an unreadable
            // image ends on the waiting screen rather than silently returning.
            checkPermission("android.permission.READ_EXTERNAL_STORAGE") {
                recognizedResult = UriUtils.uri2File(uri)?.let { CodeUtils.parseCode(it.absolutePath) }
                next()
            }
        }
    }

    private fun observeSelResult() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            scannerViewModel.toNext.collect {
                if (it) {
                    next()
                }
            }
        }
    }

    private fun selPhotoToScan() {
        PictureSelector.create(this).apply {
            setPictureStyle(PictureSelectorUtils.getPictureSelectorStyle())
            openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .imageSpanCount(3)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .isSingleDirectReturn(true)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia?>?) {
                        showLoading()
                        val uri = result?.get(0)?.path?.let { Uri.parse(it) }
                        recognizedResult = try {
                            val file = UriUtils.uri2File(uri)
                            CodeUtils.parseCode(file.absolutePath)
                        } catch (e: Exception) {
                            ld("catch exception")
                            e.printStackTrace()
                            CodeUtils.parseCode(
                                Glide.with(this@ScannerFragment).asBitmap().load(uri).submit().get()
                            )
                        }
                        LogUtils.d("ceui: recognizedResult from album is $recognizedResult")
                        if (recognizedResult.isNullOrBlank()) {
                            toast("未识别到二维码")
                            hideLoading()
                            return
                        }
                        scannerViewModel.toNext.value = true
                    }

                    override fun onCancel() {
                        showToastShort("取消选择")
                    }
                })
        }
    }

    /**
     * Example of the repeat check: a code accepted at t=0 is ignored at t=4000 because the hashes
     * match and 4000 < 10000, but accepted again at t=12000; the first scan always passes because
     * lastTimeInMills starts at 0.
     */
    open fun next() {
        // 如果是相同二维码，间隔十秒钟，低于十秒同二维码不进行业务跳转操作
        LogUtils.d("ceui: resHashCode = $resHashCode, recognizedResult = $recognizedResult, recognizedResult.hashCode() = ${recognizedResult?.hashCode() ?: 0}, " +
                "lastTimeInMills = $lastTimeInMills, System.currentTimeMillis() = ${System.currentTimeMillis()}")
        if ((recognizedResult?.hashCode() ?: 0) == resHashCode &&
            (System.currentTimeMillis() - lastTimeInMills) < SPACE_TIME) {
            LogUtils.d("ceui: already recognized")
            return
        }
        // Time and hash are recorded before parsing, so even an unparsable code blocks its own
        // repeats for SPACE_TIME; this matters because the camera callback fires for every decoded
        // frame.
        lastTimeInMills = System.currentTimeMillis()
        resHashCode = recognizedResult?.hashCode() ?: 0

        LogUtils.d("ceui: the recognized result from qr code is $recognizedResult")
        val beepManager = BeepManager(activity).apply {
            setPlayBeep(true)
            setVibrate(true)
        }
        beepManager.playBeepSoundAndVibrate()
        // Only text containing {"deviceSN": is handed to the JSON parser; any other text is
        // replaced by null, which leaves qrBean null and takes the waiting route.
        viewModel.qrBean = GsonUtils.fromJson(
            if (
                recognizedResult.isNullOrBlank() || !recognizedResult!!.contains("{\"deviceSN\":")
            ) null else recognizedResult, QRBean::class.java
        )
        LogUtils.d("ceui: the qrBean is ${viewModel.qrBean}")
        // Stored on the activity-scoped view model so that the fragments reached by navigation can
        // read the same QRBean.
        handleQrBeanResult(viewModel.qrBean)
    }

    private fun handleQrBeanResult(qrBean: QRBean?) {
        qrBean?.let {
            if (it.childId != null) {
                // 绑定设备
                ToastUtils.showShort("成功识别二维码")
                LogUtils.d("ceui: bind device, sn is ${it.deviceSN}, childId is ${it.childId}")
                findNavController().navigate(R.id.identityModifyBindDevice)
                // return@let only leaves the lambda; the null branch below is then skipped because
                // qrBean is non-null, and hideLoading still runs.
                return@let
            }
            // 激活设备
            tryToActiveDevice(it)
            // This plain return leaves the whole method and skips hideLoading, because
            // tryToActiveDevice shows the loading view and its callback or the ack receiver hides
            // it.
            return
        }
        qrBean ?: run {
            // 识别失败
            findNavController().navigate(
                R.id.waiting, null,
                navOptions {
                    // Popping the scanner inclusively means Back from the waiting screen does not
                    // reopen the camera.
                    popUpTo(R.id.scannerFragment) {
                        inclusive = true
                    }
                    launchSingleTop = true
                }
            )
        }
        // Reached only for the binding branch and the null branch.
        hideLoading()
    }

    private fun tryToActiveDevice(qrBean: QRBean) {
        LogUtils.d("ceui: active device, sn is ${qrBean.deviceSN}")
        showLoading()
        // The qr timestamp from the bean is sent back, with the current time used when the code
        // carried none; parentId identifies the user.
        val sqcMessage = SocketMessageQrCheck(
            "",
            "qrCheck",
            "",
            QrCheckMsg(UserToken.parentId, qrBean.tamp ?: System.currentTimeMillis())
        )
        // Published to a topic derived from the device SN; the callback reports whether the send
        // succeeded.
        ZlzpMqtt.sendMsg(MessageSubject.sendDeviceMsgBySN(qrBean.deviceSN), GsonUtils.toJson(sqcMessage)) {
            if (it) {
                // On success the loading view stays for SPACE_TIME unless the qrCheckAck broadcast
                // hides it first; the coroutine is tied to the view lifecycle, so it is cancelled
                // when the view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    delay(SPACE_TIME.toLong())
                    hideLoading()
                }
            } else {
                showToastShort("网络连接失败，请稍后再试！")
                hideLoading()
            }
        }
    }

    private fun initCameraScan() {
        mCameraScan = DefaultCameraScan(this, binding.previewView)
        // 创建解码配置类
        val decodeConfig = DecodeConfig()
        // Decoding covers two-dimensional formats, including inverted-luminance codes, over the
        // whole frame instead of a centred box.
        decodeConfig
            // 设置识别的类型，这里设置为识别二维码
            .setHints(DecodeFormatManager.TWO_DIMENSIONAL_HINTS)
            // 设置是否支持识别反色码
            .setSupportLuminanceInvert(true)
            // 设置识别区域比例
            .setAreaRectRatio(1.0f)
            // 设置识别区域是否全屏
            .setFullAreaScan(true)
        // 设置相机配置
        mCameraScan?.setNeedAutoZoom(false)
            ?.setNeedTouchZoom(true)
            ?.setAnalyzer(MultiFormatAnalyzer(decodeConfig))
            ?.setAnalyzeImage(true)
            ?.setOnScanResultCallback { result ->
                recognizedResult = result.text
                // Called for every decoded frame; next() is what keeps one code held in view from
                // firing repeatedly.
                next()
                true
            }
    }

    private fun startCamera() {
        checkPermission("android.permission.CAMERA") {
            // The camera starts only once the permission is granted.
            mCameraScan?.startCamera()
        }
    }

    /**
     * An inner class so that it can reach the fragment's navigation and loading helpers.
     */
    inner class QrCheckMessageReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent?.let {
                when (it.action) {
                    "message.qr.check" -> {
                        val msgType = it.getStringExtra("msgType")
                        val content = it.getStringExtra("content")
                        // Only qrCheckAck is acted on: "ok" opens child binding, any other content
                        // reports the code as expired and goes back, and other message types are
                        // ignored.
                        if ("qrCheckAck" == msgType) {
                            if ("ok" == content) {
                                hideLoading()
                                findNavController().navigate(R.id.action_scannerFragment_to_childBinding)
                            } else {
                                hideLoading()
                                showToastShort("二维码已失效！")
                                findNavController().navigateUp()
                            }
                        }
                    }
                }
            }
        }
    }
}
