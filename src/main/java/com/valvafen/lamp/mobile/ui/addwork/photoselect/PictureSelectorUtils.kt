/*
 * Builds a PictureParameterStyle for the com.luck.picture.lib image picker, with black status and
 * title bars, numbered check marks, and fixed colors, drawables, labels and text sizes for the
 * title, preview, complete and bottom-bar controls. Colors from resources are resolved through
 * ContextCompat against the application context returned by Utils.getApp(), so that context must
 * be available before this is called. Each call builds and returns a new style object, so a caller
 * may change its copy without touching anyone else's.
 */
package com.valvafen.lamp.mobile.ui.addwork.photoselect

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.luck.picture.lib.style.PictureParameterStyle
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.ui.alivcrtc.utils.Utils

/**
 * Holds no state; its single method builds everything from constants and resources on each call.
 */
object PictureSelectorUtils {
    /**
     * Fills one new style field by field. Bar colors come from Color.BLACK constants, drawables
     * are passed as resource IDs, and text colors are resource colors turned into color ints at
     * call time.
     */
    fun getPictureSelectorStyle(): PictureParameterStyle {
        // 相册主题
        val mPictureParameterStyle = PictureParameterStyle()
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = false
        // 是否开启右下角已完成(0/9)风格
        mPictureParameterStyle.isOpenCompletedNumStyle = false
        // 是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = true
        // 状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.BLACK
        // 相册列表标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.BLACK
        // 相册列表标题栏右侧上拉箭头
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up
        // 相册列表标题栏右侧下拉箭头
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down
        // 相册文件夹列表选中图标
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval
        // 相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.back_white
        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(Utils.getApp(), R.color.picture_color_white)
        // 相册右侧按钮字体颜色
        mPictureParameterStyle.pictureRightDefaultTextColor = ContextCompat.getColor(Utils.getApp(), R.color.picture_color_white)
        // 相册列表勾选图片样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector
        // 相册文件夹列表项背景样式
        mPictureParameterStyle.pictureAlbumStyle = R.drawable.picture_item_select_bg
        // 相册列表底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(Utils.getApp(), R.color.picture_color_fa)
        // 相册已选数量红点样式
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval
        // 相册预览字体颜色
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(Utils.getApp(), R.color.picture_color_fa632d)
        // 相册不可预览字体颜色
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(Utils.getApp(), R.color.picture_color_9b)
        // 相册已完成字体颜色
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(Utils.getApp(), R.color.picture_color_fa632d)
        // 相册未完成字体颜色
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(Utils.getApp(), R.color.picture_color_9b)
        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor =
        ContextCompat.getColor(Utils.getApp(), R.color.picture_color_grey_3e)
        // 外部预览界面删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete
        // 外部预览界面根据是否有删除按钮,重新调整右边的距离
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true
        // 第一次触发图片选择回调时的按钮可点击样式 默认整个相册生命周期内有效
        mPictureParameterStyle.pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_default_bg
        // 非第一次触发图片选择回调时的按钮可点击样式 默认整个相册生命周期内有效
        mPictureParameterStyle.pictureCompleteBackgroundStyle = R.drawable.picture_send_button_bg
        // The right button, complete, uncomplete, preview and unpreview labels are set here as
        // literals rather than string resources, so they do not change with the device locale.
        mPictureParameterStyle.pictureRightDefaultText = ""
        mPictureParameterStyle.pictureUnCompleteText = ""
        mPictureParameterStyle.isCompleteReplaceNum  = true
        mPictureParameterStyle.pictureCompleteText = ""
        mPictureParameterStyle.pictureUnPreviewText = ""
        mPictureParameterStyle.picturePreviewText = ""
        // 标题栏字体大小
        mPictureParameterStyle.pictureTitleTextSize = 18

        // 相册右侧按钮字体大小
        mPictureParameterStyle.pictureRightTextSize = 14
        // 相册预览字体大小
        mPictureParameterStyle.picturePreviewTextSize = 14
        // 相册完成字体大小
        mPictureParameterStyle.pictureCompleteTextSize = 14
        // 原图按钮字体大小
        mPictureParameterStyle.pictureOriginalTextSize = 14
        // The text sizes set above are plain Ints, which is the type these style fields take. The
        // caller gets the object with every field above already assigned.
        return mPictureParameterStyle
    }
}
