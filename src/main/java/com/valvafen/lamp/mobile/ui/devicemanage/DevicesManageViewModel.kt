/*
 * Holds editing state for one child's device settings and runs repository calls in coroutines,
 * publishing results through LiveData. childId must be set before getDevicesStatus or
 * editDevicesStatus, since both read it when they run. Loads go to deviceStatusResult and edits go
 * to editDeviceStatusResult, while sendHttpMessage returns its own LiveData.
 */
package com.valvafen.lamp.mobile.ui.devicemanage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valvafen.lamp.mobile.base.BaseViewModel
import com.valvafen.lamp.mobile.data.model.DeviceStatusBean
import com.valvafen.lamp.mobile.data.model.ReqSendMsg
import com.valvafen.lamp.mobile.data.model.Response
import com.valvafen.lamp.mobile.data.repository.DeviceManageRepository
import com.valvafen.lamp.mobile.http.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DevicesManageViewModel @Inject constructor(
    private val deviceManageRepository: DeviceManageRepository
): BaseViewModel() {
    var sendEditRequest: Boolean = false
    var childId: String = ""
    var name: String = ""
    var deviceStatusBean: DeviceStatusBean = DeviceStatusBean()
    /**
     * Zero-padded picker labels, for example 5 becomes "05", built on first access.
     */
    val hours: List<String> by lazy { (0..23).map { if (it < 10) "0$it" else "$it" } }
    val minutes: List<String> by lazy { (0..59).map { if (it < 10) "0$it" else "$it" } }

    // 开始时间和结束时间的初始值，格式为 Pair<小时, 分钟>
    var startTime: Pair<Int, Int> = Pair(21, 30)
    var endTime: Pair<Int, Int> = Pair(8, 0)
    val deviceStatusResult = MutableLiveData<Result<Response<DeviceStatusBean>>>()
    val editDeviceStatusResult = MutableLiveData<Result<Response<DeviceStatusBean>>>()

    fun getDevicesStatus(){
        doSomeWithCoroutine {
            deviceStatusResult.postValue(deviceManageRepository.getDevicesStatus(childId))
        }
    }

    fun editDevicesStatus(bean: DeviceStatusBean){
        doSomeWithCoroutine {
            // Loading is posted first so observers can show progress, but rapid successive
            // postValue calls may merge, leaving only the result visible.
            editDeviceStatusResult.postValue(Result.Loading)
            editDeviceStatusResult.postValue(deviceManageRepository.editDevicesStatus(childId, bean))
        }
    }

    fun sendHttpMessage(msg: ReqSendMsg): LiveData<Result<Response<String>>> = handleApiCall {
        deviceManageRepository.sendMsg(msg)
    }

}
