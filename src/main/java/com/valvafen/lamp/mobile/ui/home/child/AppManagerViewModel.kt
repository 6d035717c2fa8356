/*
 * Exposes the repository's app list, market state and state updates in two styles: coroutines that
 * run on Dispatchers.IO and post the Result into LiveData, and handleApiCall wrappers from
 * BaseViewModel.
 */
package com.valvafen.lamp.mobile.ui.home.child

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvafen.lamp.mobile.base.BaseViewModel
import com.valvafen.lamp.mobile.data.model.AppBean
import com.valvafen.lamp.mobile.data.model.Response
import com.valvafen.lamp.mobile.data.model.UpdateStatusBody
import com.valvafen.lamp.mobile.http.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class AppManagerViewModel @Inject constructor(
    private val repository: HomeRepository
) : BaseViewModel(repository) {

    /**
     * Observers read this through getAppList, and each run of getAppListCoroutine replaces its
     * value.
     */
    private val appList = MutableLiveData<Result<Response<List<AppBean>>>>()
    fun getAppList() = appList
    fun getAppListCoroutine(currPage:Int) =
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed because this coroutine runs off the main thread, where
            // LiveData.setValue is not allowed.
            getAppList().postValue(repository.getAppList( currPage))
        }

    private val marketState = MutableLiveData<Result<Response<Int>>>()
    fun getMarketState() = marketState
    fun getMarketStateCoroutine() =
        viewModelScope.launch(Dispatchers.IO) {
            getMarketState().postValue(repository.getMarkState())
        }

    /**
     * Always asks for page 0, whereas getAppListCoroutine takes the page as a parameter.
     */
    fun getAppList_2() = handleApiCall {
        repository.getAppList(0)
    }

    fun getMarketState_2() = handleApiCall {
        repository.getMarkState()
    }

    fun putAppOrMarkState(body: UpdateStatusBody) = handleApiCall {
        repository.putAppOrMarketState(body)
    }

}
