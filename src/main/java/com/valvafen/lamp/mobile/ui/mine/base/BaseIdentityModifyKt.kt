/*
 * Argument key under which the current identity code is passed to BaseIdentityModify.
 */
package com.valvafen.lamp.mobile.ui.mine.base

const val CURR_IDENTITY_CODE = "sel_pos"
