/*
 * Holds the main screen's state for a signed-in parent: the child list, grade and caller-identity
 * labels, device status, help contact text and device messaging, all fetched through
 * MainRepository. Most requests either post a Loading value and then the repository Result into a
 * MutableLiveData field, or are wrapped by handleApiCall and returned to the caller. getUserInfo
 * fills childInfoList and childInfoMap. The grade helpers then read childInfoList at the shared
 * childItemPos index. getGradeList must run before clearGradeSelStatus or updateGradeSelectStatus
 * can find anything in gradeSectionLabelList.
 */
package com.valvafen.lamp.mobile.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.base.BaseViewModel
import com.valvafen.lamp.mobile.data.UserToken
import com.valvafen.lamp.mobile.data.message.MessageSubject
import com.valvafen.lamp.mobile.data.message.OnMessageListener
import com.valvafen.lamp.mobile.data.model.CallEditBean
import com.valvafen.lamp.mobile.data.model.ChildAddBean
import com.valvafen.lamp.mobile.data.model.ChildInfoBean
import com.valvafen.lamp.mobile.data.model.GradeSection
import com.valvafen.lamp.mobile.data.model.LabelBean
import com.valvafen.lamp.mobile.data.model.Photo
import com.valvafen.lamp.mobile.data.model.QRBean
import com.valvafen.lamp.mobile.data.model.ReqAddChild
import com.valvafen.lamp.mobile.data.model.ReqSendMsg
import com.valvafen.lamp.mobile.data.model.ResBindDevice
import com.valvafen.lamp.mobile.data.model.Response
import com.valvafen.lamp.mobile.data.model.UserInfoBean
import com.valvafen.lamp.mobile.data.repository.MainRepository
import com.valvafen.lamp.mobile.http.Result
import com.valvafen.lamp.mobile.http.Result.Loading
import com.valvafen.lamp.mobile.http.fail
import com.valvafen.lamp.mobile.http.message
import com.valvafen.lamp.mobile.http.succeeded
import com.valvafen.lamp.mobile.ui.addwork.tools.toErrorOrNull
import com.valvafen.lamp.mobile.ui.addwork.tools.toSuccessOrNull
import com.valvafen.lamp.mobile.ui.addwork.tools.toast
import com.valvafen.lamp.mobile.utils.DialogUtils
import com.valvafen.mvvm.data.local.KVUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@HiltViewModel
class MainViewModel @Inject constructor(
    internal val repository: MainRepository,
) :
    BaseViewModel(repository) {
    /**
     * Companion members are shared by every instance of this view model, so the selected index and
     * stored child id outlive any single screen.
     */
    companion object {
        const val CURRENT_CHILD_POS = "currentChildPos"

        var childItemPos: Int = 0

        /**
         * Persists the selected child's id through KVUtils under the CURRENT_CHILD_POS key,
         * reading back an empty string when nothing has been stored.
         */
        var currentChildId: String
            get() = KVUtils.getInstance().getString(CURRENT_CHILD_POS, "")
            set(value) = KVUtils.getInstance().putString(CURRENT_CHILD_POS, value)
    }

    var apkDownloadStatus = 0
    var nickname: String? = null
    var qrBean: QRBean? = null

    val gradeSectionLabelList = mutableListOf<GradeSection>()
    val gradeSectionLabelListResult = MutableLiveData<Result<Response<List<LabelBean>>>>()

    var tempChild: ChildAddBean = ChildAddBean(name = "")

    val parentsCallLabelMutableList = mutableListOf<LabelBean>()
    val parentsCallLabelListResult = MutableLiveData<Result<Response<List<LabelBean>>>>()

    val userInfoBeanResult = MutableLiveData<Result<Response<UserInfoBean>>>()

    val childInfoList = MutableLiveData<MutableList<ChildInfoBean?>>()

    val childInfoMap = MutableLiveData<MutableMap<String, ChildInfoBean>>()

    val bindUserList = MutableLiveData<Result<Response<List<UserInfoBean>>>>()

    /**
     * Loaded once from application resources when the view model is created, not per request.
     */
    val deviceStatus =
        Utils.getApp().applicationContext.resources.getStringArray(R.array.device_state)
    val deviceStatusResult = MutableLiveData<Result<Response<String>>>()

    fun getDeviceStatus(deviceId: String, childId: String) {
        // Both ids are required, and an empty one stops the request with a toast before any
        // network call.
        if (childId.isEmpty() || deviceId.isEmpty()) {
            toast("当前用户数据异常，请重新登陆")
            return
        }
        doSomeWithCoroutine {
            // The repository takes childId first, the reverse of this method's parameter order.
            deviceStatusResult.postValue(repository.getDeviceStatus(childId, deviceId))
        }
    }

     fun getDeviceState(deviceId: String): LiveData<Result<Response<String>>> = handleApiCall {
         repository.getDeviceStatus(UserToken.childId,deviceId)
    }

    fun checkUpdate(mobile: String) = handleApiCall(false) {
        repository.checkUpdate(mobile)
    }

    suspend fun downloadFile(url: String) = repository.downloadFile(url)
    fun getConfigurations(key: String) = handleApiCall(false) {
        repository.getConfigurations(key)
    }

    val helpContentLiveData = MutableLiveData<String>()
    fun getTelAndTime() {
        val value = helpContentLiveData.value
        // Runs only when no help text is cached yet, so later calls reuse the first successful
        // result.
        if (value.isNullOrEmpty()) {
            viewModelScope.launch(Dispatchers.IO) {
                // Both lookups start before either is awaited, so the two requests run
                // concurrently.
                val tel = async {
                    this@MainViewModel.tel()
                }
                val time = async {
                    this@MainViewModel.time()
                }

                val telResult = tel.await()
                val timeResult = time.await()
                // Help text is posted only when both calls succeed. Otherwise the phone-number
                // failure is toasted in preference to the time failure, and a result that neither
                // succeeded nor failed shows nothing.
                if (telResult.succeeded && timeResult.succeeded) {
                    helpContentLiveData.postValue(
                        Utils.getApp().getString(
                            R.string.help_content,
                            telResult.toSuccessOrNull()?.data?.data?.value,
                            timeResult.toSuccessOrNull()?.data?.data?.value
                        )
                    )
                } else if (telResult.fail) {
                    val message = telResult.toErrorOrNull()?.message
                    toast(message ?: "客服电话获取异常")
                } else if (timeResult.fail) {
                    val message = timeResult.toErrorOrNull()?.message
                    toast(message ?: "客服联系方式获取失败")
                }
            }
        }

    }

    //好友分享列表
    fun getShareList() = handleApiCall(true) {
        repository.getShareList()
    }


    fun changeCurrentChildNickName(childName: String) {
        childInfoList.value?.let { childInfoList ->
            LogUtils.d("ceui: this(pos = $childItemPos) child's nickname will chang to $childName")
            // Replaces the entry in place with a copy carrying the new name. Because the list
            // itself is mutated rather than posted, observers of childInfoList are not notified.
            // childItemPos must be a valid index.
            childInfoList[childItemPos] = childInfoList[childItemPos]?.copy(name = childName)
        }
    }

    fun getGradeList() {
        viewModelScope.launch(Dispatchers.IO) {
            gradeSectionLabelListResult.postValue(Loading)
            val mlist = mutableListOf<GradeSection>()
            // Fetches the top-level grade labels first, and their children are fetched per parent
            // below.
            val labelListResult = repository.getLabelList(parentCode = "1001")
            if (labelListResult.succeeded) {
                val listLabel = labelListResult.toSuccessOrNull()?.data?.data ?: emptyList()
                // One async child request is started per parent label so they run in parallel.
                // They are awaited in parent order so the flat list stays grouped.
                val listLabelResult = listLabel.map {
                    async {
                        this@MainViewModel.childLabelList(it)
                    }
                }
                // Builds a header entry followed by its children for each parent. For example,
                // parents P1 with children a and b and P2 with child c give [P1 header, a, b, P2
                // header, c].
                listLabel.indices.forEach { parentIndex ->
                    mlist.add(GradeSection(true, listLabel[parentIndex]))
                    val result = listLabelResult[parentIndex].await() //Result<Response<List<LabelBean>>>
                    if (result.succeeded) {
                        result.toSuccessOrNull()?.data?.data?.forEach {
                            mlist.add(GradeSection(false, it))
                        }
                    } else {
                        LogUtils.e("ceui: get grade list error.")
                        ToastUtils.cancel()
                        ToastUtils.showShort("年级数据请求异常")
                        // Any failed child request ends the coroutine here, so
                        // gradeSectionLabelList keeps its previous contents and no final result
                        // follows the Loading value.
                        return@launch
                    }
                }
            }
            // Both branches leave the list equal to mlist. If the parent request failed, mlist is
            // empty and the list ends up cleared.
            if (gradeSectionLabelList.isEmpty()) {
                gradeSectionLabelList.addAll(mlist)
            } else {
                gradeSectionLabelList.clear()
                gradeSectionLabelList.addAll(mlist)
            }
            gradeSectionLabelListResult.postValue(labelListResult)
        }
    }

    fun clearGradeSelStatus() {
        for (i in 0..gradeSectionLabelList.size - 1) {
            val curGradeSection = gradeSectionLabelList[i]
            // Only non-header entries that hold a LabelBean can carry selection, so headers are
            // skipped.
            if (!curGradeSection.isHeader
                && curGradeSection.`object` is LabelBean
                && (curGradeSection.`object` as LabelBean).isSelected
            ) {
                (curGradeSection.`object` as LabelBean).isSelected = false
            }
        }
    }

    fun updateGradeSelectStatus() {
        // Reads the current child's grade at childItemPos and shares it with DialogUtils for the
        // grade picker.
        val curChildGrade = childInfoList.value?.get(childItemPos)?.grade
        DialogUtils.selectedGradeLabel = curChildGrade
        for (i in 0..gradeSectionLabelList.size - 1) {
            val curGradeSection = gradeSectionLabelList[i]
            if (!curGradeSection.isHeader
                && curGradeSection.`object` is LabelBean
                && (curGradeSection.`object` as LabelBean).isSelected
            ) {
                (curGradeSection.`object` as LabelBean).isSelected = false
            }
            // Records the index of the entry whose code matches the child's grade. With [header,
            // g1, g2, header, g3] and a grade equal to g3's code, selectedPos becomes 4. If
            // nothing matches, selectedPos keeps its earlier value.
            if (ObjectUtils.equals(
                    DialogUtils.selectedGradeLabel?.code,
                    (curGradeSection.`object` as LabelBean).code
                )
            ) {
                DialogUtils.selectedPos = i
            }
        }

        // Marks only the entry at selectedPos as selected after the loop above has cleared all
        // others, and only if that entry is not a header.
        if (!gradeSectionLabelList[DialogUtils.selectedPos].isHeader
            && gradeSectionLabelList[DialogUtils.selectedPos].`object` is LabelBean
        ) {
            (gradeSectionLabelList[DialogUtils.selectedPos].`object` as LabelBean).isSelected = true
        } else {
            LogUtils.d("ceui: update grade select status error")
        }
    }

    fun addChild(reqAddChild: ReqAddChild) = handleApiCall {
        repository.addChild(reqAddChild)
    }

    fun activeDevice(
        gradeCode: String = "",
        deviceCode: String,
        childId: String,
    ) = handleApiCall {
        repository.activeDevice(gradeCode, deviceCode, childId)
    }

    fun bindDevice(parentId: String, resBindDevice: ResBindDevice) = handleApiCall {
        repository.bindDevice(parentId, resBindDevice)
    }

    fun unbindDevice(childId: String, deviceCode: String) = handleApiCall {
        repository.unbindDevice(childId, deviceCode)
    }

    //LabelResult
    //Result<Response<List<LabelBean>>>
    fun getParentsCallLabelList() {
        doSomeWithCoroutine {
            // Loading is posted before the request, and the raw result is posted before the local
            // label list is filled.
            parentsCallLabelListResult.postValue(Loading)
            val result = repository.getLabelList(parentCode = "1004")
            parentsCallLabelListResult.postValue(result)
            if (result.succeeded) {
                result.toSuccessOrNull()?.data?.data?.let {
                    // Adds the fetched labels to the existing list without clearing it first.
                    parentsCallLabelMutableList.addAll(it)
                }
            } else {
                LogUtils.e("ceui: get parents call list error.")
                ToastUtils.showShort("身份数据请求异常")
            }
        }
    }

    fun getIdentityList() = handleApiCall {
        repository.getLabelList(parentCode = "1004")
    }

    //UserInfoResult
    //Result<Response<UserInfoBean>
    fun getUserInfo() {
        doSomeWithCoroutine {
            // The local of the same name is not yet declared here, so this posts to the field.
            userInfoBeanResult.postValue(Loading)
            val userInfoBeanResult = repository.getUserInfo()
            // The cached user in UserToken is replaced only when the request succeeded and the
            // response code is 0.
            if (userInfoBeanResult is Result.Success && userInfoBeanResult.data.code == 0) {
                UserToken.userInfo = userInfoBeanResult.data.data
            }
            if (userInfoBeanResult.succeeded) {
                // A null child list becomes an empty list; the copy keeps later edits from altering
                // the response object.
                val childList: MutableList<ChildInfoBean?> =
                    (userInfoBeanResult.toSuccessOrNull()?.data?.data?.childList ?: emptyList())
                        .toMutableList()
                childInfoList.postValue(childList)

                // Keyed by child id, so a later child with a repeated id overwrites an earlier
                // one.
                childInfoMap.postValue(mutableMapOf<String, ChildInfoBean>().apply {
                    userInfoBeanResult.toSuccessOrNull()?.data?.data?.childList?.forEach {
                        this.put(it.id, it)
                    }
                })
                // Checks the freshly built list, since childInfoList was only posted and its value
                // may still be the previous list here.
                if (childList.isEmpty()) {
                    // With no children left, the stored current child id and object are reset.
                    UserToken.childId = ""
                    UserToken.currentChild = null
                }
            }
            // The qualifier is needed because the local val shadows the field. The full result is
            // posted last, after the child list and map.
            this@MainViewModel.userInfoBeanResult.postValue(userInfoBeanResult)
        }
    }

    fun updateUserInfo() {
        // getUserInfo posts Loading again at its start, so observers may see Loading twice.
        userInfoBeanResult.postValue(Loading)
        getUserInfo()
    }

    //当前孩子在列表中的位置，不存在时返回 -1
    fun getCurrChildPos(): Int {
        childInfoList.value?.let { list ->
            list.indices.forEach {
                // Returns the index of the first child whose id equals the stored currentChildId.
                // With ids [a, b, c] and stored id b, it returns 1. A null list or no match gives
                // -1.
                if (list[it]?.id == currentChildId) return it
            }
            return -1
        }
        return -1
    }

    fun checkChildItemPos(action: () -> Unit) {
        // A value of -1 means no child is selected, and the action is skipped with a debug log.
        if (childItemPos == -1) {
            LogUtils.dTag(TAG, "checkChildItemPos: click when child Item pos = -1")
            return
        }
        action()
    }

    //绑定用户列表
    fun getBindUserList(childId: String) {
        doSomeWithCoroutine {
            bindUserList.postValue(Loading)
            val result = repository.getBindUserList(childId)
            bindUserList.postValue(result)
        }
    }

    fun clearParentsCallLabelMutableListSelectState() {
        // Clears selection on every caller-identity label in place, without posting anything.
        for (label in parentsCallLabelMutableList) {
            label.isSelected = false
        }
    }

    fun uploadFile(any: Any) = handleApiCall {
        repository.uploadFile(any)
    }

    fun editUserInfo(childId: String? = "", reqAddChild: ReqAddChild) = handleApiCall {
        repository.editUserInfo(childId, reqAddChild)
    }

    fun editUserPhoto(childId: String = "", photo: Photo) = handleApiCall {
        repository.editUserPhoto(childId, photo)

    }

    fun editParentCall(childId: String?, callEditBean: CallEditBean) = handleApiCall {
        // A null child id is sent to the repository as an empty string.
        repository.editParentCall(childId ?: "", callEditBean)
    }

    fun deleteChild(childId: String) = handleApiCall {
        repository.deleteChild(childId)
    }

    fun unsubscribeChild(childId: String) = handleApiCall {
        repository.unfollowChild(childId)
    }

    fun subscribeMsg(listener: OnMessageListener) {
        // Always subscribes on the device message topic, delegating to the base class overload.
        subscribeMsg(topic = MessageSubject.deviceMsg, listener)
    }

    /**
     * The child id is used both as the receiverId and to build the topic.
     */
    fun sendMsg(msgType: String, msg: String, childId: String = UserToken.childId) {
        // Fire-and-forget: the send result is discarded, unlike sendHttpMsg, which returns it
        // through handleApiCall. The default childId is read from UserToken at call time.
        doSomeWithCoroutine {
            val reqSendMsg = ReqSendMsg(
                receiverId = childId,
                topic = MessageSubject.sendDeviceMsg(childId),
                msgType = msgType,
                content = msg
            )
            repository.sendMsgToDevice(reqSendMsg)
        }
    }

    fun sendHttpMsg(msgType: String, msg: String, childId: String = UserToken.childId) =
        handleApiCall {
            // Builds the same request as sendMsg, so the two differ only in how the result reaches
            // the caller.
            val reqSendMsg = ReqSendMsg(
                receiverId = childId,
                topic = MessageSubject.sendDeviceMsg(childId),
                msgType = msgType,
                content = msg
            )
            repository.sendMsgToDevice(reqSendMsg)
        }


}
