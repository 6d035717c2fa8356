package com.valvafen.lamp.mobile.ui.mine.annotion;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 分享类型获取
 * 1.text 分享文本
 * 2.image 分享图片
 * 3.video 分享视频
 * 4.audio 分享音频
 * 5. * /*  任意类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ShareContentType {
    String TEXT = "text/plain";
    String IMAGE = "image/*";
    String VIDEO = "video/*";
    String AUDIO = "audio/*";
    /**
     * Matches any MIME type, so the receiver side sees no type restriction.
     */
    String File = "*/*";
}
