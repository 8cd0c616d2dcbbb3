/*
 * Dagger factory that assembles the Retrofit client from two dependencies. get() fetches a
 * RetrofitBuilder and a HeaderInterceptor from separate providers and passes both to
 * provideRetrofit. That method delegates to the NetworkingModule singleton and verifies that the
 * returned Retrofit is not null. Both providers are kept for the factory's lifetime and are
 * queried again on every get().
 */
package com.zensavan.coinscenter.di;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.zensavan.common.utils.networking.HeaderInterceptor;
import com.zensavan.common.utils.networking.RetrofitBuilder;

import dagger.internal.Preconditions;


import retrofit2.Retrofit;


public final class NetworkingModule_ProvideRetrofitFactory implements Factory {
  private final Provider retrofitBuilderProvider;

  private final Provider headerInterceptorProvider;

  public NetworkingModule_ProvideRetrofitFactory(Provider retrofitBuilderProvider,
      Provider headerInterceptorProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
  }

  @Override
  public Retrofit get() {
    // The builder provider is read first, then the interceptor provider; either cast fails with
    // ClassCastException if its provider yields another type.
    return provideRetrofit((RetrofitBuilder) retrofitBuilderProvider.get(), (HeaderInterceptor) headerInterceptorProvider.get());
  }

  public static NetworkingModule_ProvideRetrofitFactory create(
      Provider retrofitBuilderProvider, Provider headerInterceptorProvider) {
    return new NetworkingModule_ProvideRetrofitFactory(retrofitBuilderProvider, headerInterceptorProvider);
  }

  public static Retrofit provideRetrofit(RetrofitBuilder retrofitBuilder,
      HeaderInterceptor headerInterceptor) {
    Retrofit retrofit = NetworkingModule.INSTANCE.provideRetrofit(retrofitBuilder, headerInterceptor);
    Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }
}
