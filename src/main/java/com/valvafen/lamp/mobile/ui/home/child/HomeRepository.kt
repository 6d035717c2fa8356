/*
 * Wraps three ApiService requests for the home screen (app list by page, market state, status
 * update) and runs each through the inherited safeApiCall, so callers get a Result holding the
 * Response.
 */
package com.valvafen.lamp.mobile.ui.home.child

import com.valvafen.lamp.mobile.base.BaseRepository
import com.valvafen.lamp.mobile.data.ApiService
import com.valvafen.lamp.mobile.data.model.AppBean
import com.valvafen.lamp.mobile.data.model.Response
import com.valvafen.lamp.mobile.data.model.UpdateStatusBody
import com.valvafen.lamp.mobile.http.Result
import javax.inject.Inject

class HomeRepository @Inject constructor(private val apiService: ApiService) :
    BaseRepository() {
    suspend fun getAppList(currPage: Int): Result<Response<List<AppBean>>> = safeApiCall {
        apiService.getAppList(currPage = currPage)
    }

    suspend fun getMarkState(): Result<Response<Int>> = safeApiCall {
        apiService.getMarketState()
    }

    /**
     * The same UpdateStatusBody goes to enableApp whether it targets an app or the market state.
     */
    suspend fun putAppOrMarketState(body: UpdateStatusBody): Result<Response<String>> = safeApiCall {
        apiService.enableApp(updateStatusBody = body)
    }

}
