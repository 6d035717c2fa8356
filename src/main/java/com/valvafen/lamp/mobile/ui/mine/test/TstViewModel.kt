/*
 * Hilt view model holding test state. tstArr replaces the QRBean in usri, tstUsri hands out copies
 * of it, and tstFlow drives a state flow.
 */
package com.valvafen.lamp.mobile.ui.mine.test

import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import com.valvafen.lamp.mobile.base.BaseViewModel
import com.valvafen.lamp.mobile.data.model.QRBean
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class TstViewModel @Inject constructor() : BaseViewModel() {

    var tst: Int = 1
    val arr: MutableLiveData<SparseArray<String>> = MutableLiveData(SparseArray())

    var usri: QRBean = QRBean("")

    val tstUsri: QRBean
        get() = usri.copy()


    /**
     * The default reads `tst` at call time, so with tst = 1 this stores QRBean("1").
     */
    fun tstArr(i: Int = tst) {
        usri = QRBean(i.toString())
    }

    val tstFlow: MutableStateFlow<Int> = MutableStateFlow(0)
    val tf: MutableSharedFlow<String> = MutableSharedFlow<String>()

    fun tst() {

    }

    /**
     * Starting from 0, the value ends at 2. The final self-assignment emits nothing, because a
     * StateFlow ignores equal values, and slow collectors may see only 2.
     */
    fun tstFlow() {
        tstFlow.value++
        tstFlow.value++
        tstFlow.value = tstFlow.value
    }

}
