/*
 * Backs a login screen by holding the phone number in mobile, running a resend countdown published
 * through countDownSecond, and turning three LoginRepository requests into LiveData of Result
 * through handleApiCall. Set mobile before calling sendVerificationCode or codeLogin, because both
 * pass it to the repository.
 */
package com.valvafen.lamp.mobile.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valvafen.lamp.mobile.base.BaseViewModel
import com.valvafen.lamp.mobile.data.model.LoginBean
import com.valvafen.lamp.mobile.data.model.Response
import com.valvafen.lamp.mobile.data.repository.LoginRepository
import com.valvafen.lamp.mobile.http.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val rep: LoginRepository
) : BaseViewModel(rep) {
    private val total: Int = 60
    val countDownSecond: MutableLiveData<String> = MutableLiveData<String>()
    var mobile: String = ""

    fun startCountDown() {
        // Runs on Dispatchers.Main because setting LiveData.value must happen on the main thread.
        doSomeWithCoroutine(Dispatchers.Main) {
            for (i in 0 until total) {
                // Shows "60S" when i is 0 and "1S" when i is 59, changing once per second.
                countDownSecond.value = "${total - i}S"
                delay(1000)
                // After the last one-second wait, this clears the text to mark the end of the
                // countdown.
                if (i == (total - 1)) {
                    countDownSecond.value = ""
                }
            }
        }
    }

    /**
     * 发送短信验证码
     */
    fun sendVerificationCode(): LiveData<Result<Response<String>>> = handleApiCall(
        call = {
            rep.sendVerificationCode(mobile)
        }
    )

    /**
     * 获取token
     */
    fun codeLogin(code: String): LiveData<Result<Response<LoginBean>>> = handleApiCall(
        call = {
            rep.login(mobile, code)
        }
    )

    /**
     * 通过本机号码一键登录
     */
    fun localNumberLogin(accessToken: String): LiveData<Result<Response<LoginBean>>> = handleApiCall(
        call = {
            rep.localNumberLogin(accessToken)
        }
    )
}
