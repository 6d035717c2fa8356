/*
 * Takes the verification code sent to the mobile number held in the activity-shared
 * LoginViewModel, logs in with it, and opens the main page on success. Input filters limit the
 * field to four digits. When the SplitEditText reports complete input, the code goes to codeLogin,
 * the returned token and parentId are stored in UserToken, and LoginActivity.toMainPage is called.
 * The resend button asks for a new code and, on success, starts the view model's countdown, whose
 * observed value drives the button's label and enabled state. A long press opens a popup that
 * pastes clipboard text into the field.
 */
package com.valvafen.lamp.mobile.ui.login

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.base.BaseFragment
import com.valvafen.lamp.mobile.data.UserToken
import com.valvafen.lamp.mobile.databinding.FragmentCodeInputBinding
import com.valvafen.lamp.mobile.databinding.PopPosteBinding
import com.valvafen.lamp.mobile.ext.clickDelay
import com.valvafen.lamp.mobile.view.SplitEditText

class CodeInputFragment : BaseFragment() {
    private var binding : FragmentCodeInputBinding? = null

    /**
     * This view model is scoped to the activity, so its mobile number and countdown are shared
     * with other fragments of the same activity.
     */
    val viewModel by activityViewModels<LoginViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCodeInputBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as LoginActivity).binding?.toolbar?.apply {
            navigationIcon = resources.getDrawable(R.drawable.ic_back, null)
        }
        binding?.apply {
            mobileTvTip.text = getString(R.string.send_sms_tip, viewModel.mobile)
            reGetCodeBtn.clickDelay{
                // Each tap observes a fresh LiveData, and the countdown starts only after sending
                // succeeds.
                viewModel.sendVerificationCode().observe(viewLifecycleOwner) {
                    handleResult(it, success = {
                        viewModel.startCountDown()
                    })
                }
            }
            viewModel.countDownSecond.observe(viewLifecycleOwner){
                if (it!=null){
                    // An empty string means the countdown has ended, so the label gets an empty
                    // argument and the button is enabled again. Any other value, such as "59", is
                    // shown in the label and keeps the button disabled. Null is ignored.
                    if (it.isEmpty()){
                        reGetCodeBtn.text = getString(R.string.re_get_code, "")
                        reGetCodeBtn.isEnabled = true
                    }else{
                        reGetCodeBtn.text = getString(R.string.re_get_code, it)
                        reGetCodeBtn.isEnabled = false
                    }
                }
            }
            codeInputV.setOnLongClickListener {
                showPopDialog()
                true
            }
            // The length filter caps the field at 4 characters. The second filter drops any
            // inserted chunk that is not all digits, so pasting "12a4" is rejected as a whole
            // while "1234" passes.
            codeInputV.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(4),InputFilter { source, start, end, dest, dstart, dend ->
                return@InputFilter if (source.matches(Regex("^[0-9]\\d*$")))  source else ""
            })
            codeInputV.setOnTextInputListener(object : SplitEditText.OnTextInputListener{
                override fun onTextInputChanged(text: String?, length: Int) {

                }

                override fun onTextInputCompleted(text: String?) {
                    // A null text sends no login request.
                    text?.let { code ->
                        viewModel.codeLogin(code).observe(viewLifecycleOwner) { result ->
                            handleResult(result, success =  {
                                it.data?.token?.let {
                                    // The token and parentId are stored separately, so a missing
                                    // field leaves the earlier stored value in place, and
                                    // navigation happens either way.
                                    UserToken.token = it
                                }
                                it.data?.parentId?.let {
                                    UserToken.parentId = it
                                }
                                (activity as? LoginActivity)?.toMainPage()
                            })
                        }
                    }
                }

            })
        }
    }

    /**
     * A new PopupWindow and content view are built on each long press.
     */
    private fun showPopDialog(){
        binding?.apply {
            val popupWindow = PopupWindow()
            val popView = PopPosteBinding.inflate(layoutInflater).root
            popView.clickDelay {
                // Pastes whatever text the clipboard holds into the code field, then closes the
                // popup.
                codeInputV.setText(ClipboardUtils.getText())
                popupWindow.dismiss()
            }
            popupWindow.apply {
                contentView = popView
                isOutsideTouchable = true
                // Being focusable and outside-touchable with a transparent background lets a touch
                // outside dismiss the popup.
                isFocusable = true
                isTouchable = true
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                // The popup shifts right by 48dp and up by twice the field's height. For a 50px
                // field the y offset is -100, so the popup's top sits 50px above the field instead
                // of below it.
                showAsDropDown(codeInputV, SizeUtils.dp2px(48f), - codeInputV.height * 2)
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view be released, and later binding?.apply calls then do
        // nothing.
        binding = null
    }
}
