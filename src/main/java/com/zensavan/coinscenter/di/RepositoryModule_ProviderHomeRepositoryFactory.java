/*
 * Dagger factory that yields a CoinsRepository through RepositoryModule, whereas
 * CoinsRepository_Factory builds the same type by calling the constructor directly. get() reads an
 * ApiService from its provider and passes it to providerHomeRepository. That method delegates to
 * the RepositoryModule singleton and rejects a null result.
 */
package com.zensavan.coinscenter.di;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.zensavan.coinscenter.data.remote.coinsCenter.repository.CoinsRepository;
import com.zensavan.coinscenter.data.remote.coinsCenter.service.ApiService;

import dagger.internal.Preconditions;



public final class RepositoryModule_ProviderHomeRepositoryFactory implements Factory {
  private final Provider apiServiceProvider;

  public RepositoryModule_ProviderHomeRepositoryFactory(Provider apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CoinsRepository get() {
    return providerHomeRepository((ApiService) apiServiceProvider.get());
  }

  public static RepositoryModule_ProviderHomeRepositoryFactory create(
      Provider apiServiceProvider) {
    return new RepositoryModule_ProviderHomeRepositoryFactory(apiServiceProvider);
  }

  public static CoinsRepository providerHomeRepository(ApiService apiService) {
    CoinsRepository repository = RepositoryModule.INSTANCE.providerHomeRepository(apiService);
    // A null repository from the module fails here with an exception instead of being injected.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
