/*
 * Holds share data: id, target type, content, picture and skip locations.
 */
package com.valvafen.lamp.mobile.data.model

data class ShareBean(
    val id: String,
    val targetType: String,
    val content: String,
    val pictureLocation: String,
    val skipLocation: String
)
