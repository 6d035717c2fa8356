/*
 * Collects a mobile number for login and requests a verification code for it. The fragment shares
 * LoginViewModel with its activity, so the number and the resend countdown live beyond this
 * screen. When the countdown value is empty, the get-code button is enabled; otherwise it is
 * disabled and shows the remaining value. A send succeeds only when the number passes exact mobile
 * validation and the agreement box is checked, and it then starts the countdown and moves to the
 * code-input screen.
 */
package com.valvafen.lamp.mobile.ui.login

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.RegexUtils
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.base.BaseFragment
import com.valvafen.lamp.mobile.databinding.FragmentMobileInputBinding
import com.valvafen.lamp.mobile.ext.clickDelay
import com.valvafen.lamp.mobile.ext.setPartHighlight
import kotlin.text.Regex

class MobileInputFragment : BaseFragment() {
    /**
     * Nullable because it is set in onCreateView and cleared in onDestroyView, while the fragment
     * itself can outlive its view.
     */
    private var binding: FragmentMobileInputBinding? = null
    private val viewModel: LoginViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMobileInputBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as LoginActivity).binding?.toolbar?.navigationIcon = null

        binding?.run {
            // At most 11 characters, digits only
            mobileEt.filters = arrayOf(
                InputFilter.LengthFilter(11),
                InputFilter { source, _, _, _, _, _ ->
                    when {
                        // Each inserted chunk is kept whole or dropped whole, so a pasted
                        // "138-0013" inserts nothing rather than "1380013".
                        source.matches(Regex("^[0-9]\\d*$")) -> source
                        else -> ""
                    }
                }
            )

            // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
            // button is never touched after binding is cleared.
            viewModel.countDownSecond.observe(viewLifecycleOwner) { num ->
                num?.let {
                    when {
                        it.isEmpty() -> {
                            getCodeBtn.setText(R.string.get_mobile_code)
                            getCodeBtn.isEnabled = true
                        }

                        else -> {
                            // With a countdown value of 42, the label becomes the get-code text
                            // followed by "42".
                            getCodeBtn.text = getString(R.string.get_mobile_code) + it
                            getCodeBtn.isEnabled = false
                        }
                    }
                }
            }

            getCodeBtn.clickDelay {
                // This check repeats on click because the button's enabled state only tests
                // length, not the number's format.
                if (!RegexUtils.isMobileExact(mobileEt.text)) {
                    showToastShort(getString(R.string.please_input_correct_mobile))
                } else if (!agreementCb.isChecked) {
                    showToastShort(getString(R.string.please_check_agreement, getString(R.string.register_agreement_link_text)))
                } else {
                    // The number is stored on the activity-scoped view model first, so the
                    // code-input screen using the same model can read it.
                    viewModel.mobile = mobileEt.text.toString()
                    viewModel.sendVerificationCode()
                        .observe(viewLifecycleOwner) {
                            // The countdown is started only on a successful send, and only then
                            // does navigation happen.
                            handleResult(it, success = { _ ->
                                viewModel.startCountDown()
                                findNavController().navigate(R.id.action_mobileInputFragment_to_codeInputFragment)
                            })
                        }
                }
            }

            mobileEt.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    cleanTextBtn.visibility = when {
                        !s.isNullOrBlank() -> View.VISIBLE
                        else -> View.GONE
                    }
                    // The button is enabled only at exactly 11 characters and with no countdown
                    // running, so editing the number cannot re-enable it early.
                    getCodeBtn.isEnabled = !s.isNullOrBlank() && s.length == 11 && viewModel.countDownSecond.value.isNullOrEmpty()
                }
            })

            cleanTextBtn.clickDelay {
                // Clearing the field also fires onTextChanged, which hides this button and
                // disables the get-code button.
                mobileEt.setText(null)
            }

            // Each highlighted phrase in the same text view opens the agreement screen with its
            // own title and content address.
            agreementLinkTv.setPartHighlight(R.color.color_547890, R.string.register_user_agreement, false) {
                findNavController().navigate(R.id.action_mobileInputFragment_to_agreementFragment, Bundle().apply {
                    putString("title", getString(R.string.register_user_agreement))
                    putString("content_url", "https://docs.example/agreement/parentalAgreement.html")
                })
            }

            agreementLinkTv.setPartHighlight(R.color.color_547890, R.string.register_user_privacy_policy, false) {
                findNavController().navigate(R.id.action_mobileInputFragment_to_agreementFragment, Bundle().apply {
                    putString("title", getString(R.string.register_user_privacy_policy))
                    putString("content_url", "https://docs.example/agreement/userPrivacyPolicy.html")
                })
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

}
