/*
 * Shows the user's avatar and nickname and the list of children, and opens the editors for them.
 * Observers on the shared viewModel are registered before getUserInfo is called. Child list
 * changes update a count label and a RecyclerView adapter that is built once per view and refilled
 * afterwards. The nickname row hands the current name to ModifyNickname through
 * viewModel.nickname. The binding is nulled in onDestroyView, so every access goes through a
 * null-safe call.
 */
package com.valvafen.lamp.mobile.ui.mine.childfragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.databinding.FragmentUserinfoBinding
import com.valvafen.lamp.mobile.ext.clickDelay
import com.valvafen.lamp.mobile.ext.loadCircleImageByGlide
import com.valvafen.lamp.mobile.ui.MainViewModel
import com.valvafen.lamp.mobile.ui.mine.adapter.ChildListAdapter
import com.valvafen.lamp.mobile.ui.mine.base.BaseMineFragment
import com.valvafen.lamp.mobile.utils.DialogUtils
import com.valvafen.mvvm.util.ResUtils

open class UserInfo : BaseMineFragment() {

    var binding: FragmentUserinfoBinding? = null
        private set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentUserinfoBinding.inflate(inflater, container, false)
        // Light status bar mode switches the status bar icons to a dark color for a light
        // background.
        BarUtils.setStatusBarLightMode(activity, true)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListeners()
        initData()
    }

    private fun initData() {

    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views once they are destroyed, while the fragment instance itself can live
        // on.
        binding = null
    }

    private fun initListeners() {
        binding?.run {
            myInfoV1.clickDelay {
                DialogUtils.photoSelectDialog(
                    activity as Context,
                    this@UserInfo,
                    myHeadPhotoIv,
                    this@UserInfo::updateUserHeadPhoto
                ).show()
            }

            myInfoV2.clickDelay {
                // ModifyNickname prefills its field from viewModel.nickname, and
                // R.string.user_info under NICKNAME_TYPE selects its updateUserInfo branch.
                viewModel.nickname = myNickNameTv.text?.toString()
                findNavController().navigate(R.id.modifyNickname2,
                    bundleOf(
                        ModifyNickname.NICKNAME_TYPE to R.string.user_info
                    ))
            }
        }
    }

    private fun initView() {
        binding?.run {
            // Tied to viewLifecycleOwner, so delivery stops when the view is destroyed.
            viewModel.userInfoBeanResult.observe(viewLifecycleOwner) {
                handleResult(it, true, success = {
                    LogUtils.dTag(TAG, "observe to update user info")
                    myNickNameTv.text = it.data?.name
                    myHeadPhotoIv.loadCircleImageByGlide(it.data?.photo)
                }, error = {
                    ToastUtils.showLong("用户信息获取失败，${it.message}")
                })
            }
            viewModel.getUserInfo()
        }
        initChildListRv()
        viewChange()
    }

    private fun initChildListRv() {
        binding?.run {
            viewModel.childInfoList.observe(viewLifecycleOwner) { list ->
                //子列表为空
                if (list.isNullOrEmpty()) {
                    myChildTv.visibility = View.GONE
                } else {
                    list.size.run {
                        myChildTv.visibility = if (this != 0) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        myChildTv.text =
                            ResUtils.getResString(context, R.string.my_child, this)
                        LogUtils.dTag(TAG, "update child list, size is $this")
                    }
                    // A RecyclerView that already has an adapter from an earlier emission only
                    // gets the new list; a freshly created view has none, so one is built with the
                    // item click handler.
                    childListRv.adapter?.run {
                        (this as ChildListAdapter).setList(list)
                        LogUtils.dTag(TAG, "update child rv data")
                    } ?: run {
                        // The clicked position is stored in the shared MainViewModel.childItemPos
                        // before navigating, and ModifyNickname's child branch reads the child at
                        // that same index.
                        val adapter =
                            ChildListAdapter(R.layout.item_child_list_rv, list).apply {
                                //添加点击跳转子信息页action
                                setOnItemClickListener { _, _, position ->
                                    MainViewModel.childItemPos = position
                                    findNavController().navigate(R.id.childInfo2)
                                }
                            }
                        childListRv.adapter = adapter
                        LogUtils.dTag(TAG, "init child rv")
                    }
                }
            }

        }
    }


    /**
     * Empty hook run last in initView, after the observers are set, for subclasses to override.
     */
    open fun viewChange() {
    }

}
