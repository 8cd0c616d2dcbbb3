package com.zensavan.coinscenter.di;

import com.zensavan.common.utils.networking.HeaderInterceptor;
import com.zensavan.common.utils.networking.RetrofitBuilder;

import app.render.CodecUtils;

import inject.Provider;

import retrofit2.Retrofit;

import dependencies.DependencyProvider;

/**
 * Builds Retrofit from a RetrofitBuilder and a HeaderInterceptor; both providers are read on each
 * get(), so neither is reused here across calls.
 */
public final class NetworkingModule_ProvideRetrofitFactory implements Provider {
  private final DependencyProvider retrofitBuilderProvider;

  private final DependencyProvider headerInterceptorProvider;

  public NetworkingModule_ProvideRetrofitFactory(DependencyProvider retrofitBuilderProvider,
      DependencyProvider headerInterceptorProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
  }

  @Override
  public Retrofit get() {
    // The argument order must match provideRetrofit: builder first, interceptor second. The casts
    // fail with ClassCastException if the providers are wired in swapped order.
    return provideRetrofit((RetrofitBuilder) retrofitBuilderProvider.get(), (HeaderInterceptor) headerInterceptorProvider.get());
  }

  public static NetworkingModule_ProvideRetrofitFactory create(
      DependencyProvider retrofitBuilderProvider, DependencyProvider headerInterceptorProvider) {
    return new NetworkingModule_ProvideRetrofitFactory(retrofitBuilderProvider, headerInterceptorProvider);
  }

  public static Retrofit provideRetrofit(RetrofitBuilder retrofitBuilder,
      HeaderInterceptor headerInterceptor) {
    // The null check after this call makes a null Retrofit fail here rather than later inside
    // ApiService creation.
    Retrofit retrofit = NetworkingModule.INSTANCE.provideRetrofit(retrofitBuilder, headerInterceptor);
    CodecUtils.checkProvidesNonNull(retrofit);
    return retrofit;
  }
}
