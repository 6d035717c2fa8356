/*
 * Lists two privacy policies and opens either one in the agreement screen when its row is tapped,
 * passing a title and a page address as navigation arguments. The view binding lives only from
 * onCreateView to onDestroyView, and the host toolbar title is set once the view exists.
 */
package com.valvafen.lamp.mobile.ui.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.valvafen.lamp.mobile.base.BaseFragment
import com.valvafen.lamp.mobile.databinding.FragmentPrivacyPolicyBinding
import com.valvafen.lamp.mobile.ext.clickDelay
import com.valvafen.lamp.mobile.R

class PrivacyPolicyFragment : BaseFragment() {

    /**
     * Non-null only while the view exists; every use goes through a null check.
     */
    private var binding: FragmentPrivacyPolicyBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The third argument is false because the fragment manager attaches the returned root
        // itself.
        binding = FragmentPrivacyPolicyBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The toolbar title is set only when the host is a SettingActivity; any other host is left
        // unchanged.
        super.onViewCreated(view, savedInstanceState)
        (activity as? SettingActivity)?.binding?.toolbar?.title =
            getString(R.string.privacy_policy)
        binding?.let { binding ->
            binding.parentPrivacyLayout.clickDelay {
                // Both rows use the same action and differ only in the title and content_url
                // arguments.
                findNavController().navigate(
                    R.id.action_privacyPolicyFragment_to_agreementFragment,
                    bundleOf(
                        "title" to getString(R.string.parent_privacy_policy),
                        "content_url" to "https://lamp.example/agreement/userPrivacyPolicy.html"
                    )
                )
            }
            binding.lampPrivacyLayout.clickDelay {
                findNavController().navigate(
                    R.id.action_privacyPolicyFragment_to_agreementFragment,
                    bundleOf(
                        "title" to getString(R.string.lamp_privacy_policy),
                        "content_url" to "https://lamp.example/agreement/deskLampPolicy.html"
                    )
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding destroyed views.
        binding = null
    }

}
