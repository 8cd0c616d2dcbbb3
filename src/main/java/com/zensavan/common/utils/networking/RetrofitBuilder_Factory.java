/*
 * Dagger factory that makes RetrofitBuilder instances. Each get() reads the untyped provider,
 * casts the value to Context and builds a new RetrofitBuilder without caching.
 */
package com.zensavan.common.utils.networking;

import javax.inject.Provider;

import dagger.internal.Factory;

import android.content.Context;



public final class RetrofitBuilder_Factory implements Factory<RetrofitBuilder> {
  private final Provider contextProvider;

  public RetrofitBuilder_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RetrofitBuilder get() {
    return newInstance((Context) contextProvider.get());
  }

  public static RetrofitBuilder_Factory create(Provider contextProvider) {
    return new RetrofitBuilder_Factory(contextProvider);
  }

  public static RetrofitBuilder newInstance(Context context) {
    return new RetrofitBuilder(context);
  }
}
