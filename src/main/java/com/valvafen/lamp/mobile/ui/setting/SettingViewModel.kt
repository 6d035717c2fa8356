/*
 * Reports and clears the app's cache, and runs logout and update checks for the settings screen.
 * The cache size is the sum of the disk-cache store and the internal and external cache
 * directories, formatted and posted to checkCacheLiveData. Clearing empties those same places,
 * measures again, then posts a success message. Logout and update checks return LiveData streams
 * of Result built from LoginRepository calls.
 */
package com.valvafen.lamp.mobile.ui.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.CacheDiskUtils
import com.blankj.utilcode.util.CleanUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.base.BaseViewModel
import com.valvafen.lamp.mobile.data.UserToken
import com.valvafen.lamp.mobile.data.model.Response
import com.valvafen.lamp.mobile.data.model.UpdateBean
import com.valvafen.lamp.mobile.data.repository.LoginRepository
import com.valvafen.lamp.mobile.http.Result
import com.valvafen.lamp.mobile.ui.MainViewModel
import com.valvafen.mvvm.data.local.KVUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

@HiltViewModel
class SettingViewModel
@Inject
constructor(private val repository: LoginRepository) : BaseViewModel(repository) {

    val checkCacheLiveData = MutableLiveData<String>("0B")
    val clearCacheLiveData = MutableLiveData<String>("")
    val exitLiveData = MutableLiveData<Boolean>(false)


    fun checkCacheData() {
        doSomeWithCoroutine {
            // The size is formatted with one decimal place, so 1536 bytes shows as "1.5KB".
            checkCacheLiveData.postValue(
                ConvertUtils.byte2FitMemorySize(
                    updateCacheSize(),
                    1
                )
            )
        }
    }

    private fun updateCacheSize(): Long {
        var size: Long = 0
        try {
            // Sizes are added in order, so if a later step throws, the total so far is returned; a
            // failure on the first step leaves 0.
            size = CacheDiskUtils.getInstance().cacheSize
            size += FileUtils.getLength(Utils.getApp().cacheDir)
            size += FileUtils.getLength(Utils.getApp().externalCacheDir)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    fun clearCacheData() {
        doSomeWithCoroutine {
            clearUserCache()
            // Measuring again after clearing makes the shown size match the cleared state instead
            // of the earlier reading.
            checkCacheLiveData.postValue(
                ConvertUtils.byte2FitMemorySize(
                    updateCacheSize(),
                    1
                )
            )
            clearCacheLiveData.postValue(Utils.getApp().getString(R.string.clear_cache_success))
        }
    }


    // Empties the same three locations that updateCacheSize adds up, so the next measurement
    // reflects the clearing.
    private fun clearUserCache() {
        CacheDiskUtils.getInstance().clear()
        CleanUtils.cleanExternalCache()
        CleanUtils.cleanInternalCache()
    }


    // Runs on the IO dispatcher within viewModelScope. Observers see Result.Loading first, then
    // the server result, which is emitted only after the local state has been reset.
    fun exitLogin(): LiveData<Result<Response<Int>>> = liveData(context = viewModelScope.coroutineContext + Dispatchers.IO) {
        emit(Result.Loading)
        // The server logout runs while the token still names the session; local cache, token and
        // stored keys are then cleared whatever this call returns.
        val result = repository.loginOut()
        clearUserCache()
        UserToken.token = ""
        UserToken.userInfo = null
        UserToken.parentId = ""
        UserToken.currentChild = null
        KVUtils.getInstance().removeValueForKey(MainViewModel.CURRENT_CHILD_POS)
        KVUtils.getInstance().removeValueForKey("up_app_version_key")
        emit(result)
    }

    fun checkUpdate(mobile: String): LiveData<Result<Response<UpdateBean>>> {
        return handleApiCall(false) {
            repository.checkUpdate(mobile)
        }
    }
}
