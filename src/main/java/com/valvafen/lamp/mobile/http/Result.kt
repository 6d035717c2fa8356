/*
 * Models an API call outcome: Success holds data, Error holds an ApiException, and Loading holds
 * nothing; covariant T lets Error and Loading stand in for any Result<T>.
 */
package com.valvafen.lamp.mobile.http

import com.valvafen.mvvm.data.network.ApiException

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: ApiException) : Result<Nothing>()
    object Loading : Result<Nothing>()

    /**
     * The when covers all three subclasses, so it needs no else branch.
     */
    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
            Loading -> "Loading"
        }
    }
}
