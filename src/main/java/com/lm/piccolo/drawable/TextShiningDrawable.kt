/*
 * Text placeholder: shimmer with 4 dp corners, also extended by the image variant.
 */
package com.lm.piccolo.drawable

import com.lm.piccolo.tools.dp

/**
 * 文字占位：小圆角的闪光块。
 */
open class TextShiningDrawable : ShiningDrawable() {
    override val cornerRadius: Float = 4f.dp
}
