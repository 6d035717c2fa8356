/*
 * Supplies a new empty mutable mission list for each injection request within fragment-scoped Hilt
 * components.
 */
package com.valvafen.lamp.mobile.ui.addwork.adapter

import com.valvafen.lamp.mobile.data.model.MissionBean
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
object WorkListAdapterModule {

    @Provides
    fun provideMissionBeanList():MutableList<MissionBean> {
        // There is no scope annotation, so every injection point receives its own separate list.
        return mutableListOf()
    }
}
