package com.valvafen.lamp.mobile.ui.addwork.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import androidx.savedstate.ViewTreeSavedStateRegistryOwner
import com.blankj.utilcode.util.ConvertUtils
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.ui.addwork.tools.bottomSheet

class TimeSelDialog(context: Context) : Dialog(context, R.style.dialog_style_bottom) {

    val mViewLifecycleOwner = DialogViewLifecycleOwner()
    val isShow: MutableState<Boolean> = mutableStateOf(false)

    lateinit var view : ComposeView

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view is built before super.onCreate and the owners are attached after it, but all of
        // this happens before setContentView in onStart. Compose needs these tree owners once the
        // view is attached to a window.
        view = ComposeView(context).apply {
            setContent {
                // This uses its own local state, not isShow, so the show and dismiss updates never
                // reach this content.
                val show = remember { mutableStateOf(true) }
                TimeSelContent(show)
            }
        }
        super.onCreate(savedInstanceState)
        ViewTreeViewModelStoreOwner.set(view,mViewLifecycleOwner)
        ViewTreeLifecycleOwner.set(view,mViewLifecycleOwner)
        ViewTreeSavedStateRegistryOwner.set(view,mViewLifecycleOwner)
        // Restore needs the INITIALIZED state, so it has to come after this line and before
        // ON_CREATE.
        mViewLifecycleOwner.setCurrentState(Lifecycle.State.INITIALIZED)
        mViewLifecycleOwner.mSavedStateRegistryController.performRestore(savedInstanceState)
        mViewLifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)

    }
    override fun onStart() {
        setContentView(view)
        bottomSheet(dialog = this,ConvertUtils.dp2px(272f))
        super.onStart()
        // This runs after super.onStart so that the lifecycle reaches STARTED only once the
        // content is set.
        mViewLifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun show() {
        isShow.value = true
        super.show()
    }

    override fun dismiss() {
        super.dismiss()
        isShow.value = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Destroying the lifecycle on detach ends the composition. A later show creates a new
        // window but reuses this owner, which cannot leave DESTROYED.
        mViewLifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }
}
