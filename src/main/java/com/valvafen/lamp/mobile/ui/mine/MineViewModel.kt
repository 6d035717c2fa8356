/*
 * Requests a label list from the repository on the IO dispatcher and publishes the result through
 * LiveData that the UI can observe.
 */
package com.valvafen.lamp.mobile.ui.mine

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvafen.lamp.mobile.base.BaseViewModel
import com.valvafen.lamp.mobile.data.model.LabelBean
import com.valvafen.lamp.mobile.data.model.Response
import com.valvafen.lamp.mobile.data.repository.MainRepository
import com.valvafen.lamp.mobile.http.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class MineViewModel @Inject constructor(
    private val repository: MainRepository
) : BaseViewModel(repository) {

    val parentsCallLabelListResult = MutableLiveData<Result<Response<List<LabelBean>>>>()


    fun getParentsCallLabelList() {
        // postValue is used because this runs on an IO thread; if several results arrive before
        // the main thread handles them, observers may see only the last one.
        viewModelScope.launch(Dispatchers.IO) {
            // the first two parameters keep their defaults
            parentsCallLabelListResult.postValue(repository.getLabelList(parentCode = "1004"))
        }
    }

}
