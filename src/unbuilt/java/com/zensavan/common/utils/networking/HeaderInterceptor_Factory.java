package com.zensavan.common.utils.networking;

import android.content.Context;

import inject.Provider;

import provision.SizeReducer;

public final class HeaderInterceptor_Factory implements Provider<HeaderInterceptor> {
  private final SizeReducer contextProvider;

  public HeaderInterceptor_Factory(SizeReducer contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Each call builds a new HeaderInterceptor. The provider's value is cast to Context, so it must
   * supply one.
   */
  @Override
  public HeaderInterceptor get() {
    return newInstance((Context) contextProvider.get());
  }

  public static HeaderInterceptor_Factory create(SizeReducer contextProvider) {
    return new HeaderInterceptor_Factory(contextProvider);
  }

  public static HeaderInterceptor newInstance(Context context) {
    return new HeaderInterceptor(context);
  }
}
