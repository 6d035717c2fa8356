/*
 * Shared base for the "mine" screens. It edits child and parent details and head photos, and it
 * binds or activates a desk lamp scanned from a QR code, working through the activity-scoped
 * MainViewModel. Each server call returns LiveData that is observed against viewLifecycleOwner, so
 * its result is handled only while the view exists. Activation sends an MQTT loginCheck, starts a
 * 5-second timeout in checkJob, and waits for a local "message.qr.check" broadcast that cancels
 * the timeout. After an "ok" reply it activates over HTTP. Success and repeat-bind results go to
 * the attention screen, and viewModel.qrBean is cleared only after a success.
 */
package com.valvafen.lamp.mobile.ui.mine.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.data.UserToken
import com.valvafen.lamp.mobile.data.message.MessageSubject
import com.valvafen.lamp.mobile.data.message.ZlzpMqtt
import com.valvafen.lamp.mobile.data.model.ChildAddBean
import com.valvafen.lamp.mobile.data.model.Photo
import com.valvafen.lamp.mobile.data.model.QrCheckMsg
import com.valvafen.lamp.mobile.data.model.ReqAddChild
import com.valvafen.lamp.mobile.data.model.ResBindDevice
import com.valvafen.lamp.mobile.data.model.SocketMessageQrCheck
import com.valvafen.lamp.mobile.ui.MainViewModel
import com.valvafen.lamp.mobile.ui.addwork.base.BaseLangFragment
import com.valvafen.lamp.mobile.ui.addwork.tools.toSuccessOrNull
import com.valvafen.lamp.mobile.ui.addwork.tools.toast
import com.valvafen.lamp.mobile.ui.addwork.tools.toastLong
import com.valvafen.lamp.mobile.ui.scanner.childfragment.Attention
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class BaseMineFragment : BaseLangFragment() {

    /**
     * Scoped to the host activity, so childInfoList, qrBean and userInfoBeanResult are shared with
     * sibling fragments; open so subclasses can override it.
     */
    open val viewModel: MainViewModel by activityViewModels()

    /**
     * Created in onCreate, so it exists before onResume first registers it; the same instance is
     * registered and unregistered.
     */
    private lateinit var loginCheckReceiver: LoginCheckReceiver

    /**
     * Timeout coroutine started by activeDevice; LoginCheckReceiver cancels it once an ack
     * arrives, otherwise it runs to its timeout toast.
     */
    var checkJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginCheckReceiver = LoginCheckReceiver()
    }

    override fun onResume() {
        super.onResume()
        // The receiver listens only between onResume and onPause, so an ack broadcast while the
        // fragment is paused never reaches it and the timeout job keeps running.
        LocalBroadcastManager.getInstance(activity as Context)
            .registerReceiver(loginCheckReceiver, IntentFilter("message.qr.check"))
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(activity as Context)
            .unregisterReceiver(loginCheckReceiver)
    }


    // 更新孩子信息
    fun updateChildInfo(reqAddChild: ReqAddChild) {

        // Everything runs only while a view exists, because the result observer below is bound to
        // viewLifecycleOwner.
        view?.let {
            // These returns are non-local (let is inline), so a missing list or a null entry at
            // MainViewModel.childItemPos ends updateChildInfo without any request.
            val mutableList = viewModel.childInfoList.value ?: return
            val childInfo = mutableList[MainViewModel.childItemPos] ?: return
            // Used as the prefix of the notification text sent to others, e.g. "其他家长修改了孩子昵称" when
            // the child has no relation name.
            val relationName = childInfo.relationName ?: "其他家长"

            if (view == null) return

            viewModel.editUserInfo(childInfo.id, reqAddChild)
                .observe(viewLifecycleOwner, Observer {
                    // On success a name change sends its message and leaves the screen, and a
                    // grade change sends another; when both are set, both messages go. Afterwards
                    // the cached entry is replaced by a copy that takes name, parentName, sex and
                    // grade from the response and keeps its other fields.
                    handleResult(it, true, success = {
                        if (reqAddChild.name != null) {
                            viewModel.sendMsg(
                                "updateGrade",
                                "$relationName" + "修改了孩子昵称",
                                childInfo.id
                            )
                            activity.onBackPressed()
                        }
                        if (reqAddChild.grade != null) {
                            viewModel.sendMsg(
                                "updateGrade",
                                "$relationName" + "修改孩子年级为${reqAddChild.gradeStr}",
                                childInfo.id
                            )
                        }
                        LogUtils.d(
                            "ceui: update child info",
                            "from ${mutableList[MainViewModel.childItemPos]}",
                            "to ${it.data}"
                        )

                        it.data?.let { data ->

                            mutableList[MainViewModel.childItemPos] =
                                mutableList[MainViewModel.childItemPos]?.copy(
                                    name = data.name,
                                    parentName = data.parentName,
                                    sex = data.sex,
                                    grade = data.grade
                                )
                        }

                        LogUtils.d("ceui: child info update success, relation name is $relationName")
                    }, error = {
                        LogUtils.d("ceui: child info update fail, relation name is $relationName")
                    })
                })
        }
    }
    // 更新孩子头像
    fun updateChildHeadPhoto(any: Any) {
        // Two chained requests: upload the file first, then attach the uploaded id and path to the
        // current child's record.
        viewModel.uploadFile(any).observe(viewLifecycleOwner, Observer {
            handleResult(it, true, success = { result ->
                result.data?.let { up ->
                    val photo = Photo(up.id, result.data!!.path)
                    // The child id is read from childItemPos; an empty string is sent if the list
                    // or entry is missing.
                    viewModel.editUserPhoto(viewModel.childInfoList.value?.get(MainViewModel.childItemPos)?.id ?:"", photo)
                        .observe(viewLifecycleOwner, Observer { response ->
                            handleResult(response, success = {
                                val childInfoList = viewModel.childInfoList.value
                                val relationName = childInfoList?.get(MainViewModel.childItemPos)?.relationName ?: "其他家长"
                                if (childInfoList != null) {
                                    // Here it is the edit-photo response, so the cached photo
                                    // comes from the server reply, not from the upload result.
                                    it.data?.let { data ->
                                        childInfoList[MainViewModel.childItemPos] =
                                            childInfoList[MainViewModel.childItemPos]?.copy(
                                                photo = data.photo
                                            )
                                    }
                                }
                                ToastUtils.cancel()
                                ToastUtils.showLong("头像更新成功")
                                viewModel.sendMsg(
                                    "updateGrade",
                                    "$relationName" + "修改了孩子头像",
                                    viewModel.childInfoList.value?.get(MainViewModel.childItemPos)?.id ?: ""
                                )
                                LogUtils.d("ceui: child head photo update success", "response is $it")
                            }, error = {
                                ToastUtils.cancel()
                                ToastUtils.showLong("头像更新失败，${it.message}")
                                LogUtils.d("ceui: child head photo update error, $it")
                            })
                        })
                }
                LogUtils.d("ceui: upload user head photo success, type is ${result.data?.javaClass}")
            }, error = {
                ToastUtils.cancel()
                ToastUtils.showLong("头像更新失败,${it.message}")
            })
        })
    }
    // 更新家长信息
    fun updateUserInfo(reqAddChild: ReqAddChild) {

        // The cached user name is changed in place before the request below and whatever its
        // outcome.
        val userInfo = viewModel.userInfoBeanResult.value

        if (userInfo != null) {
            handleResult(userInfo, success = {
                it.data?.name = reqAddChild.name.toString()
            })
        }

        // Called without a child id, unlike updateChildInfo, so it targets the parent record; on
        // success the screen closes.
        viewModel.editUserInfo(reqAddChild = reqAddChild)
            .observe(viewLifecycleOwner, Observer {
                handleResult(it, true, success = {

                    LogUtils.d("ceui: update user info to ${reqAddChild} success")
                    activity.onBackPressed()
                }, error = {

                    LogUtils.d("ceui: update user info to ${reqAddChild} error")
                })
            })
    }

    // 更新用户头像
    fun updateUserHeadPhoto(any: Any) {
        viewModel.uploadFile(any).observe(viewLifecycleOwner, Observer {
            // After the photo edit succeeds, a new observer on userInfoBeanResult copies the new
            // photo into each value it emits for as long as the view lives; every call adds
            // another such observer.
            handleResult(it, true, success = { up ->
                LogUtils.d("ceui: upload user head photo success, type is ${up.data?.javaClass}", "response is ${up.data}")
                up.data?.let { data ->
                    viewModel.editUserPhoto(photo = Photo(data.id, up.data!!.path)).observe(viewLifecycleOwner, Observer { p ->
                        handleResult(p, true, success = { response1 ->
                            ToastUtils.showLong("头像更新成功")
                            LogUtils.d("ceui: user head photo update success")
                            viewModel.userInfoBeanResult.observe(viewLifecycleOwner, Observer{ u ->
                                handleResult(u, success = {
                                    it.data?.photo = response1.data?.photo.toString()
                                })
                            })
                        }, error = { pit ->
                            ToastUtils.showLong("头像更新失败，${pit.message}")
                            LogUtils.d("ceui: user head photo update error, ${pit.message}")
                        })
                    })
                }
            }, error = {
                ToastUtils.showLong("头像更新失败，${it.message}")
                LogUtils.d("ceui: user head photo update error, ${it.message}")
            })
        })
    }

    // 绑定（激活）设备
    fun activeDevice() {
        // The loading indicator stays until an ack, the timeout or a send failure hides it.
        showLoading()
        // The subject is built from the scanned device SN (empty if qrBean is null), and the
        // payload carries the parent id; the callback flag reports whether the send succeeded.
        ZlzpMqtt.sendMsg(
            MessageSubject.sendDeviceMsgBySN(viewModel.qrBean?.deviceSN ?: ""),
            GsonUtils.toJson(
                SocketMessageQrCheck(
                    "",
                    "loginCheck", "",
                    QrCheckMsg(UserToken.parentId, 0)
                )
            )
        ) {
            if (it) {
                // 5秒内未收到台灯回执则提示超时
                checkJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    // 5000 ms; the job is launched in the view's lifecycle scope, so it is also
                    // cancelled when the view is destroyed.
                    delay(5000)
                    showToastShort("绑定超时，请确保台灯网络连接可用后再进行操作！")
                    hideLoading()
                }
            } else {
                // No timeout job is started when the send fails, so the loading indicator is
                // hidden right here.
                showToastShort("绑定失败，请检查您的网络!")
                hideLoading()
            }
        }
    }

    /**
     * Inner so it can call the fragment's loading, toast and activation methods directly.
     */
    inner class LoginCheckReceiver : BroadcastReceiver() {

        override fun onReceive(content: Context, intent: Intent?) {
            if (intent?.action == "message.qr.check") {
                val msgType = intent.getStringExtra("msgType")
                // This local string shadows the Context parameter of the same name.
                val content = intent.getStringExtra("content")
                // Other message types are ignored, leaving loading and checkJob untouched.
                if ("loginCheckAck" == msgType) {
                    hideLoading()
                    // Only the exact reply "ok" moves on to HTTP activation; any other content,
                    // even null, is shown as the toast text.
                    if (content == "ok") {
                        activeDeviceByHttp()
                    } else {
                        showToastShort(content)
                    }
                    // Cancelled after either outcome, so the timeout toast cannot follow a real
                    // reply.
                    checkJob?.cancel()
                }
            }
        }

    }


    // 通过http接口绑定（激活）设备
    fun activeDeviceByHttp() {
        val qrBean = viewModel.qrBean

        // Without scan data it only logs; loading was already hidden by the receiver, so the user
        // sees nothing.
        if (qrBean == null) {
            LogUtils.e(
                "ceui: active device error, child id is null. ",
                "tip: qrBean is null, check result get from qr code."
            )
            return
        }

        // A missing grade code or child id is sent as an empty string; the SN is passed unchanged.
        val gradeCode = qrBean.gradeCode ?: ""
        val sn = qrBean.deviceSN;
        val childId = qrBean.childId ?: ""
        // Activation leads to a user-info refresh, and only a successful refreshed value finishes
        // the flow. The child id comes from the qrBean captured above, because activeOrBindSuccess
        // clears viewModel.qrBean.
        viewModel.activeDevice(gradeCode, sn, childId).observe(viewLifecycleOwner, Observer { pr ->
            handleResult(pr, true, success = {
                viewModel.updateUserInfo()
                viewModel.userInfoBeanResult.observe(viewLifecycleOwner, Observer { bi ->
                    handleResult(bi, true, success = {
                        // 更改当前孩子

                        activeOrBindSuccess(qrBean.childId ?: "")

                        LogUtils.d("ceui: device active success")
                        // 重置临时孩子信息
                        viewModel.tempChild = ChildAddBean("")
                    }, error = { ue ->
                        ToastUtils.showLong("设备激活失败：${ue.message}")
                    })
                })
            }, error = {  pe ->
                // 202007：重复绑定
                if (pe.code == 202007) {
                    // Code 202007 (repeat binding) goes to the attention screen in its error
                    // state; other codes only show a toast and stay.
                    activeOrBindError()
                    LogUtils.d("ceui: device active error with repeat bind")
                } else {
                    LogUtils.e("ceui: device active error")
                    ToastUtils.showLong("设备激活失败：${pe.message}")
                }
            })
        })
    }

    /**
     * 绑定设备
     */
    fun bindDevice() {
        showLoading()
        // Binding needs a successfully loaded user info with data; otherwise the last run block
        // reports empty user info.
        val result = viewModel.userInfoBeanResult.value?.toSuccessOrNull()?.data

        result?.also {
            // The parent name comes from the nested data inside the user-info data and may be
            // null.
            val parentName = it.data?.name
            val qrBean = viewModel.qrBean

            // The runCatching block turns a null qrBean (checkNotNull throws) into null, which
            // leads to the "bind data error" branch. A null childId or gradeCode instead shows its
            // own toast and returns from bindDevice entirely, so that run branch does not execute.
            // In both of these paths the loading indicator shown above is hidden.
            runCatching {
                checkNotNull(qrBean)
                if (qrBean.childId == null || qrBean.gradeCode == null) {
                    toast("选择数据异常，请返回重试！")
                    hideLoading()
                    return
                }
                // Unlike activeDeviceByHttp, the success path reads the child id from
                // viewModel.qrBean when the refreshed user info arrives, so it is empty if qrBean
                // was cleared by then.
                ResBindDevice(qrBean.childId!!, parentName, qrBean.gradeCode)
            }.getOrNull()?.also { device ->
                viewModel.bindDevice(UserToken.parentId, device)
                    .observeResult(success = {
                        viewModel.updateUserInfo()
                        viewModel.userInfoBeanResult.observeResult(success = { result ->
                            val childId = viewModel.qrBean?.childId ?: ""
                            activeOrBindSuccess(childId)
                            LogUtils.d("ceui: device bind success")
                        }, error = { ue ->
                            LogUtils.dTag(TAG, "bindDevice: bind error, ${ue.message}")
                            ToastUtils.showLong("设备关注失败：${ue.message}")
                        })
                    }, error = { pe ->
                        if (pe.code == 202007) {
                            // Same repeat-binding code as in activation, leading to the same error
                            // screen.
                            activeOrBindError()
                            LogUtils.d("ceui: device bind error with repeat bind")
                        } else {
                            LogUtils.e("ceui: device bind error")
                            toastLong("关注失败：${pe.message}")
                        }
                    })
            } ?: run {
                // Also reached if anything else in the runCatching block throws, since runCatching
                // catches every exception from it.
                toast("绑定数据处理异常，请重新扫码绑定")
                hideLoading()
                LogUtils.e(
                    "ceui: bind device error, child id is null. ",
                    "tip: when child id which got from qr is null, we should active device instead of bind device."
                )
            }
        } ?: run {
            // Covers user info that has not been loaded or is not a success result.
            ToastUtils.showLong("关注失败，用户信息为空")
            hideLoading()
            LogUtils.dTag(TAG, "bindDevice: bind error, user info is empty")
        }
    }

    /**
     * 激活或绑定成功之后
     */
    private fun activeOrBindSuccess(childId: String) {
        // A shared field, not per fragment, so every screen reading the current child sees the new
        // or activated child.
        MainViewModel.currentChildId = childId
        hideLoading()
        LogUtils.d("ceui: current child id modify to $childId")
        // The attention screen gets its success state through the bundle argument.
        findNavController().navigate(R.id.attention, bundleOf(Attention.ATTENTION_STATE to Attention.ATTENTION_SUCCESS))
        // Cleared after navigating, so another bind or activation needs a fresh scan.
        viewModel.qrBean = null
    }

    private fun activeOrBindError() {
        hideLoading()
        // Unlike success, qrBean is kept, so the scanned data stays available after a repeat-bind
        // error.
        findNavController().navigate(R.id.attention, bundleOf(Attention.ATTENTION_STATE to Attention.ATTENTION_ERROR))
    }

    override fun showToastShort(msg: String?) {
        // Cancelling first makes a new message replace the one on screen instead of waiting behind
        // it.
        ToastUtils.cancel()
        ToastUtils.showShort(msg)
    }

    override fun showToastLong(msg: String?) {
        // Same replace-rather-than-queue behaviour for long toasts.
        ToastUtils.cancel()
        ToastUtils.showLong(msg)
    }

}
