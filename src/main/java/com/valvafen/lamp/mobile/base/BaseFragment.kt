/*
 * Base fragment that logs every lifecycle callback under the subclass's own name and keeps a
 * reference to its hosting BaseActivity. It forwards result handling to that activity and offers
 * helpers for skeleton placeholders and failure screens. baseActivity is only set in onAttach, and
 * only when the host is a BaseActivity, so handleResult depends on onAttach having run with such a
 * host. In onDestroy, CommonUtils.fixInputMethodManagerLeak runs before the parent's teardown.
 */
package com.valvafen.lamp.mobile.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvafen.lamp.mobile.http.Result
import com.valvafen.lamp.mobile.utils.CommonUtils
import com.valvafen.lamp.mobile.utils.Skeleton
import com.valvafen.mvvm.data.network.ApiException
import com.valvafen.mvvm.util.SimpleLogUtils

open class BaseFragment : com.valvafen.mvvm.ui.BaseFragment(), Base {

    /**
     * Taken from the runtime class, so each subclass logs under its own simple name rather than
     * BaseFragment.
     */
    val TAG = javaClass.simpleName
    val logUtils = SimpleLogUtils
    override var isSkeletonShowing = false
    override val skeleton = Skeleton()
    /**
     * Starts at 10 and is a var, so a subclass can change it before a recycler skeleton is shown.
     */
    override var rvSkeletonItemCount = 10

    /**
     * Declared lateinit with no default, so reading it before onAttach, or in a fragment hosted by
     * another kind of activity, throws UninitializedPropertyAccessException.
     */
    lateinit var baseActivity: BaseActivity

    @JvmName("showRvSkeleton")
    fun showSkeleton(view: RecyclerView, vararg ids: Int) {
        // Spreads ids into the vararg of the RecyclerView showSkeleton extension.
        view.showSkeleton(*ids)
    }

    override fun hideSkeleton() {
        super.hideSkeleton()
    }

    @JvmName("showViewSkeleton")
    fun showSkeleton(view: View) {
        view.showSkeleton()
    }

    /**
     * Returns null and does nothing when the fragment has no view, such as before onCreateView or
     * after onDestroyView; otherwise it calls the View overload on the root view.
     */
    fun showSkeleton(): Unit? = view?.let(::showSkeleton)

    @JvmName("showRvFailUi")
    fun showFailUi(view: RecyclerView, adapter: BaseQuickAdapter<*, *>, onRefresh: () -> Unit) {
        view.showFailUi(adapter, onRefresh)
    }

    /**
     * Shows nothing and returns null unless the root view exists and is a ViewGroup;
     * with(Skeleton) brings showGlobalErrorUi into scope for that root.
     */
    fun showFailUi(onRefresh: () -> Unit) = (view as? ViewGroup)?.let { with(Skeleton) { it.showGlobalErrorUi(onRefresh) } }


    fun <T> handleResult(
        result: Result<T>,
        isShowLoading: Boolean = true,
        success: ((T) -> Unit)? = null,
        error: ((ApiException) -> Unit)? = null
    ) {
        // Only delegates, so loading and error display follow the host activity's handling; this
        // needs baseActivity to be initialized.
        baseActivity.handleResult(result, isShowLoading, success, error)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logUtils.d(TAG, "onCreate()")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        logUtils.d(TAG, "onAttach()")
        // The type check avoids a ClassCastException for other hosts, but it leaves baseActivity
        // uninitialized in that case.
        if (activity is BaseActivity) {
            baseActivity = activity as BaseActivity
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        logUtils.d(TAG, "onCreateView()")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logUtils.d(TAG, "onViewCreated()")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        logUtils.d(TAG, "onHiddenChanged() hidden = $hidden")
    }

    override fun onStart() {
        super.onStart()
        logUtils.d(TAG, "onStart()")
    }

    override fun onResume() {
        super.onResume()
        logUtils.d(TAG, "onResume()")
    }

    override fun onPause() {
        super.onPause()
        logUtils.d(TAG, "onPause()")

    }

    override fun onStop() {
        super.onStop()
        logUtils.d(TAG, "onStop()")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logUtils.d(TAG, "onDestroyView()")
    }

    override fun onDetach() {
        super.onDetach()
        logUtils.d(TAG, "onDetach()")
    }

    override fun onDestroy() {
        // Called before super.onDestroy, while the fragment is still attached; activity may
        // already be null here.
        CommonUtils.fixInputMethodManagerLeak(activity)
        super.onDestroy()

        logUtils.d(TAG, "onDestroy()")

    }

}
