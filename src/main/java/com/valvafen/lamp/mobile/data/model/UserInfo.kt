/*
 * Holds four required non-null strings, none of which has a default value.
 */
package com.valvafen.lamp.mobile.data.model

data class UserInfo(val nickname: String, val icon: String, val tel: String,  val call: String)
