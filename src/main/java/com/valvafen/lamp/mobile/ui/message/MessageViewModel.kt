/*
 * Loads pages of messages from the repository in a coroutine, appends each non-empty page to an
 * in-memory list and publishes every result through LiveData. Mark-as-read and clear requests go
 * to the repository through handleApiCall.
 */
package com.valvafen.lamp.mobile.ui.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.valvafen.lamp.mobile.base.BaseViewModel
import com.valvafen.lamp.mobile.data.model.MessageBean
import com.valvafen.lamp.mobile.data.model.Response
import com.valvafen.lamp.mobile.data.repository.MessageRepository
import com.valvafen.lamp.mobile.http.Result
import com.valvafen.lamp.mobile.http.succeeded
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MessageViewModel @Inject constructor(private val rep: MessageRepository) : BaseViewModel(rep) {

    val messageListResult: MutableLiveData<Result<Response<List<MessageBean>>>> = MutableLiveData()
    /**
     * Default page for getMessageList when no page is given; the shown methods never change it.
     */
    var currPage: Int = 0
    /**
     * Collects every successful non-empty page in arrival order; the shown methods only add to it.
     */
    val msgList: MutableList<MessageBean> = mutableListOf()

    /**
     * 获取消息列表，成功时追加到 msgList
     */
    fun getMessageList(read: Int? = null, messageType: String? = null, currPage: Int = this.currPage, pageSize: Int = 20) {
        doSomeWithCoroutine {
            val result = rep.getMessageList(read, messageType, currPage, pageSize)
            LogUtils.d("ceui:get message list")
            if (result.succeeded) {
                with((result as Result.Success).data.data) {
                    if (!this.isNullOrEmpty()) {
                        msgList.addAll(this)
                        LogUtils.d("ceui: get message success.")
                    } else LogUtils.d("empty message list")
                }
            }
            // Posted for failures too, and after msgList is updated, so observers see the appended
            // list.
            messageListResult.postValue(result)
        }
    }

    /**
     * 阅读指定消息
     */
    fun markMsgRead(ids: MutableList<String>) = handleApiCall {
        rep.markMsgRead(ids)
    }

    /**
     * 阅读指定消息
     */
    fun markMsgRead(vararg ids: String) = handleApiCall {
        // Copies the vararg array into a mutable list to reuse the list-based repository call.
        rep.markMsgRead(ids.toMutableList())
    }

    /**
     * 清空消息
     */
    fun clearMsg() = handleApiCall { rep.clearMsg() }

}
