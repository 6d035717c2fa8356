/*
 * Builds the grade-picker lists for a dialog from two fixed maps: gradeRootMap gives the first
 * grade number of each school stage, and gradeMap names each grade. getGradeSectionData flattens
 * them into headers and grade items for one sectioned grid. initGradeSelectView instead makes one
 * row per stage, each holding its own three-column grid. Both walks treat a stage as the grades
 * from its key up to the next key, and clicks write positions into the shared clickPos array.
 */
package com.valvafen.lamp.mobile.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.data.model.GradeData
import com.valvafen.lamp.mobile.data.model.GradeSection
import com.valvafen.lamp.mobile.data.model.MultipleGradeData
import com.valvafen.lamp.mobile.databinding.DialogGradeSelectBinding
import com.valvafen.lamp.mobile.ui.mine.adapter.GradeSectionAdapter
import com.valvafen.lamp.mobile.ui.mine.decoration.GridSectionAverageGapItemDecoration

@Deprecated(message = "使用云端接口实现")
object GradeUtils {

    /**
     * Keys must stay ascending, because the walks below rely on the insertion order that mapOf
     * keeps and use each next key as the end of the previous range.
     */
    val gradeRootMap = mapOf(
        0 to "学前",
        1 to "小学",
        7 to "初中",
        10 to "高中"
    )

    val gradeMap = mapOf(
        0 to "学龄前",
        1 to "一年级",
        2 to "二年级",
        3 to "三年级",
        4 to "四年级",
        5 to "五年级",
        6 to "六年级",
        7 to "初一",
        8 to "初二",
        9 to "初三"
    )

    /**
     * Null or any number outside 0..9 yields "未知年级".
     */
    fun getGradeString(grade: Int?) = gradeMap.getOrDefault(grade, "未知年级")

    /**
     * Emits a header GradeSection(true, stageName) and then one item per grade in [start, end).
     * With keys 0, 1, 7 and 10 this gives 学前 with grade 0, 小学 with grades 1 to 6, and 初中 with
     * grades 7 to 9. The last key, 10, only closes the 初中 range and gets no header.
     */
    fun getGradeSectionData(): MutableList<GradeSection> {
        val data = mutableListOf<GradeSection>()
        val gradeKeys = gradeRootMap.keys.iterator()
        // next() runs before any hasNext check, so gradeRootMap must not be empty.
        var start = gradeKeys.next()
        while (gradeKeys.hasNext()) {
            val end = gradeKeys.next()
            gradeRootMap[start]?.let {
                data.add(GradeSection(true, it))
                if (start < end) {
                    for (i in start until end) {
                        val grade = getGradeString(i)
                        data.add(GradeSection(false, GradeData(grade, false)))
                    }
                }
                start = end
            } ?: break
        }
        return data
    }

    /**
     * Inflates the binding without a parent and sets a three-column grid with the spacing
     * decoration; the caller places the returned root.
     */
    fun initGradeSectionSelectView(context: Context): DialogGradeSelectBinding {

        val dialogGradeSelectBinding = DialogGradeSelectBinding.inflate(LayoutInflater.from(context))
        dialogGradeSelectBinding.gradeSelectRv.apply {
            layoutManager = GridLayoutManager(context, 3)
            addItemDecoration(
                GridSectionAverageGapItemDecoration(
                    // 每个网格的高度
                    item_divide = 9.0f,
                    // 顶部网格留白高度
                    item_top_divide = 15.0f,
                    // 中间网格留白高度
                    item_mid_divide_horizontal = 15.0f,
                    // header 和 section分割线高度
                    item_head_divide = 25.0f
                )
            )
        }

        val gradeSectionData = getGradeSectionData()
        val gradeSectionAdapter =
            GradeSectionAdapter(R.layout.item_grade_section, R.layout.item_grade_section_header, gradeSectionData)
        dialogGradeSelectBinding.gradeSelectRv.adapter = gradeSectionAdapter
        // The toast shows the flat adapter position, which counts headers as well as grades.
        gradeSectionAdapter.setOnItemClickListener { _, _, i ->
            ToastUtils.showShort("you click position $i")
        }

        return dialogGradeSelectBinding
    }


    fun initGradeSelectView(context: Context): DialogGradeSelectBinding {
        val dialogGradeBinding: DialogGradeSelectBinding = DialogGradeSelectBinding.inflate(LayoutInflater.from(context))
        initGradeSelectRv(dialogGradeBinding, context)
        return dialogGradeBinding
    }

    private fun initGradeSelectRv(viewBinding: DialogGradeSelectBinding, context: Context) {
        val gradeSelectData = mutableListOf<MultipleGradeData>()
        val array = mutableListOf<Any>()

        // Same key walk as getGradeSectionData. Each stage's grades are collected before its row
        // is added.
        val gradeKeys = gradeRootMap.keys.iterator()
        var start = gradeKeys.next()
        while (gradeKeys.hasNext()) {
            val end = gradeKeys.next()
            val gradeData = mutableListOf<GradeData>()
            if (start < end) {
                for (i in start until end) {
                    val grade = getGradeString(i)
                    gradeData.add(GradeData(grade, false))
                }
            }
            gradeRootMap[start]?.let {
                gradeSelectData.add(MultipleGradeData(it, gradeData, false))
            }
            start = end
        }

        val multiGradeSelectAdapter =
            MultiGradeSelectAdapter(gradeSelectData, R.layout.item_grade_select)
        viewBinding.gradeSelectRv.layoutManager = LinearLayoutManager(context)
        viewBinding.gradeSelectRv.adapter = multiGradeSelectAdapter
        // Stores the outer row position in clickPos[0], which the inner grade toast reads later.
        multiGradeSelectAdapter.setOnItemClickListener { _, _, i ->
            clickPos[0] = i
            gradeSelectData[i].isSelect = true
            if (clickPos[0] != -1) {
                gradeSelectData[i].isSelect = false
            }
            LogUtils.d("ceui: you clicked outside rv")
        }
    }

    class MultiGradeSelectAdapter @JvmOverloads constructor(
        data: MutableList<MultipleGradeData>,
        layoutResId: Int
    ) : BaseQuickAdapter<MultipleGradeData, MultiGradeViewHolder>(
        layoutResId, data
    ) {
        private lateinit var onViewChangeListener: OnViewChangeListener

        fun setOnViewChangeListener(onViewChangeListener: OnViewChangeListener) {
            this.onViewChangeListener = onViewChangeListener
        }

        /**
         * Runs on every bind of an outer row and gives its inner RecyclerView a fresh
         * GradeSelectAdapter, so inner views are rebuilt whenever a row is rebound.
         */
        override fun convert(helper: MultiGradeViewHolder, item: MultipleGradeData) {

            // 绑定父项内容
            helper.setText(R.id.grade_category_tv, item.gradeCategory)

            // 设置子项内容
            helper.itemRv.layoutManager = GridLayoutManager(context, 3)
            val gradeSelectAdapter =
                GradeSelectAdapter(item.gradeData, R.layout.item_grade_select_child)
            helper.itemRv.isFocusableInTouchMode = false
            // Pairs the grade's position inside its stage with the last outer row click, or with
            // -1 if no row has been clicked yet.
            gradeSelectAdapter.setOnItemClickListener { _, view, i ->
                view.isSelected = !view.isSelected
                // 此处只能存储点击位置不能存储当前状态
                clickPos[1] = i
                ToastUtils.showShort("you click (${clickPos[0]}, ${clickPos[1]})")
            }

            helper.itemRv.adapter = gradeSelectAdapter
        }
    }

    interface OnViewChangeListener {
        fun onChangeViewState(pos: Int, itemPos: Int)
    }

    class MultiGradeViewHolder(view: View) : BaseViewHolder(view) {
        val itemRv: RecyclerView = view.findViewById(R.id.grade_item_select_rv)
    }

    /**
     * toMutableList copies the list, so the adapter's edits leave the stage's grade list
     * untouched.
     */
    class GradeSelectAdapter @JvmOverloads constructor(
        data: List<GradeData>,
        layoutResId: Int
    ) : BaseQuickAdapter<GradeData, BaseViewHolder>(
        layoutResId, data.toMutableList()
    ) {
        override fun convert(helper: BaseViewHolder, item: GradeData) {
            helper.setText(R.id.grade_item_tv, item.grade)
            // Rebinding sets the view back to item.isSelect.
            helper.itemView.isSelected = item.isSelect
        }
    }

    class GradeViewHolder(view: View) : BaseViewHolder(view) {
        val itemGrade: TextView = view.findViewById(R.id.grade_item_tv)
    }

    /**
     * Shared by every adapter here. Index 0 holds the last clicked outer row and index 1 the last
     * clicked grade. Both are -1 until first set.
     */
    val clickPos = arrayOf(-1, -1)
}
