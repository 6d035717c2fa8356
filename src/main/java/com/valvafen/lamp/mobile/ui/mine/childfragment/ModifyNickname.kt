/*
 * Edits a nickname in one text field and routes the saved value by the type in the fragment
 * arguments. The field is prefilled from viewModel.nickname, which the calling screen sets before
 * navigating. A text watcher keeps the clear button's visibility in step with the text and cuts
 * input to 8 characters. The toolbar menu passes non-blank text to saveNickName, which updates the
 * user, updates the current child, names the temporary new child or stores the value locally.
 */
package com.valvafen.lamp.mobile.ui.mine.childfragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.data.model.ReqAddChild
import com.valvafen.lamp.mobile.databinding.FragmentNicknameBinding
import com.valvafen.lamp.mobile.ext.clickDelay
import com.valvafen.lamp.mobile.ui.MainViewModel
import com.valvafen.lamp.mobile.ui.mine.base.BaseMineFragment
import com.valvafen.mvvm.data.local.KVUtils

open class ModifyNickname : BaseMineFragment() {

    lateinit var binding: FragmentNicknameBinding
        private set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNicknameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListeners()
    }

    private fun initView() {
        initToolBar()
        binding.nicknameInput.setText(viewModel.nickname)
        // The clear button is shown only for a non-null, non-blank prefill; otherwise the chain
        // yields null and the button keeps its layout visibility.
        viewModel.nickname?.run {
            if (isNotBlank()) {
                return@run this
            }
            null
        }?.apply {
            binding.deleteAllText.visibility = View.VISIBLE
        }
    }

    private fun initListeners() {
        binding.nicknameInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.run {
                    if (s.length < 8
                        && binding.deleteAllText.visibility != View.VISIBLE
                    ) {
                        binding.deleteAllText.visibility = View.VISIBLE
                    } else if (s.isEmpty() && binding.deleteAllText.visibility == View.VISIBLE) {
                        binding.deleteAllText.visibility = View.GONE
                    }
                    // Longer text is replaced by its first 8 characters, so 10 pasted characters
                    // become 8; that setText re-enters this watcher, but at length 8 no branch
                    // changes anything, so it does not loop.
                    if (s.length > 8) {
                        binding.nicknameInput.setText(s.subSequence(0, 8))
                        ToastUtils.showLong("已达到最大长度")
                    }
                } ?: run {
                    binding.deleteAllText.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        binding.deleteAllText.clickDelay {
            // Clearing fires the watcher, whose empty branch already hides the button; the next
            // line hides it as well.
            binding.nicknameInput.setText("")
            binding.deleteAllText.visibility = View.GONE
        }

        binding.nicknameToolbar.setOnMenuItemClickListener {
            // Text is only blank-checked, not trimmed, so surrounding spaces are saved as typed,
            // while empty or whitespace-only text is logged and shown a toast. Returning true
            // marks the click handled.
            binding.nicknameInput.text?.toString()?.run {
                if (isNotBlank()) {
                    return@run this
                }
                null
            }?.let {
                saveNickName(it)
            } ?: run {
                LogUtils.d("ceui: modify nickname result is empty")
                ToastUtils.showLong("输入内容为空白，无法保存")
            }
            return@setOnMenuItemClickListener true
        }
    }

    /**
     * The type is compared by equality to string resource ids, so callers must put the id as an
     * Int under NICKNAME_TYPE; a missing bundle or any other value falls to the else branch.
     */
    open fun saveNickName(nickname: String) {
        // Cleared first, so the next opening of this screen starts empty unless the caller sets it
        // again.
        viewModel.nickname = null
        when(arguments?.get(NICKNAME_TYPE)) {
            R.string.user_info -> {
                updateUserInfo(
                    ReqAddChild(
                       name = nickname
                    )
                )
            }
            R.string.child_info -> {
                viewModel.changeCurrentChildNickName(nickname)
                updateChildInfo(
                    ReqAddChild(
                        name = nickname
                    )
                )
                LogUtils.d("ceui: this(pos = ${MainViewModel.childItemPos}) child's nickname change to ${viewModel.childInfoList.value?.get(MainViewModel.childItemPos)?.name}, the input is ${binding.nicknameInput.text}")
            }
            R.string.bind_new_child -> {
                // This branch only changes the in-memory tempChild; no request is sent before
                // going back.
                viewModel.tempChild.name = nickname
                LogUtils.d("ceui: viewModel.tempChild.name = ${viewModel.tempChild.name}")
                activity.onBackPressed()
            }
            else -> {
                // Unmatched types persist the nickname under the NICKNAME key in local key-value
                // storage.
                KVUtils.getInstance().putString(NICKNAME, nickname)
                LogUtils.d("ceui: nickname type($NICKNAME_TYPE) mismatch, please check the const cal NICKNAME_TYPE")
                activity.onBackPressed()
            }
        }
    }

    private fun initToolBar() {
        // Top padding of the status bar height keeps the toolbar content below the status bar.
        binding.nicknameToolbar.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        binding.nicknameToolbar.setNavigationOnClickListener {
            activity.onBackPressed()
        }
    }

    companion object {
        const val NICKNAME = "nickname"
        const val NICKNAME_TYPE = "nickname type"
    }

}
