/*
 * Dagger factory that builds a HeaderInterceptor from a Context. Each get() pulls a new value from
 * the untyped provider, casts it to Context and constructs a new interceptor, so nothing is cached
 * here.
 */
package com.zensavan.common.utils.networking;

import javax.inject.Provider;

import dagger.internal.Factory;

import android.content.Context;



public final class HeaderInterceptor_Factory implements Factory<HeaderInterceptor> {
  private final Provider contextProvider;

  public HeaderInterceptor_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HeaderInterceptor get() {
    // The cast fails at runtime if the provider yields something other than a Context.
    return newInstance((Context) contextProvider.get());
  }

  public static HeaderInterceptor_Factory create(Provider contextProvider) {
    return new HeaderInterceptor_Factory(contextProvider);
  }

  public static HeaderInterceptor newInstance(Context context) {
    return new HeaderInterceptor(context);
  }
}
