/*
 * Debounces click handling for single views and for list adapters, with every handler sharing one
 * global record in ViewClickDelay: the hash of the last accepted source and the time it was
 * accepted. A click is accepted at once when it comes from a source other than the recorded one. A
 * click from the same source is accepted only after more than SPACE_TIME has passed since the last
 * accepted click. isFastClick reads this same record and also updates it.
 */
@file:JvmName("ExView")

package com.valvafen.lamp.mobile.ext

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvafen.mvvm.util.SimpleLogUtils

/**
 * 精准点击
 */
fun View.clickDelay(clickAction: () -> Unit) {
    // Inside the lambda, hashCode() is the receiver view's. Rejected clicks leave lastClickTime
    // unchanged, so rapid taps never extend the window. For example, if a tap is accepted at t=0,
    // taps inside SPACE_TIME are dropped, and the first tap after it fires.
    this.setOnClickListener {
        //与上次点击的控件不同
        if (hashCode() != ViewClickDelay.hash) {
            ViewClickDelay.hash = hashCode()
            ViewClickDelay.lastClickTime = System.currentTimeMillis()
            // Exceptions from the action are printed and swallowed, so a failing action never
            // escapes the listener.
            try {
                clickAction()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            //同一控件 超过间隔时间
        } else if (System.currentTimeMillis() - ViewClickDelay.lastClickTime > ViewClickDelay.SPACE_TIME) {
            ViewClickDelay.lastClickTime = System.currentTimeMillis()
            try {
                clickAction()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            //过滤抖动点击
        } else {
            SimpleLogUtils.d("click", "debouncing")
        }
    }
}

/**
 * 精准点击
 */
fun View.clickDelay(l: View.OnClickListener) {
    // Uses the same rules as the lambda overload, but rejected clicks are dropped without logging,
    // and the clicked view is passed on to l.
    this.setOnClickListener { view ->
        //与上次点击的控件不同
        if (hashCode() != ViewClickDelay.hash) {
            ViewClickDelay.hash = hashCode()
            ViewClickDelay.lastClickTime = System.currentTimeMillis()
            try {
                l.onClick(view)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            //同一控件 超过间隔时间
        } else if (System.currentTimeMillis() - ViewClickDelay.lastClickTime > ViewClickDelay.SPACE_TIME) {
            ViewClickDelay.lastClickTime = System.currentTimeMillis()
            try {
                l.onClick(view)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}

/**
 * 判断是否是快速点击
 */
inline val View.isFastClick: Boolean
    get() {
        // This getter has a side effect. A false result records this view and the current time, so
        // reading it counts as a click. On the same view, a first read returns false and an
        // immediate second read returns true.
        if (hashCode() != ViewClickDelay.hash || System.currentTimeMillis() - ViewClickDelay.lastClickTime > ViewClickDelay.SPACE_TIME) {
            ViewClickDelay.hash = hashCode()
            ViewClickDelay.lastClickTime = System.currentTimeMillis()
            return false
        }
        return true
    }

/**
 * 列表中设置子项点击事件 防抖动
 */
fun <T, VH : BaseViewHolder> BaseQuickAdapter<T, VH>.setOnItemClickDebouncing(
    l: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit
) {
    this.setOnItemClickListener(object : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // The key is the adapter's hashCode, not the item's. Taps on different items of one
            // list therefore share a window. A tap on any other view in between resets the record,
            // so the next list tap passes.
            if (this@setOnItemClickDebouncing.hashCode() != ViewClickDelay.hash) {
                ViewClickDelay.hash = this@setOnItemClickDebouncing.hashCode()
                ViewClickDelay.lastClickTime = System.currentTimeMillis()
                try {
                    l(adapter, view, position)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                //同一列表 超过间隔时间
            } else if (System.currentTimeMillis() - ViewClickDelay.lastClickTime > ViewClickDelay.SPACE_TIME) {
                ViewClickDelay.lastClickTime = System.currentTimeMillis()
                try {
                    l(adapter, view, position)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    })
}
