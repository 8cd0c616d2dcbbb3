/*
 * Supplies the PassiveChallengeWarmer held by PassiveChallengeWarmerModule's singleton through the
 * Provider interface, and rejects a null result. The factory keeps no state, so one shared
 * instance is created by the holder class the first time create() touches it.
 */
package com.stripe.android.challenge.warmer;

import inject.Provider;

import support.Preconditions;

public final class PassiveChallengeWarmerModule_ProvidePassiveChallengeWarmerFactory implements Provider {
  @Override
  public PassiveChallengeWarmer get() {
    return providePassiveChallengeWarmer();
  }

  public static PassiveChallengeWarmerModule_ProvidePassiveChallengeWarmerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PassiveChallengeWarmer providePassiveChallengeWarmer() {
    PassiveChallengeWarmer warmer = PassiveChallengeWarmerModule.INSTANCE.providePassiveChallengeWarmer();
    // Throws if the module returned null, so neither get() nor its callers ever receive a null
    // warmer.
    Preconditions.checkNotNullFromProvides(warmer);
    return warmer;
  }

  public static final class InstanceHolder {
    static final PassiveChallengeWarmerModule_ProvidePassiveChallengeWarmerFactory INSTANCE = new PassiveChallengeWarmerModule_ProvidePassiveChallengeWarmerFactory();

    private InstanceHolder() {
    }
  }
}
