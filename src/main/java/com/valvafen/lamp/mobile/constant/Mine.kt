/*
 * Singleton holding one fixed, read-only list of two parent titles.
 */
package com.valvafen.lamp.mobile.constant

object Mine {
    // 只能由一位家长使用的称谓
    val SINGLE_PARENTS = listOf("爸爸", "妈妈")
}
