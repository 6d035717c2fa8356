/*
 * Read-only login result: a token plus parent and enterprise ids, all non-null strings.
 */
package com.valvafen.lamp.mobile.data.model

data class LoginBean(val token: String, val parentId: String, val enterpriseId: String)
