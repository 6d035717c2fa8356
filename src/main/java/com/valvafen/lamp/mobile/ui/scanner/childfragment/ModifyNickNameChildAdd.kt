/*
 * Nickname screen for the add-child flow that hands saving straight to
 * ModifyNickname.saveNickName.
 */
package com.valvafen.lamp.mobile.ui.scanner.childfragment

import com.valvafen.lamp.mobile.ui.mine.childfragment.ModifyNickname

class ModifyNickNameChildAdd : ModifyNickname() {
    override fun saveNickName(nickname: String) {
       //新增孩子流程中此处不保存昵称，只记到 tempChild 上（基类的 bind_new_child 分支）并返回
        super.saveNickName(nickname)
    }
}
