/*
 * Dagger factory that turns a Retrofit instance into an ApiService. get() pulls Retrofit from the
 * stored provider and routes it through provideApi, which delegates to the NetworkingModule
 * singleton and rejects a null result.
 */
package com.zensavan.coinscenter.di;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.zensavan.coinscenter.data.remote.coinsCenter.service.ApiService;

import dagger.internal.Preconditions;


import retrofit2.Retrofit;


public final class NetworkingModule_ProvideApiFactory implements Factory {
  private final Provider retrofitProvider;

  public NetworkingModule_ProvideApiFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideApi((Retrofit) retrofitProvider.get());
  }

  public static NetworkingModule_ProvideApiFactory create(Provider retrofitProvider) {
    return new NetworkingModule_ProvideApiFactory(retrofitProvider);
  }

  public static ApiService provideApi(Retrofit retrofit) {
    ApiService service = NetworkingModule.INSTANCE.provideApi(retrofit);
    // A null service from the module throws here instead of reaching the components that inject
    // ApiService.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
