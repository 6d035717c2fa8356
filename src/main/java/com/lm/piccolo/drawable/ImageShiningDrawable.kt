/*
 * Image placeholder: the text shimmer with corners raised to 8 dp.
 */
package com.lm.piccolo.drawable

import com.lm.piccolo.tools.dp

/**
 * 图片占位：大圆角的闪光块。
 */
class ImageShiningDrawable : TextShiningDrawable() {
    override val cornerRadius: Float = 8f.dp
}
