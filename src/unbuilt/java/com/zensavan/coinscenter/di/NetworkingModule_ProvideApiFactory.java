package com.zensavan.coinscenter.di;

import com.zensavan.coinscenter.data.remote.coinsCenter.service.ApiService;

import app.render.CodecUtils;

import inject.Provider;

import retrofit2.Retrofit;

import dependencies.DependencyProvider;

/**
 * Supplies ApiService by delegating to NetworkingModule; each get() pulls a fresh Retrofit from
 * its provider.
 */
public final class NetworkingModule_ProvideApiFactory implements Provider {
  private final DependencyProvider retrofitProvider;

  public NetworkingModule_ProvideApiFactory(DependencyProvider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideApi((Retrofit) retrofitProvider.get());
  }

  public static NetworkingModule_ProvideApiFactory create(DependencyProvider retrofitProvider) {
    return new NetworkingModule_ProvideApiFactory(retrofitProvider);
  }

  public static ApiService provideApi(Retrofit retrofit) {
    // The module result is checked for null before being returned, so callers never receive a null
    // service from this path.
    ApiService service = NetworkingModule.INSTANCE.provideApi(retrofit);
    CodecUtils.checkProvidesNonNull(service);
    return service;
  }
}
