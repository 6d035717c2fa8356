/*
 * Supplies a ViewModelStore by calling ownerProducer on each invoke and returning that owner's
 * store, so the owner is looked up at call time, not at construction.
 */
package com.valvafen.lamp.mobile.ui.addwork.childfragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 从 ownerProducer 提供的 ViewModelStoreOwner 中取出 ViewModelStore
 */
class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
