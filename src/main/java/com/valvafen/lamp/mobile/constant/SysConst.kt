package com.valvafen.lamp.mobile.constant

/**
 * App-wide state shared between screens.
 */
object SysConst {
    // Simple class name of the activity last resumed
    var activityName: String = ""

    // 有新版本（我的/设置 页红点）
    var hasNewVersion: Boolean = false

    // 安装包下载状态：0 未下载/下载失败，1 下载中，2 下载完成
    var apkDownloadStatus: Int = 0
}
