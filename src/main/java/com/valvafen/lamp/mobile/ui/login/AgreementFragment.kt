/*
 * Shows a web page, given as a URL argument, inside whichever host activity holds it, and sets
 * that activity's toolbar title first from the argument and then from the page's own title.
 * newInstance puts the title and URL into the arguments bundle, and onCreate reads them back.
 * onViewCreated sets up the WebView only when the URL is not blank. A back-press callback starts
 * disabled, is registered with the activity, and is switched on by the chrome client so that back
 * moves through page history; onDestroyView removes it and drops the binding.
 */
package com.valvafen.lamp.mobile.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.base.BaseFragment
import com.valvafen.lamp.mobile.databinding.FragmentAgreementBinding
import com.valvafen.lamp.mobile.ui.setting.SettingActivity
import com.valvafen.lamp.mobile.ui.setting.WebActivity

const val ARG_TITLE = "title"
const val ARG_CONTENT_URL = "content_url"

class AgreementFragment : BaseFragment() {

    private var title: String? = null
    private var contentUrl: String? = null

    var binding : FragmentAgreementBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString(ARG_TITLE)
            contentUrl = it.getString(ARG_CONTENT_URL)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAgreementBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            // With no URL, nothing loads and no back callback is registered, so only the argument
            // title appears.
            if (!contentUrl.isNullOrBlank()) {
                webView.settings.apply {
                    // LOAD_NO_CACHE fetches the page from the network each time instead of from
                    // the cache.
                    cacheMode = android.webkit.WebSettings.LOAD_NO_CACHE
                    javaScriptEnabled = true
                }
                // A plain WebViewClient keeps link clicks inside this WebView instead of handing
                // them to an external browser.
                webView.webViewClient = WebViewClient()
                webView.loadUrl(contentUrl!!)
                // The fragment is the lifecycle owner, so the dispatcher consults this callback
                // only while the fragment is at least started.
                activity.onBackPressedDispatcher.addCallback(this@AgreementFragment, mBackPressedCallback)
                webView.webChromeClient = object : WebChromeClient() {
                    override fun onReceivedTitle(view: WebView?, title: String?) {
                        super.onReceivedTitle(view, title)
                        if (title!=null){
                            this@AgreementFragment.title = title
                            setTitle()
                        }
                        // This is recomputed whenever a title arrives, so back steps to the
                        // previous page only while one exists; otherwise the normal back handling
                        // applies.
                        mBackPressedCallback.isEnabled =
                            webView.canGoBack()
                    }
                }
            }
        }
        (activity as? LoginActivity)?.binding?.toolbar?.apply {
            navigationIcon = resources.getDrawable(R.drawable.ic_back, null)
        }
        setTitle()
    }

    /**
     * Whichever of the three host types the activity is gets the title; for any other host,
     * nothing changes.
     */
    private fun setTitle(){
        (activity as? SettingActivity)?.binding?.toolbar?.title = title
        (activity as? LoginActivity)?.binding?.toolbar?.title = title
        (activity as? WebActivity)?.binding?.toolbar?.title = title
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The lazy callback outlives the view, so it must be removed here; the next onViewCreated
        // adds the same object again.
        mBackPressedCallback.remove()
        binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(title: String, contentUrl: String) =
            AgreementFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_CONTENT_URL, contentUrl)
                }
            }
    }

    /**
     * Created once per fragment and disabled at start, so back is not intercepted until the page
     * reports that it can go back.
     */
    private val mBackPressedCallback by lazy {
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                binding?.webView?.goBack()
            }
        }
    }
}
