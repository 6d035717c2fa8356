/*
 * Token, parent id and child id go straight to KVUtils on every read and write. userInfo and
 * currentChild are stored as Gson JSON behind an in-memory cache that fills on first read. Setting
 * currentChild also rewrites childId, so the two stay in step only through that setter.
 * devicesStatus lives in memory alone and is empty after a restart.
 */
package com.valvafen.lamp.mobile.data

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.valvafen.lamp.mobile.data.model.ChildInfoBean
import com.valvafen.lamp.mobile.data.model.UserInfoBean
import com.valvafen.mvvm.data.local.KVUtils

/**
 * The logged-in session, kept in KVUtils so it survives restarts.
 * Callers use both the property and the Java accessor forms (getChildId(), setToken(..)), so the
 * property accessors carry other JVM names and the accessor forms are declared as functions.
 */
object UserToken {
    /**
     * Storage keys; changing one leaves values saved under the old key unread.
     */
    private const val TOKEN_KEY = "user_token_key"
    private const val PARENT_ID_KEY = "user_parent_id_key"
    private const val CHILD_ID_KEY = "user_child_id_key"
    private const val USER_INFO_KEY = "user_info_key"
    private const val CURRENT_CHILD_KEY = "user_current_child_key"

    // 企业 id（占位值），替换接口地址中的 {enterpriseId}
    val enterpriseId: String = "1"

    @set:JvmName("putToken")
    var token: String
        get() = KVUtils.getInstance().getString(TOKEN_KEY, "") ?: ""
        set(value) = KVUtils.getInstance().putString(TOKEN_KEY, value)

    @set:JvmName("putParentId")
    var parentId: String
        get() = KVUtils.getInstance().getString(PARENT_ID_KEY, "") ?: ""
        set(value) = KVUtils.getInstance().putString(PARENT_ID_KEY, value)

    // 当前孩子的 id，随 currentChild 更新
    @get:JvmName("childIdValue")
    var childId: String
        get() = KVUtils.getInstance().getString(CHILD_ID_KEY, "") ?: ""
        set(value) = KVUtils.getInstance().putString(CHILD_ID_KEY, value)

    private var userInfoCache: UserInfoBean? = null
    @get:JvmName("userInfoValue")
    var userInfo: UserInfoBean?
        get() {
            // A null cache triggers a read, so with nothing stored every get goes back to KVUtils;
            // a stored value is parsed once and then served from the cache.
            if (userInfoCache == null) {
                userInfoCache = KVUtils.getInstance().getString(USER_INFO_KEY, null)
                    ?.let { GsonUtils.fromJson(it, UserInfoBean::class.java) }
            }
            return userInfoCache
        }
        set(value) {
            userInfoCache = value
            // Null clears both the cache and the stored JSON, so the next read stays null.
            if (value == null) KVUtils.getInstance().removeValueForKey(USER_INFO_KEY)
            else KVUtils.getInstance().putString(USER_INFO_KEY, GsonUtils.toJson(value))
        }

    private var currentChildCache: ChildInfoBean? = null
    @get:JvmName("currentChildValue")
    @set:JvmName("putCurrentChild")
    var currentChild: ChildInfoBean?
        get() {
            if (currentChildCache == null) {
                currentChildCache = KVUtils.getInstance().getString(CURRENT_CHILD_KEY, null)
                    ?.let { GsonUtils.fromJson(it, ChildInfoBean::class.java) }
            }
            return currentChildCache
        }
        set(value) {
            currentChildCache = value
            if (value == null) KVUtils.getInstance().removeValueForKey(CURRENT_CHILD_KEY)
            else KVUtils.getInstance().putString(CURRENT_CHILD_KEY, GsonUtils.toJson(value))
            // Keeps childId in sync: a null child, or one without an id, stores an empty childId.
            childId = value?.id ?: ""
        }

    // 当前孩子台灯的状态文字
    @get:JvmName("devicesStatusValue")
    @set:JvmName("putDevicesStatus")
    var devicesStatus: String = ""

    fun setToken(value: String) { token = value }
    fun setParentId(value: String) { parentId = value }
    fun getChildId(): String = childId
    fun getUserInfo(): UserInfoBean? = userInfo
    fun getCurrentChild(): ChildInfoBean? = currentChild
    fun setCurrentChild(value: ChildInfoBean?) { currentChild = value }
    fun getDevicesStatus(): String = devicesStatus
    fun setDevicesStatus(value: String) { devicesStatus = value }

    /**
     * Logged in means a token with at least one non-whitespace character.
     */
    fun isLogin(): Boolean = token.isNotBlank()

    // 没有选中孩子或孩子未绑定台灯
    fun isNoDevice(): Boolean {
        val child = currentChild
        // Example: a current child with a deviceId but a blank deviceCode counts as no device. The
        // toast shows whenever the result is true, so each call is also a prompt to the user.
        val noDevice = child == null || child.deviceId.isNullOrBlank() || child.deviceCode.isNullOrBlank()
        if (noDevice) ToastUtils.showShort("请先绑定台灯")
        return noDevice
    }
}
