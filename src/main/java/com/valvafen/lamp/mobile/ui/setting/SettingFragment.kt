/*
 * Settings screen that inflates its layout, wires each row to a dialog, a navigation action or a
 * view-model call, and shows view-model LiveData in its views. onViewCreated asks for the cache
 * size once and shows it through checkCacheLiveData. Clearing the cache goes through a lazily
 * built confirmation dialog. Logging out stops MessageService and opens LoginActivity whether the
 * request succeeds or fails. The update check compares the server's version code with a built-in
 * string and offers a download dialog only when apkDownloadStatus is 0.
 */
package com.valvafen.lamp.mobile.ui.setting

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.Utils
import com.valvafen.lamp.mobile.App
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.base.BaseFragment
import com.valvafen.lamp.mobile.constant.SysConst
import com.valvafen.lamp.mobile.data.UserToken
import com.valvafen.lamp.mobile.data.model.Response
import com.valvafen.lamp.mobile.data.model.UpdateBean
import com.valvafen.lamp.mobile.databinding.FragmentSettingBinding
import com.valvafen.lamp.mobile.ext.clickDelay
import com.valvafen.lamp.mobile.service.MessageService
import com.valvafen.lamp.mobile.ui.MainActivity
import com.valvafen.lamp.mobile.ui.login.LoginActivity
import com.valvafen.lamp.mobile.utils.DialogUtils
import com.valvafen.lamp.mobile.utils.DownloadUtils
import com.valvafen.lamp.mobile.utils.PermissionPageUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseFragment::class)
class SettingFragment : Hilt_SettingFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep a destroyed
     * view hierarchy; between those calls it is non-null.
     */
    private var binding: FragmentSettingBinding? = null
    private val viewModel: SettingViewModel by viewModels()

    /**
     * Built on its first show and reused after that; building it reads activity and string
     * resources, so the first access must happen while the fragment is attached.
     */
    private val clearCacheDialog by lazy {
        DialogUtils.simpleDialog(
            activity,
            getString(R.string.clear_cache_tip),
            content = "",
            cancelBtnText = getString(R.string.cancel),
            okBtnText = getString(R.string.clear),
            okListener = {
                viewModel.clearCacheData()
            })
    }

    /**
     * Both result branches take the same steps, so a failed logout request still sends the user to
     * LoginActivity and finishes this activity; observing through viewLifecycleOwner drops the
     * observer when the view is destroyed.
     */
    private val exitLoginDialog by lazy {
        DialogUtils.simpleDialog(
            activity,
            getString(R.string.exit_login_tip),
            content = "",
            cancelBtnText = getString(R.string.cancel),
            okBtnText = getString(R.string.ok),
            okListener = {
                viewModel.exitLogin().observe(viewLifecycleOwner) { response ->
                    handleResult(response, success = {
                        MessageService.stopService(activity)
                        startActivity(Intent(activity, LoginActivity::class.java))
                        activity.finish()
                    }, error = {
                        MessageService.stopService(activity)
                        startActivity(Intent(activity, LoginActivity::class.java))
                        activity.finish()
                    })
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingBinding.inflate(layoutInflater, container, false)
        return binding!!.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            // Masks the fourth to seventh characters; a tel shorter than seven characters is
            // shown as it is.
            accountTv.text = UserToken.userInfo?.tel?.let {
                // replaceRange(3, 7) replaces indexes 3 to 6, so "13812345678" is shown as
                // "138****5678".
                if (it.length >= 7) it.replaceRange(3, 7, "****") else it
            }
            viewModel.checkCacheLiveData.observe(viewLifecycleOwner) {
                cacheTv.text = it
            }
            viewModel.clearCacheLiveData.observe(viewLifecycleOwner) {
                // The null check skips the reset value written below; resetting to null keeps a
                // recreated view from showing the same toast again when the LiveData delivers its
                // last value.
                if (it.isNullOrBlank()) return@observe
                showToastShort(it)
                viewModel.clearCacheLiveData.value = null
            }

            viewModel.exitLiveData.observe(viewLifecycleOwner) {
                if (it) {
                    startActivity(Intent(activity, MainActivity::class.java), false)
                }
            }

            // Tapping the account row ten times within five seconds enables logcat
            accountLayout.setOnClickListener {
                // The first tap, or any tap five seconds or more after startTime, opens a new
                // window with count 1; later taps raise count, and the tenth tap inside the window
                // sets it to 0, so ten more taps are needed to fire again.
                if (System.currentTimeMillis() - startTime >= 5000) {
                    count = 1
                    startTime = System.currentTimeMillis()
                } else {
                    count++
                    if (count >= 10 && System.currentTimeMillis() - startTime <= 5000) {
                        count = 0
                        App.setLogcatEnable(true)
                        showToastShort("Logcat日志已开启, app会自动重启")
                    }
                }


            }

            clearCacheLayout.clickDelay {
                clearCacheDialog.show()
            }

            privacyPolicyLayout.clickDelay {
                findNavController().navigate(R.id.action_settingFragment_to_privacyPolicyFragment)
            }

            userProtocolLayout.clickDelay {
                findNavController().navigate(
                    R.id.action_settingFragment_to_agreementFragment,
                    bundleOf(
                        "title" to getString(R.string.user_protocol),
                        "content_url" to "https://docs.example/agreement/parentalAgreement.html"
                    )
                )
            }

            appPermissionApplyLayout.clickDelay {
                // Built from the application context rather than the activity.
                var permissionPageUtils = PermissionPageUtils(Utils.getApp())
                permissionPageUtils.jumpPermissionPage()
            }

            exitBtn.clickDelay {
                exitLoginDialog.show()
            }

            appLogout.clickDelay {
                findNavController().navigate(R.id.logOutFrC)
            }

            checkUpdate.clickDelay {
                // Does nothing when there is no user info or the tel is blank.
                UserToken.userInfo?.apply {
                    if (!tel.isNullOrBlank()) {
                        // Each tap calls checkUpdate again and observes the LiveData it returns.
                        viewModel.checkUpdate(tel).observe(viewLifecycleOwner) { response ->
                            handleResult(response, isShowLoading = true, success = {
                                handleUpdateResult(it)
                            })
                        }
                    }
                }
            }
        }

        viewModel.checkCacheData()
    }

    private fun handleUpdateResult(it: Response<UpdateBean?>) {
        // A null data, an empty code or a blank url counts as "already the latest version".
        if (it.data != null
            && !it.data?.code.isNullOrEmpty()
            && !it.data?.url.isNullOrBlank()
        ) {
            val isForce = it.data?.force == 1
            // The comparison is lexicographic on strings, not numeric: when the built-in code
            // sorts at or after the server code, character by character, the user is told the app
            // is current.
            if ("1.00.04_20220714" >= it.data?.code.orEmpty()) {
                showToastShort("当前版本已是最新！")
                return
            }
            // With any other download status nothing is shown and no message appears.
            if (SysConst.apkDownloadStatus == 0) {
                DialogUtils.updateVersionDialog(
                    activity,
                    it.data?.force == 0,
                    updateInfo = it.data?.intor.orEmpty(),
                    clickOk = {
                        activity.lifecycleScope.launch(Dispatchers.IO) {
                            // Runs on the IO dispatcher in the activity's lifecycleScope, so the
                            // download is tied to the activity, not to this fragment's view.
                            DownloadUtils.downloadApk(it.data)
                        }
                    },
                    clickCancel = null
                ).show()
            }
        } else {
            showToastShort("当前版本已是最新！")
        }
    }

    /**
     * State for the hidden logcat switch; it lives on the fragment, so it survives view
     * recreation.
     */
    var startTime: Long = 0
    var count = 0

    override fun onResume() {
        super.onResume()
        (activity as? SettingActivity)?.run {
            binding?.toolbar?.title = getString(R.string.setting)
        }

        // Rechecked on each resume so the red dot follows changes to SysConst.hasNewVersion made
        // while the fragment was paused.
        binding?.redPointV?.visibility =
            if (SysConst.hasNewVersion) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

}
