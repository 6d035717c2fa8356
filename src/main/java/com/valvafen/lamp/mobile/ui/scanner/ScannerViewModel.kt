/*
 * Runs repository requests for the scanner screens through handleApiCall, and builds a flat,
 * sectioned grade list from a two-level label tree. getGradeList fetches the labels under code
 * 1001, then fetches the children of each one. It appends a header entry followed by that label's
 * child entries into labelGradeListDetail.
 */
package com.valvafen.lamp.mobile.ui.scanner

import com.valvafen.lamp.mobile.base.BaseViewModel
import com.valvafen.lamp.mobile.data.model.GradeSection
import com.valvafen.lamp.mobile.data.model.LabelBean
import com.valvafen.lamp.mobile.data.repository.MainRepository
import com.valvafen.lamp.mobile.http.Result
import com.valvafen.lamp.mobile.http.succeeded
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class ScannerViewModel @Inject constructor(private val repository: MainRepository) :
    BaseViewModel(repository) {


    /**
     * Starts as false; as a StateFlow, new collectors receive the current value at once.
     */
    val toNext = MutableStateFlow(false)

    fun getChildren() = handleApiCall {
        repository.getChildren()
    }

    fun tst(){}

    fun getLabelList(parentCode: String) = handleApiCall { repository.getLabelList(parentCode = parentCode) }

    /**
     * Only appended to, never cleared in this class, so each getGradeList call adds to whatever it
     * already holds.
     */
    val labelGradeListDetail: ArrayList<GradeSection> = ArrayList()

    fun getGradeList() = handleApiCall {
        val labelGradeList = repository.getLabelList(parentCode = "1001")
        if (labelGradeList.succeeded) {
            // The cast expects the inner data to be a list of LabelBean; a null list skips the
            // loop, and the top-level result is returned as is.
            val data = (labelGradeList as Result.Success).data.data as MutableList<LabelBean>?
            if (data != null) {
                for (labels in data) {
                    // true marks a header and false marks a child: labels A and B with children
                    // a1, a2 and b1 give A, a1, a2, B, b1.
                    labelGradeListDetail.add(GradeSection(true, labels))

                    val labelGradeChild = repository.getLabelList(parentCode = labels.code)
                    if (labelGradeChild.succeeded) {
                        (labelGradeChild as Result.Success).data.data?.let {
                            labelGradeListDetail.addAll(it.map { label ->
                                GradeSection(
                                    false,
                                    label
                                )
                            })
                        }
                    } else {
                        // a failed child request ends the load with its own result
                        return@handleApiCall labelGradeChild
                    }
                }
            }
        }
        // Reached when the top-level call failed or every child request succeeded; entries added
        // before a failed child request stay in the list.
        labelGradeList
    }

}
