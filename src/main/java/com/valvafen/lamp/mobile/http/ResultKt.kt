/*
 * Extension properties read a Result whose success payload is a Response envelope: success
 * requires envelope code 0, and failure is an Error or a non-zero envelope code.
 */
package com.valvafen.lamp.mobile.http

import com.valvafen.lamp.mobile.data.model.Response
import com.valvafen.lamp.mobile.ui.addwork.tools.toError
import com.valvafen.lamp.mobile.ui.addwork.tools.toSuccess

//扩展方法
val Result<*>.succeeded
    get() = this is Result.Success && data is Response<*> && data.code == 0
val Result<*>.fail
    get() = this is Result.Error || this is Result.Success && data is Response<*> && data.code != 0

/**
 * Loading and a Success with non-Response data give an empty string, not null.
 */
val Result<*>.message: String?
    get() = if(this is Result.Error) exception.message else if(this is Result.Success && data is Response<*>)
        data.msg else ""
/**
 * Loading and a Success with non-Response data are neither succeeded nor fail, so they yield -2.
 */
val Result<*>.code: Int
    get() = if(succeeded) (toSuccess().data as? Response<*>)?.code ?: -3 else if(fail) toError().exception.code else -2
