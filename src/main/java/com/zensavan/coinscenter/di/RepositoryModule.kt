/*
 * Hilt module that binds one app-wide CoinsRepository, built from the ApiService provided by
 * NetworkingModule.
 */
package com.zensavan.coinscenter.di

import com.zensavan.coinscenter.data.remote.coinsCenter.repository.CoinsRepository
import com.zensavan.coinscenter.data.remote.coinsCenter.service.ApiService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
object RepositoryModule {

    /**
     * Being a singleton, the repository is shared by every class that injects it.
     */
    @Provides
    @Singleton
    fun providerHomeRepository(
        apiService: ApiService,
    ): CoinsRepository {
        return CoinsRepository(apiService)
    }

}
