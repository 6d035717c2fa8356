/*
 * Keeps the note hint in step with the input by showing the current text length against the
 * mission's maxLen after each change; the other two callbacks do nothing.
 */
package com.valvafen.lamp.mobile.ui.addwork.childfragment

import android.text.Editable
import android.text.TextWatcher

import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.databinding.FragmentMissionBinding

/**
 * 输入内容监听
 */
class MissionTextWatcher(val binding: FragmentMissionBinding, val mission: Mission): TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        binding.noteEtHintTv.text = mission.resources.getString(R.string.edit_text_limit, s?.length, mission.maxLen)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
