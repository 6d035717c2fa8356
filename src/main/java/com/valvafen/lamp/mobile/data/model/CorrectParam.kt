/*
 * Only content can be reassigned after construction; file may be null.
 */
package com.valvafen.lamp.mobile.data.model

data class CorrectParam(val workDataId: String,
                        val type: String,
                        val file: String?,
                        var content: String)
