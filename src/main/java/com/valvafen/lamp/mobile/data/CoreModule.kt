/*
 * Hilt module providing one app-wide ApiService, built by the shared HttpManager's Retrofit
 * instance from the interface's annotations.
 */
package com.valvafen.lamp.mobile.data

import com.valvafen.mvvm.data.network.HttpManager

import dagger.Module
import dagger.Provides

import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object CoreModule {

    @Provides
    @Singleton
    fun providerApiService(): ApiService {
        return HttpManager.getInstance().retrofit.create(ApiService::class.java)
    }
}
