/*
 * Shared factory that reports whether logging is enabled, reading the value from
 * PassiveChallengeModule's companion on every call.
 */
package com.stripe.android.challenge;

import inject.Provider;

public final class PassiveChallengeModule_Companion_ProvidesEnableLoggingFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    // The primitive boolean is autoboxed here to satisfy Provider<Boolean>.
    return providesEnableLogging();
  }

  public static PassiveChallengeModule_Companion_ProvidesEnableLoggingFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean providesEnableLogging() {
    return PassiveChallengeModule.Companion.providesEnableLogging();
  }

  public static final class InstanceHolder {
    static final PassiveChallengeModule_Companion_ProvidesEnableLoggingFactory INSTANCE = new PassiveChallengeModule_Companion_ProvidesEnableLoggingFactory();

    private InstanceHolder() {
    }
  }
}
