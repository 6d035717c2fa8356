package com.valvafen.lamp.mobile.ui.mine.childfragment

import android.view.View

/*
 * 孩子信息列表：个人信息页只留孩子列表
 * */
class ChildrenList : UserInfo() {

    override fun viewChange() {
        binding?.userinfoGroup?.visibility = View.GONE
    }
}
