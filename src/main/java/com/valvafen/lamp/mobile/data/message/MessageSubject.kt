/*
 * Builds MQTT topic strings from ids; deviceMsg is recomputed from the stored parent id on every
 * read, so it is empty until one is saved.
 */
package com.valvafen.lamp.mobile.data.message

import com.valvafen.lamp.mobile.data.UserToken

/**
 * MQTT topics: this app listens on lamp/parent/<parentId>; a child's lamp on
 * lamp/device/<childId>; a lamp not yet bound to a child on lamp/sn/<sn>.
 */
object MessageSubject {
    var isSubscribeMsg = false

    // 本机订阅的主题，未登录时为空
    val deviceMsg: String
        get() = UserToken.parentId.let { if (it.isBlank()) "" else "lamp/parent/$it" }

    fun sendDeviceMsg(childId: String): String = "lamp/device/$childId"

    fun sendDeviceMsgBySN(sn: String): String = "lamp/sn/$sn"
}
