/*
 * Each method forwards one login-related ApiService request (login, verification code, logout,
 * token login, update check) through BaseRepository's safeApiCall. Callers get whatever result
 * type safeApiCall returns, not the raw API response.
 */
package com.valvafen.lamp.mobile.data.repository

import com.valvafen.lamp.mobile.base.BaseRepository
import com.valvafen.lamp.mobile.data.ApiService
import javax.inject.Inject

class LoginRepository @Inject constructor(
    private val apiService: ApiService
) :BaseRepository() {

    suspend fun login(mobile:String, code:String) = safeApiCall {
        apiService.login(mobile, code)
    }

    suspend fun sendVerificationCode(mobile: String) = safeApiCall{
        apiService.sendVerificationCode(mobile)
    }

    suspend fun loginOut()= safeApiCall {
        apiService.loginOut()
    }

    suspend fun localNumberLogin(accessToken: String) = safeApiCall {
        apiService.localNumberLogin(accessToken)
    }

    //检查更新
    suspend fun checkUpdate(mobile: String) = safeApiCall {
        // The client type and version are fixed literals, so every update check sends the same
        // values.
        apiService.checkUpdate( mobile,"MOBILEAPP", "1.00.04_20220714")
    }
}
