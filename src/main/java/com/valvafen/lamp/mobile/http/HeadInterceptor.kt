/*
 * Attaches the stored token and fixed client headers to each outgoing OkHttp request, puts the
 * stored enterprise id in place of an encoded placeholder in the URL, and strips empty-valued
 * headers before passing the request on.
 */
package com.valvafen.lamp.mobile.http

import com.valvafen.lamp.mobile.data.UserToken
import java.net.URLEncoder
import okhttp3.Interceptor
import okhttp3.Response

class HeadInterceptor : Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        val token = UserToken.token
        if (!token.isNullOrBlank()) {
            builder.header("token", token)
        }
        // 替换 URL 参数
        val url = request.url.toString().replace(URLEncoder.encode("{enterpriseId}", "UTF-8"), UserToken.enterpriseId)
        // If the placeholder is absent, the URL string is unchanged.
        builder.url(url)
        // 删除空值 header
        for (pair in request.headers) {
            if (pair.second.isNullOrEmpty()) {
                // removeHeader drops every value under that name, so a name carrying one empty and
                // one non-empty value loses both.
                builder.removeHeader(pair.first)
            }
        }
        // 添加所有请求必须携带 header
        builder.apply {
            // header() replaces any value already set under these names, so these fixed values
            // override the caller's.
            header("platform", "Android")
            header("client", "Mobile")
            header("versionCode", "10004")
            header("versionName", "1.00.04_20220714")
        }
        return chain.proceed(builder.build())
    }
}
