/*
 * Fixed list of mode strings, indexed by pager position.
 */
package com.valvafen.lamp.mobile.constant

object Work {
    // 作业页的模式，按 ViewPager 位置取，与 R.array.work_category[1..2] 同序：0 自定义作业，1 计划作业
    val modes = listOf("work", "plan")
}
