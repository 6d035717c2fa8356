/*
 * A fragment that shows and edits one child, picked from the shared view model's childInfoList by
 * MainViewModel.childItemPos. The screen observes that list to fill the sex buttons, photo and
 * account button, then loads the parents bound to the child. Edits to sex and grade change the
 * cached ChildInfoBean in place and send only the changed field in a ReqAddChild through
 * updateChildInfo. Removing a child runs either unfollow or delete, chosen by loginType. When the
 * request succeeds, the child is dropped from the list, the current child is cleared if it was
 * this one, user info is refreshed and the screen pops back.
 */
package com.valvafen.lamp.mobile.ui.mine.childfragment

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.data.UserToken
import com.valvafen.lamp.mobile.data.model.ChildInfoBean
import com.valvafen.lamp.mobile.data.model.ReqAddChild
import com.valvafen.lamp.mobile.databinding.FragmentChildinfoBinding
import com.valvafen.lamp.mobile.ext.clickDelay
import com.valvafen.lamp.mobile.ext.loadCircleImageByGlide
import com.valvafen.lamp.mobile.http.Result
import com.valvafen.lamp.mobile.ui.MainViewModel
import com.valvafen.lamp.mobile.ui.mine.adapter.ParentsListAdapter
import com.valvafen.lamp.mobile.ui.mine.base.BaseMineFragment
import com.valvafen.lamp.mobile.utils.DialogUtils

class ChildInfo : BaseMineFragment() {

    /**
     * Built lazily on first show, when the fragment is attached. The first callback slot is null
     * and the lambda passed after it calls unfollowChild.
     */
    private val unfollowDialog: Dialog by lazy {
        DialogUtils.simpleDialog(
            activity,
            R.string.cancel_attention_confirm,
            R.string.cancel_attention_content,
            R.string.cancel_attention,
            R.string.continue_attention,
            null,
            {
                unfollowChild()
            },
            true
        )
    }

    /**
     * Lazy like unfollowDialog; its lambda calls delChild.
     */
    private val delDialog: Dialog by lazy {
        DialogUtils.simpleDialog(
            activity,
            R.string.del_confirm,
            R.string.del_content,
            R.string.cancel,
            R.string.delete,
            {
                delChild()
            },
            true
        )
    }

    /**
     * Non-null only between onCreateView and onDestroyView, so every later access goes through
     * binding?.
     */
    var binding: FragmentChildinfoBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentChildinfoBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData runs first so the layout variables are set before the observers and listeners
        // start using the binding.
        initData()
        initView()
        initListeners()
    }

    private fun initData() {
        binding?.apply {
            // Data binding variables: layout expressions read the view model, and the lifecycle
            // owner lets LiveData bound in the layout update the views.
            mainViewModel = viewModel
            lifecycleOwner = viewLifecycleOwner
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references so the destroyed view hierarchy is not kept alive by the fragment.
        binding = null
    }

    private fun initView() {
        binding?.let {
            // Runs on every emission of the list. Example: childItemPos 2 with a two-item list
            // gives lastIndex 1, so the block returns without binding anything.
            viewModel.childInfoList.observe(viewLifecycleOwner) { childInfoBeanList ->
                val index = MainViewModel.childItemPos
                if (childInfoBeanList.isNullOrEmpty()) return@observe

                if (index !in 0..childInfoBeanList.lastIndex) return@observe
                it.childInfo = viewModel.childInfoList.value?.get(index)

                childInfoBeanList[index]?.let { bean ->
                    LogUtils.d("ceui: child info bean is $bean, pos is $index")
                    // Checking a button fires the sex listener set in initListeners. Because that
                    // listener compares against bean.sex, restoring the stored value sends no
                    // update.
                    it.sexRg.check(if (bean.sex == "male") R.id.boy_rb else R.id.girl_rb)
                    it.childHeadPhotoIv.loadCircleImageByGlide(bean.photo)
                    // loginType "0" labels the button as unfollow and any other value as delete;
                    // changeAccount branches on the same test.
                    it.changAccountTv.text =
                        resources.getString(if (bean.loginType == "0") R.string.cancel_attention else R.string.del_account)
                }
                // Parents are loaded only after a valid child has been bound.
                initParentsRv()
            }
        }
    }

    private fun initListeners() {
        binding?.apply {
            // The bean's sex is set before the request, so checking the same button again is a
            // no-op.
            sexRg.setOnCheckedChangeListener { _, checkId ->
                when (checkId) {
                    R.id.boy_rb -> {
                        val child = viewModel.childInfoList.value?.get(MainViewModel.childItemPos)
                        if (child != null && child.sex != "male") {
                            child.sex = "male"
                            updateChildInfo(ReqAddChild(sex = "male"))
                        }
                    }
                    R.id.girl_rb -> {
                        val child = viewModel.childInfoList.value?.get(MainViewModel.childItemPos)
                        if (child != null && child.sex != "female") {
                            child.sex = "female"
                            updateChildInfo(ReqAddChild(sex = "female"))
                        }
                    }
                }
            }
            childinfoGrade.clickDelay {
                showGradeDialog()
            }

            childinfoNicknameTv.clickDelay {
                // The current nickname travels through the view model; the bundle passes only a
                // string resource id under the "nickname type" key.
                viewModel.nickname = childNicknameShow.text?.toString()
                findNavController().navigate(
                    R.id.action_childInfo2_to_modifyNickname2,
                    bundleOf("nickname type" to R.string.child_info),
                )
            }

            childHeadPhoto.clickDelay {
                // The dialog receives this fragment and the image view; the callback uploads
                // whatever data the user picks.
                DialogUtils.photoSelectDialog(activity, this@ChildInfo, childHeadPhotoIv) { data ->
                    updateChildHeadPhoto(data)
                }.show()
            }

            changAccountTv.clickDelay {
                changeAccount()
            }

            childinfoDevice.clickDelay {
                // The device screen opens only while the device field is shown.
                if (childDeviceShow.isVisible) {
                    findNavController().navigate(R.id.action_childInfo2_to_deviceInfo2)
                }
            }

            childinfoParents.clickDelay {
                findNavController().navigate(R.id.action_childInfo2_to_attentionParents2)
            }
        }
    }

    /**
     * Lazy, so updateGradeSelectStatus runs once, on first show; later shows reuse the same dialog
     * and label list.
     */
    private val gradeSelectDialog: Dialog by lazy {
        viewModel.updateGradeSelectStatus()
        DialogUtils.gradeSelectDialog(activity, viewModel.gradeSectionLabelList).apply {
            setOnDismissListener {
                // selectedGradeLabel is shared state in DialogUtils. An update is sent only when a
                // label was picked and its name differs from the displayed grade. Example: shown
                // "Grade 3" and picked "Grade 3" sends nothing.
                if (DialogUtils.selectedGradeLabel != null && DialogUtils.selectedGradeLabel?.name != binding?.childGradeShow?.text) {
                    DialogUtils.selectedGradeLabel?.let { label ->
                        label.name?.let {
                            binding?.childGradeShow?.text = it
                        }
                    }
                    // Keeps the cached bean in step so other screens reading the list see the new
                    // grade.
                    viewModel.childInfoList.value?.get(MainViewModel.childItemPos)?.grade =
                        DialogUtils.selectedGradeLabel
                    val reqChild = ReqAddChild(
                        grade = DialogUtils.selectedGradeLabel?.code,
                        gradeName = DialogUtils.selectedGradeLabel?.name
                    )
                    updateChildInfo(reqChild)
                    // The toast appears right after updateChildInfo is called, without waiting for
                    // its result.
                    ToastUtils.make().setGravity(Gravity.CENTER, 0, 0)
                        .setMode("dark").show(R.string.update_succeed)
                    // Cleared so that dismissing again without a pick does not resend the grade.
                    DialogUtils.selectedGradeLabel = null
                }
            }
        }
    }

    private fun initParentsRv() {
        viewModel.bindUserList.observe(viewLifecycleOwner) { result ->
            handleResult(result, true, { response ->
                var adapter = binding?.parentsRv?.adapter
                if (adapter != null) {
                    (adapter as ParentsListAdapter).setList(response.data)
                } else {
                    adapter = ParentsListAdapter(R.layout.item_parents_list, response.data.toMutableList())
                    // A tap on any row opens the full attention-parents screen, whatever the
                    // position.
                    adapter.setOnItemClickListener { adap, view, position ->
                        findNavController().navigate(R.id.action_childInfo2_to_attentionParents2)
                    }
                    binding?.parentsRv?.adapter = adapter
                }

            }, {
                ToastUtils.showLong("关注孩子的家长列表获取失败")
            })
        }
        // The request starts after the observer is attached, so its result reaches the handler
        // above.
        val curChild = viewModel.childInfoList.value?.get(MainViewModel.childItemPos)
        if (curChild != null) {
            viewModel.getBindUserList(curChild.id)
        } else {
            ToastUtils.showLong("孩子信息为空，获取关注的家长列表失败")
        }
    }

    private fun showGradeDialog() {
        // The grade list is cached in the view model. If it is empty, it is fetched first and the
        // dialog opens on a successful result.
        if (viewModel.gradeSectionLabelList.isNotEmpty()) {
            gradeSelectDialog.show()
        } else {
            viewModel.gradeSectionLabelListResult.observe(viewLifecycleOwner) { result ->
                handleResult(result, false, {
                    gradeSelectDialog.show()
                })
            }
            viewModel.getGradeList()
        }
    }

    private fun changeAccount() {
        val curChild = viewModel.childInfoList.value?.get(MainViewModel.childItemPos)
        if (curChild != null) {
            // Same loginType rule as the button label: "0" unfollows, any other value deletes.
            if (curChild.loginType == "0") {
                unfollowDialog.show()
            } else {
                delDialog.show()
            }
        }
    }

    private fun delChild() {
        val curList = viewModel.childInfoList.value
        val curChild = curList?.get(MainViewModel.childItemPos)
        if (curList != null && curChild != null) {
            // deleteChild returns LiveData, which is observed only for this view lifecycle.
            viewModel.deleteChild(curChild.id).observe(viewLifecycleOwner) { result ->
                handleResult(result, true, { response ->
                    ToastUtils.showLong("删除孩子成功")
                    LogUtils.d("ceui: del child which id is ${ curList[MainViewModel.childItemPos]?.id } success")
                    curList.let {
                        // curList is the list captured before the request, and it is changed in
                        // place.
                        delOrUnfollowSuccess(it, curChild.id)
                    }
                }, {
                    ToastUtils.showLong("删除孩子失败，${it.message}")
                    LogUtils.d("ceui: del child error, ${it.message}")
                })
            }
        }
    }

    private fun unfollowChild() {
        val curList = viewModel.childInfoList.value
        val curChild = curList?.get(MainViewModel.childItemPos)

        if (curList != null && curChild != null) {
            // Mirrors delChild, but uses the unsubscribe request.
            viewModel.unsubscribeChild(curChild.id)
                .observe(viewLifecycleOwner) { result ->
                    handleResult(result, true, {
                        ToastUtils.showLong("取消关注孩子成功")
                        LogUtils.d("ceui: unfollow child which id is ${ curList[MainViewModel.childItemPos]?.id } success")
                        curList.let {
                            delOrUnfollowSuccess(it, curChild.id)
                        }
                    }, {
                        ToastUtils.showLong("删除孩子失败，${it.message}")
                        LogUtils.d("ceui: unfollow child error, ${it.message}")
                    })
                }
        }
    }

    private fun delOrUnfollowSuccess(list: MutableList<ChildInfoBean?>, childId: String?) {
        // Removes by position rather than id. childId is used only to decide whether the global
        // current child must be cleared.
        list.removeAt(MainViewModel.childItemPos)
        // When the removed child is the current one, both MainViewModel.currentChildId and
        // UserToken.currentChild are reset.
        val needChangeCurrentChild = MainViewModel.currentChildId == childId
        if (needChangeCurrentChild) {
            MainViewModel.currentChildId = ""
            LogUtils.dTag(TAG, "set curr child id to empty")
            UserToken.apply {
                currentChild = null
                LogUtils.dTag(TAG, "set curr child of user token to null")
            }
        }
        // The size is read after removal, so this branch runs when no child remains.
        if (viewModel.childInfoList.value?.size == 0) {
            // With no children left, the list and map are cleared and user info is marked Loading
            // so observers show the empty or reload state.
            viewModel.apply {
                childInfoList.value = null
                childInfoMap.value = null
                userInfoBeanResult.postValue(Result.Loading)
            }
        }
        // User info is refreshed before leaving, and the screen then pops back.
        viewModel.updateUserInfo()
        activity.onBackPressed()
    }
}
