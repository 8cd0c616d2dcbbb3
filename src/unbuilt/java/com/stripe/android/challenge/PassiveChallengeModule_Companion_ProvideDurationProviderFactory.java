/*
 * Provides the DurationProvider chosen by PassiveChallengeModule's companion. A single shared
 * factory instance is handed out by create(). Every get() or static call asks the companion again
 * and passes the result through CodecUtils.checkNotNullFromProvides before returning it.
 */
package com.stripe.android.challenge;

import com.stripe.android.core.utils.DurationProvider;

import inject.Provider;

import app.render.CodecUtils;

public final class PassiveChallengeModule_Companion_ProvideDurationProviderFactory implements Provider<DurationProvider> {
  @Override
  public DurationProvider get() {
    return provideDurationProvider();
  }

  public static PassiveChallengeModule_Companion_ProvideDurationProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DurationProvider provideDurationProvider() {
    DurationProvider provider = PassiveChallengeModule.Companion.provideDurationProvider();
    CodecUtils.checkNotNullFromProvides(provider);
    return provider;
  }

  /**
   * The JVM initialises this holder class, and so creates INSTANCE, only when create() first
   * touches it.
   */
  public static final class InstanceHolder {
    static final PassiveChallengeModule_Companion_ProvideDurationProviderFactory INSTANCE = new PassiveChallengeModule_Companion_ProvideDurationProviderFactory();

    private InstanceHolder() {
    }
  }
}
