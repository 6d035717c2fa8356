/*
 * Base repository whose safeApiCall passes a suspend call to HttpHandle and returns it as a
 * Result.
 */
package com.valvafen.lamp.mobile.base

import com.valvafen.lamp.mobile.http.HttpHandle
import com.valvafen.lamp.mobile.http.Result

open class BaseRepository : com.valvafen.mvvm.data.BaseRepository() {

    suspend fun <T> safeApiCall(call: suspend () -> T): Result<T> {
        return HttpHandle.safeApiCall(call)
    }


}
