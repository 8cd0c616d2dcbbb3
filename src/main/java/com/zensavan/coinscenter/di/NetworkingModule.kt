/*
 * Hilt module in the singleton component that supplies the app-wide Retrofit client, the
 * ApiService created from it, and a shared SharedPreferences store with its PreferenceState
 * wrapper. Hilt resolves these bindings in dependency order: Retrofit comes first, then
 * ApiService. SharedPreferences likewise comes before PreferenceState.
 */
package com.zensavan.coinscenter.di

import android.app.Application
import android.content.SharedPreferences
import com.zensavan.coinscenter.data.local.PreferenceState
import com.zensavan.coinscenter.data.local.PrefsManager
import com.zensavan.coinscenter.data.remote.coinsCenter.service.ApiService
import com.zensavan.common.utils.networking.HeaderInterceptor
import com.zensavan.common.utils.networking.RetrofitBuilder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object NetworkingModule {

    @Provides
    @Singleton
    fun provideRetrofit(
        retrofitBuilder: RetrofitBuilder,
        headerInterceptor: HeaderInterceptor,
    ): Retrofit {
        // Every request sent through this client passes through HeaderInterceptor, because it is
        // added to the builder before build().
        return retrofitBuilder
            .addInterceptors(headerInterceptor)
            .build()
    }

    /**
     * This binding has no scope, so each injection asks Retrofit to create a service again, though
     * always from the one shared Retrofit.
     */
    @Provides
    fun provideApi(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)

    @Provides
    @Singleton
    fun provideLocalPreference(application: Application): SharedPreferences {
        // Singleton scope means every consumer, PreferenceState included, works on this same
        // instance.
        return PrefsManager.customPreference(application.applicationContext, "APP_PREFERENCE")
    }

    @Provides
    @Singleton
    fun providePreferenceState(prefs: SharedPreferences): PreferenceState {
        return PreferenceState(prefs)
    }

}
