/*
 * Media preview entry whose uri stays reassignable and untyped (Any); duration defaults to null.
 */
package com.valvafen.lamp.mobile.data.model

data class MediaPreviewBean(var uri: Any, val duration: Int? = null)
