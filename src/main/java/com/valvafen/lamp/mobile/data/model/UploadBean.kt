/*
 * Describes an uploaded file; only id, path and inDate are required, and the other fields fall
 * back to null or 0.
 */
package com.valvafen.lamp.mobile.data.model

data class UploadBean(val id: String,
                      val filename: String? = null,
                      val size: Int = 0,
                      val path: String,
                      val category: String? = null,
                      val inDate: Long,
                      val inUser: String? = null)
