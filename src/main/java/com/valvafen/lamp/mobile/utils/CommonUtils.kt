/*
 * Small helpers: clearing view references held by the input method manager, a random number, a
 * numeric code from the Android ID, and a child's device code.
 */
package com.valvafen.lamp.mobile.utils

import android.content.Context
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.valvafen.lamp.mobile.data.UserToken

import java.lang.reflect.Field

import kotlin.random.Random

object CommonUtils {
    fun fixInputMethodManagerLeak(context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val arr = arrayOf("mCurRootView", "mServedView", "mNextServedView")
        var temp: Any?
        var field: Field
        var isAccessible: Boolean
        for (i in arr.indices) {
            val param = arr[i]
            try {
                // Fields are looked up by name; a missing field throws and is only logged, so the
                // loop goes on.
                field = imm.javaClass.getDeclaredField(param)
                isAccessible = field.isAccessible
                if (!isAccessible) {
                    field.isAccessible = true
                }
                temp = field.get(imm)
                if (temp != null && temp is View) {
                    // 持有的View属于其他界面时不处理，直接退出
                    if (temp.context != context) {
                        // The break also skips the remaining field names, not only this one.
                        break
                    }
                    field[imm] = null
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun getRandom(): Int = Random.nextInt(0, 999999)

    fun getImeiCode(context: Context): Int {
        //设备唯一标识码
        val deviceCode =
            Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val code0Int = deviceCode.hashCode()
        var code0Int7: Int
        // Hashes longer than nine characters keep their first eight, sign included: 1234567890
        // gives 12345678, and -1234567890 gives -1234567.
        if (code0Int.toString().length > 9) {
            code0Int7 = code0Int.toString().substring(0, 8).toInt()
        } else {
            code0Int7 = code0Int
        }
        return code0Int7
    }

    /**
     * 获取小孩的SN code
     */
    fun getChildSnCode(id: String): String {
        // A null user info returns "", but a null child list throws.
        UserToken.userInfo?.childList!!.forEach {
            if (it.id == id) {
                return it.deviceCode!!
            }
        }
        return ""
    }
}
