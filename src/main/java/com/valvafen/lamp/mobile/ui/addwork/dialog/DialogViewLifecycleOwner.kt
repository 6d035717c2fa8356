/*
 * Implements lifecycle, saved-state and view model store ownership around one LifecycleRegistry,
 * whose state the host moves by hand through setCurrentState and handleLifecycleEvent; nothing
 * here advances it on its own.
 */
package com.valvafen.lamp.mobile.ui.addwork.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner

// Gives a ComposeView hosted in a plain Dialog the lifecycle, saved state and view model owners it needs.
class DialogViewLifecycleOwner : LifecycleOwner, SavedStateRegistryOwner, ViewModelStoreOwner {

    var mViewLifecycleRegistry = LifecycleRegistry(this)
        private set
    /**
     * The controller is bound to this owner, so performRestore has to be called while the registry
     * is still INITIALIZED, before any ON_CREATE.
     */
    var mSavedStateRegistryController: SavedStateRegistryController = SavedStateRegistryController.create(this)
        private set
    var mViewModelStore : ViewModelStore = ViewModelStore()
        private set

    override val lifecycle: Lifecycle
        get() {
            return mViewLifecycleRegistry
        }

    override val viewModelStore: ViewModelStore
        get() {
            return mViewModelStore
        }

    override val savedStateRegistry: SavedStateRegistry
        get() {
            return mSavedStateRegistryController.savedStateRegistry
        }

    /**
     * Moves the registry straight to the given state, dispatching the events in between to
     * observers; handleLifecycleEvent instead moves to the state the event leads to.
     */
    fun setCurrentState(state: Lifecycle.State) {
        mViewLifecycleRegistry.currentState = state
    }

     fun handleLifecycleEvent(event: Lifecycle.Event) {
        mViewLifecycleRegistry.handleLifecycleEvent(event)
    }
}
