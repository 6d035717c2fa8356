package com.valvafen.lamp.mobile.utils

import android.content.Context
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.data.UserToken
import com.valvafen.lamp.mobile.data.model.MessageBean
import com.valvafen.lamp.mobile.data.model.MessageShow
import com.valvafen.lamp.mobile.ui.message.MessageType

object MessageUtils {

    /**
     * 消息列表的显示内容；标题为空时按消息类型给出
     */
    fun convertMsgToShow(context: Context, item: MessageBean): MessageShow {
        val title = if (item.title.isNullOrBlank()) {
            when (item.msgType.toIntOrNull()) {
                MessageType.RECEIVE_WORK -> "作业提醒"
                MessageType.CHECK_WORK_REMIND -> "批改提醒"
                MessageType.UPDATE_REMIND -> "更新提醒"
                else -> "消息"
            }
        } else item.title
        return MessageShow(
            R.drawable.ic_logo,
            title,
            item.content ?: "",
            FormatUtils.getTimePastFromNow(context, item.inDate)
        )
    }

    /**
     * 台灯端授权请求的名称
     */
    fun getRequestName(type: Int): String = when (type) {
        1 -> "专注模式"
        2 -> "护眼模式"
        3 -> "坐姿检测"
        4 -> "禁用屏幕时段"
        else -> ""
    }

    // 当前家长在当前孩子处的称谓
    @get:JvmName("parentNameValue")
    val parentName: String
        get() = UserToken.currentChild?.relationName.takeUnless { it.isNullOrEmpty() } ?: "其他家长"

    fun getParentName(): String = parentName
}
