/*
 * Pairs an identity name with a selection flag that is changed in place.
 */
package com.valvafen.lamp.mobile.data.model

data class IdentityBean(val name: String, var isSelected: Boolean)
