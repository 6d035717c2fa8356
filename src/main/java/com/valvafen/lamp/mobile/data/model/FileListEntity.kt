/*
 * Holds one file entry; every field defaults to an empty string or list, so a no-argument instance
 * holds no nulls.
 */
package com.valvafen.lamp.mobile.data.model

data class FileListEntity(
    val name: String = "",
    val key: String = "",
    val downloadPath: String = "",
    val urls: List<String> = arrayListOf(),
    val names: List<String> = arrayListOf(),
)
