/*
 * Passes device-status reads, device-status edits and message sends to the injected ApiService,
 * forwarding the arguments unchanged. Each suspend method wraps its call in BaseRepository's
 * safeApiCall and returns its result, so callers must run them in a coroutine.
 */
package com.valvafen.lamp.mobile.data.repository

import com.valvafen.lamp.mobile.base.BaseRepository
import com.valvafen.lamp.mobile.data.ApiService
import com.valvafen.lamp.mobile.data.model.DeviceStatusBean
import com.valvafen.lamp.mobile.data.model.ReqSendMsg

import javax.inject.Inject

class DeviceManageRepository @Inject constructor(
  private  val apiService: ApiService
) : BaseRepository() {

  /***
   * 查询设备状态
   */
  suspend fun getDevicesStatus(childId: String) =
    safeApiCall {  apiService.getDeviceStatus(childId) }

  /***
   * 修改设备状态
   */
  suspend fun editDevicesStatus(childId: String, deviceStatusBean: DeviceStatusBean) =
    safeApiCall { apiService.editDeviceStatus(childId, deviceStatusBean) }

  /***
   * 发送消息
   */
  suspend fun sendMsg(msg: ReqSendMsg) =
    safeApiCall { apiService.sendMessage(msg) }
}
