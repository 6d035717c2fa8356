/*
 * Base view model that adds a login-loss broadcast, coroutine launch helpers, a LiveData wrapper
 * for API calls, and MQTT subscriptions recorded in topicList. cancel unsubscribes every recorded
 * topic and skips the parent's cleanup when no repository was given, as the no-argument
 * constructor does.
 */
package com.valvafen.lamp.mobile.base

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.blankj.utilcode.util.Utils
import com.valvafen.lamp.mobile.data.message.OnMessageListener
import com.valvafen.lamp.mobile.data.message.ZlzpMqtt
import com.valvafen.lamp.mobile.http.Result
import com.valvafen.mvvm.data.local.KVUtils
import com.valvafen.mvvm.util.SimpleLogUtils
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class BaseViewModel : com.valvafen.mvvm.ui.BaseViewModel {

    /**
     * Passes a null repository, which makes cancel and getCompositeDisposable bypass the parent
     * implementation.
     */
    constructor() : super(null)

    constructor(repository: BaseRepository) : super(repository)

    val TAG = this::class.simpleName
    /**
     * Created on the first subscribeMsg call; it records each topic so cancel can unsubscribe them
     * together.
     */
    private var topicList: MutableList<String>? = null

    fun checkLoginLost(code: Int): Boolean {
        // Returns true only after sending the local broadcast "login.lost.action" for this one
        // code, so callers can stop their own error handling.
        return if (code == 2101001001) {
            LocalBroadcastManager.getInstance(Utils.getApp()).sendBroadcast(Intent("login.lost.action"))
            true
        } else false
    }

    /**
     * Runs in viewModelScope, so the block is cancelled when the view model is cleared; it runs on
     * IO unless another context is passed.
     */
    fun doSomeWithCoroutine(context: CoroutineContext = Dispatchers.IO, block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch(context) {
            block()
        }
    }

    /**
     * Runs the call on IO and emits its result, preceded by Loading when requested.
     */
    fun <T> handleApiCall(showLoading: Boolean = true, call: suspend () -> Result<T>): LiveData<Result<T>> = liveData(viewModelScope.coroutineContext + Dispatchers.IO) {
        // The liveData builder starts this block once the LiveData has an active observer, so
        // nothing is emitted or called before observation.
        if (showLoading) {
            emit(Result.Loading)
        }
        emit(call())
    }


    override fun getKvUtils(): KVUtils {
        return KVUtils.getInstance()
    }

    override fun cancel() {
        // Unsubscribes before clearing, because clearing first would leave no topics to
        // unsubscribe; topicList is still null if nothing was subscribed.
        ZlzpMqtt.unsubscribe(topicList)
        topicList?.clear()
        // Without a repository, the parent's cancel is skipped entirely.
        if (repository == null) return
        super.cancel()
    }

    override fun getCompositeDisposable(): CompositeDisposable? = if (repository == null) null else super.getCompositeDisposable()


    open fun subscribeMsg(topic: String, listener: OnMessageListener) {
        if (topicList == null) topicList = ArrayList()
        // Duplicate topics are added again, so the same topic can appear more than once.
        topicList?.add(topic)
        ZlzpMqtt.subscribeMsg(topic) { t, msg ->
            val msgStr = msg.toString()
            SimpleLogUtils.d("Main.ZlzpMqtt", "topic = $t, msg = $msgStr")
            listener.onReceiveMessage(t, msgStr)
        }
    }

}
