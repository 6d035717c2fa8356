/*
 * Runs a suspending API call and wraps its value in Result.Success, or turns each failure into
 * Result.Error with a fixed user-facing message and a code: the HTTP status for server errors, 2
 * for an unknown host or refused connection, 3 for a timeout, 1 for unparseable JSON, 4 for
 * cancellation and -1 for anything else. Each caught exception's stack trace is printed first.
 */
package com.valvafen.lamp.mobile.http

import com.google.gson.JsonParseException
import com.valvafen.mvvm.data.network.ApiException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

object HttpHandle {
    suspend fun<T> safeApiCall(call: suspend () -> T) : Result<T>{
        return try {
            Result.Success(call())
        } catch (e: HttpException) {
            e.printStackTrace()
            val message = e.response()?.errorBody()?.string()?.takeIf { it.isNotBlank() } ?: e.message
            // The message is fixed; only the HTTP status code, such as 500, varies.
            Result.Error(ApiException("服务器维护中，请稍后再试", e.code()))
        } catch (e: UnknownHostException) {
            e.printStackTrace()
            Result.Error(ApiException("网络连接错误，请检查您的网络", 2))
        } catch (e: ConnectException) {
            e.printStackTrace()
            Result.Error(ApiException("网络连接错误，请检查您的网络", 2))
        } catch (e: SocketTimeoutException) {
            e.printStackTrace()
            Result.Error(ApiException("网络链接超时，请稍后再试", 3))
        } catch (e: JsonParseException) {
            e.printStackTrace()
            Result.Error(ApiException("数据异常,请稍后再试", 1))
        } catch (e: CancellationException){
            e.printStackTrace()
            Result.Error(ApiException("网络请求取消", 4))
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Error(ApiException("系统出错，请稍后再试", -1))
        }
    }
}
