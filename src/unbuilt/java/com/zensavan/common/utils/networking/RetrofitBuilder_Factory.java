package com.zensavan.common.utils.networking;

import android.content.Context;

import inject.Provider;

import provision.SizeReducer;

public final class RetrofitBuilder_Factory implements Provider<RetrofitBuilder> {
  private final SizeReducer contextProvider;

  public RetrofitBuilder_Factory(SizeReducer contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Each call builds a new RetrofitBuilder. The provider's value is cast to Context, so it must
   * supply one.
   */
  @Override
  public RetrofitBuilder get() {
    return newInstance((Context) contextProvider.get());
  }

  public static RetrofitBuilder_Factory create(SizeReducer contextProvider) {
    return new RetrofitBuilder_Factory(contextProvider);
  }

  public static RetrofitBuilder newInstance(Context context) {
    return new RetrofitBuilder(context);
  }
}
