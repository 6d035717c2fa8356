/*
 * Carries deviceCode and versionCode; appType defaults to ANDROIDAPP unless given.
 */
package com.valvafen.lamp.mobile.data.model

data class ReqReportVersion(val deviceCode: String, val appType: String = "ANDROIDAPP", val versionCode: String)
