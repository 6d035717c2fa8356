/*
 * Forwards Aria download-group completion and failure events to a Mission. setListener must run
 * first with that Mission, since calling either callback before then fails on the uninitialized
 * lateinit obj.
 */
package com.valvafen.lamp.mobile.ui.addwork.childfragment

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadGroupTask

/**
 * aria动态代理
 */
class `Mission$$DownloadGroupListenerProxy`: AptNormalTaskListener<DownloadGroupTask>() {
    private lateinit var obj: Mission

    override fun setListener(obj: Any?) {
        this.obj = obj as Mission
    }

    override fun onTaskComplete(task: DownloadGroupTask?) {
        obj.onTaskComplete(task)
    }

    override fun onTaskFail(task: DownloadGroupTask?, e: Exception?) {
        obj.onTaskFail(task, e)
    }

}
