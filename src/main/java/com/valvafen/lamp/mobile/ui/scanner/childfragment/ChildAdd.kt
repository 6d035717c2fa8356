/*
 * Collects a new child's nickname, grade, sex, form of address and optional avatar, then submits
 * them to add the child before device activation continues. Every input is read from and written
 * to `viewModel.tempChild`, which the nickname and form-of-address pages also fill, so values
 * survive navigation to those pages and back. The grade list is loaded lazily, and the avatar is
 * uploaded as soon as it is picked. `finishBind` checks the required fields, sends a
 * `ReqAddChild`, stores the returned child id on `qrBean`, and calls `activeDevice`.
 */
package com.valvafen.lamp.mobile.ui.scanner.childfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.data.model.ChildAddBean
import com.valvafen.lamp.mobile.data.model.Photo
import com.valvafen.lamp.mobile.data.model.ReqAddChild
import com.valvafen.lamp.mobile.databinding.FragmentChildAddBinding
import com.valvafen.lamp.mobile.ext.clickDelay
import com.valvafen.lamp.mobile.ext.loadCircleImageByGlide
import com.valvafen.lamp.mobile.ui.addwork.tools.toast
import com.valvafen.lamp.mobile.ui.mine.base.BaseMineFragment
import com.valvafen.lamp.mobile.utils.DialogUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates `Hilt_ChildAdd` as a subclass of `BaseMineFragment` and makes it this fragment's
 * superclass, so `viewModel` and `handleResult` come from that base.
 */
@AndroidEntryPoint(BaseMineFragment::class)
class ChildAdd : Hilt_ChildAdd() {
    /**
     * Assigned in `onCreateView`; only this class can replace it, while other code can still read
     * the views.
     */
    var binding: FragmentChildAddBinding? = null
        private set
    /**
     * Blocks a second submit while the add request is running; it is set to true before the
     * request and set back to false only on error.
     */
    var isChildAdding = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // `attachToRoot` is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentChildAddBinding.inflate(inflater, container, false)
        return binding?.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: `initData` binds `tempChild` first, `initView` then copies its saved
        // values into the widgets, and listeners are attached last.
        initData()
        // 初始化UI控件
        initView()
        // 初始化事件监听
        initListeners()
    }

    override fun onResume() {
        super.onResume()
        LogUtils.d("ceui: name: ${viewModel.tempChild.name}, call: ${viewModel.tempChild.call}")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resetting in `onDestroy` rather than `onDestroyView` keeps entries while this fragment
        // sits on the back stack during the nickname or form-of-address pages, but a fresh visit
        // starts with an empty name.
        viewModel.tempChild = ChildAddBean("")
    }

    private fun initData() {
        // The layout's `childAddBean` variable points at the same object the other pages write to.
        binding?.childAddBean = viewModel.tempChild
        viewModel.nickname = null
    }

    private fun initView() {
        // Restores the grade, avatar and sex chosen before the view was recreated.
        binding?.childGradeShow?.text = viewModel.tempChild.grade?.name
        // 处理已添加的用户头像
        binding?.childHeadPhotoIv?.let {
            it.loadCircleImageByGlide(viewModel.tempChild.localPhoto)
        }
        // 隐藏头像设置按钮
        if (viewModel.tempChild.photo != null) {
            binding?.childHeadPhotoHintTv?.visibility = View.GONE
        }
        // 性别
        when (viewModel.tempChild.sex) {
            // When sex is null, both buttons stay unchecked, so `finishBind` refuses to submit
            // until one is picked.
            true -> binding?.boyRb?.isChecked = true       //设置boy_rb为默认选中
            false -> binding?.girlRb?.isChecked = true        //设置girl_rb为默认选中
            null -> {}
        }
    }

    private fun initListeners() {
        binding?.apply {
            // 年级点击事件~
            childGradeTv.clickDelay {
                // A non-empty list means it was already fetched, so no new request is made.
                if (viewModel.gradeSectionLabelList.isNotEmpty()) {
                    // 数据班存在，直接展示～
                    showGradeDialog()
                } else {
                    // 数据班不存在，请求～后展示～
                    viewModel.gradeSectionLabelListResult.observe(
                        viewLifecycleOwner
                    ) {
                        handleResult(it, success = {
                            // 数据请求成功
                            showGradeDialog()
                        })
                    }
                    // The observer is registered before the request starts, so the result is
                    // delivered to it.
                    viewModel.getGradeList()
                }
            }
            // 上传头像点击事件～
            childHeadPhotoTv.clickDelay {
                // The callback receives the picked photo as `it`, and each pick starts its own
                // upload and observer.
                val headPhotoPop = DialogUtils.photoSelectDialog(
                    activity,
                    this@ChildAdd,
                    childHeadPhotoIv
                ) {
                    // On success, the local photo is kept for display and the server id and path
                    // become `tempChild.photo`. On error, the previous photo is left as it was.
                    val uploadResult = viewModel.uploadFile(it)
                    uploadResult.observe(
                        viewLifecycleOwner
                    ) { result ->
                        handleResult(result, true,
                            success = { res ->
                                ToastUtils.showLong("头像上传成功")
                                LogUtils.d("ceui: upload user head photo success, type is ${res.data?.javaClass}")
                                childHeadPhotoHintTv.visibility = View.GONE
                                viewModel.tempChild.localPhoto = it
                                viewModel.tempChild.photo = Photo(
                                    res.data?.id ?: "no id",
                                    res.data?.path ?: "no path"
                                )
                            },
                            error = { ex ->
                                ToastUtils.showLong("头像上传失败，${ex.message}")
                                LogUtils.eTag(TAG, "initListeners: ${ex.code}, ${ex.message}, ${ex.cause}, ")
                            })
                    }
                }

                // The hint is hidden whenever the picker closes, whether or not a photo was
                // chosen.
                headPhotoPop.setOnDismissListener {
                    childHeadPhotoHintTv.visibility = View.GONE
                }
                headPhotoPop.show()
            }
            // 昵称点击事件～跳转到修改昵称页面即可～
            childNicknameTv.clickDelay {
                findNavController().navigate(
                    R.id.modifyNickname3,
                    bundleOf("nickname type" to R.string.bind_new_child)
                )
            }
            // 称谓点击事件～跳转到修改称谓页面～
            callTv.clickDelay {
                // Passes the current `parentCode` so the form-of-address page can preselect it.
                findNavController().navigate(
                    R.id.identityModifyChildAdd,
                    bundleOf("sel_pos" to childAddBean?.parentCode)
                )
                LogUtils.d("ceui: click modify identity")
            }
            // 性别
            sexRg.setOnCheckedChangeListener { radioGroup, checkedId ->
                if (checkedId == R.id.boy_rb) {
                    viewModel.tempChild.sex = true
                } else {
                    viewModel.tempChild.sex = false
                }
            }
            // 下一步：完成绑定
            nextTv.clickDelay {
                finishBind()
            }
        }
    }

    fun showGradeDialog() {
        // `selectedGradeLabel` is shared static state and is cleared first, so closing the dialog
        // without a choice leaves the grade unchanged.
        DialogUtils.selectedGradeLabel = null
        val gradePop = DialogUtils.gradeSelectDialog(activity, viewModel.gradeSectionLabelList)
        // With no grade chosen yet, the model's selection marks are cleared so the list opens with
        // nothing highlighted.
        if (viewModel.tempChild.grade == null) {
            viewModel.clearGradeSelStatus()
        }

        gradePop.setOnDismissListener {
            // Only a label picked during this showing of the dialog updates `tempChild` and the
            // displayed grade name.
            if (DialogUtils.selectedGradeLabel != null) {
                viewModel.tempChild.grade = DialogUtils.selectedGradeLabel
                binding?.childGradeShow?.text = DialogUtils.selectedGradeLabel?.name

                LogUtils.d("ceui: selectedGradeLabel = ${viewModel.tempChild.grade}, grade name = ${viewModel.tempChild.grade?.name}")
            }
        }
        gradePop.show()
    }

    private fun finishBind() {
        // Fields are checked in order: name, grade, sex, form of address. The first one missing
        // cancels any visible toast, shows its message and stops the submit.
        if (viewModel.tempChild.name.isBlank()) {
            ToastUtils.cancel()
            ToastUtils.showShort("昵称为必填项，请先设置昵称")
            return
        }
        if (viewModel.tempChild.grade == null) {
            ToastUtils.cancel()
            ToastUtils.showShort("年级为必选项，请先选择年级")
            return
        }
        if (viewModel.tempChild.sex == null) {
            ToastUtils.cancel()
            ToastUtils.showShort("性别为必选项，请先选择性别")
            return
        }
        if (viewModel.tempChild.call == null) {
            ToastUtils.cancel()
            ToastUtils.showShort("称谓为必选项，请先选择称谓")
            return
        }
        if (isChildAdding) {
            toast("添加中，请勿重复点击")
            return
        }
        // 数据上传
        isChildAdding = true
        val addChild = viewModel.tempChild
        LogUtils.d("ceui: device attention with child name(${addChild.name}), child grade(${addChild.grade}), child sex(${addChild.sex})")
        // Sex is known to be non-null here, so true maps to "male" and false to "female". A child
        // without an avatar sends null `file` and `photo`.
        val newChild = ReqAddChild(
            name = addChild.name,
            gender = if (addChild.sex == true) "male" else "female",
            file = addChild.photo?.file,
            photo = addChild.photo?.photo,
            gradeCode = addChild.grade?.code,
            parentCode = addChild.parentCode
        )
        // On success, `isChildAdding` stays true, so the add cannot be sent again from this
        // screen.
        val child = viewModel.addChild(newChild)
        child.observe(
            viewLifecycleOwner
        ) {
            handleResult(it, true,
                success = { res ->
                    viewModel.qrBean?.let { qr ->
                        qr.childId = res.data?.id
                        qr.gradeCode = addChild.grade?.code
                    }
                    activeDevice()
                },
                error = { ex ->
                    isChildAdding = false
                    ToastUtils.showShort("添加孩子失败，${ex.message}")
                })
        }
    }
}
