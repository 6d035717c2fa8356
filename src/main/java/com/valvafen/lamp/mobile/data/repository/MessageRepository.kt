package com.valvafen.lamp.mobile.data.repository

import com.blankj.utilcode.util.LogUtils
import com.valvafen.lamp.mobile.base.BaseRepository
import com.valvafen.lamp.mobile.data.ApiService
import javax.inject.Inject

class MessageRepository@Inject constructor(private val apiService: ApiService) : BaseRepository() {

    /**
     * <pre>
    参数名	含义	位置	类型	必填	示例	备注
    read	获取消息状态	query	integer	false
    messageType	消息类型	query	string	false
    currPage	页数	query	integer	false
    pageSize	每页条数	query	integer	false
     * </pre>
     */
    suspend fun getMessageList(
        read: Int? = null,
        messageType: String? = null,
        currPage: Int = 0,
        pageSize: Int = 20
    ) = safeApiCall {
        LogUtils.d("ceui:get message list")
        apiService.getMessageList(read, messageType, currPage, pageSize)
    }

    suspend fun markMsgRead(ids: List<String>) = safeApiCall {
        apiService.markMsgRead(ids)
    }

    suspend fun clearMsg()= safeApiCall {
        apiService.clearMessage()
    }
}
