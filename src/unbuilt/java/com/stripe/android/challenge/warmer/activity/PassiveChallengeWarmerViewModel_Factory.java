/*
 * Creates PassiveChallengeWarmerViewModel instances from two providers, resolving both on every
 * get() so each view model receives whatever the providers return at that moment. The static
 * create overloads accept either Provider or Lazy inputs, adapting Lazy ones to Provider first,
 * and newInstance builds a view model directly from values already resolved.
 */
package com.stripe.android.challenge.warmer.activity;

import com.stripe.android.hcaptcha.HCaptchaService;
import com.stripe.android.model.PassiveCaptchaParams;

import deferred.Lazy;

import inject.Provider;

import support.ProviderAdapters;

public final class PassiveChallengeWarmerViewModel_Factory implements Provider {
  private final Provider passiveCaptchaParamsProvider;

  private final Provider hCaptchaServiceProvider;

  public PassiveChallengeWarmerViewModel_Factory(
      Provider passiveCaptchaParamsProvider,
      Provider hCaptchaServiceProvider) {
    this.passiveCaptchaParamsProvider = passiveCaptchaParamsProvider;
    this.hCaptchaServiceProvider = hCaptchaServiceProvider;
  }

  @Override
  public PassiveChallengeWarmerViewModel get() {
    // The providers are untyped, so a provider returning the wrong type fails here with
    // ClassCastException rather than at construction.
    return newInstance((PassiveCaptchaParams) passiveCaptchaParamsProvider.get(), (HCaptchaService) hCaptchaServiceProvider.get());
  }

  public static PassiveChallengeWarmerViewModel_Factory create(
      Lazy passiveCaptchaParamsProvider,
      Lazy hCaptchaServiceProvider) {
    // Each Lazy is wrapped as a Provider so both create overloads end up on the same get() path.
    return new PassiveChallengeWarmerViewModel_Factory(ProviderAdapters.asProvider(passiveCaptchaParamsProvider), ProviderAdapters.asProvider(hCaptchaServiceProvider));
  }

  public static PassiveChallengeWarmerViewModel_Factory create(
      Provider passiveCaptchaParamsProvider,
      Provider hCaptchaServiceProvider) {
    return new PassiveChallengeWarmerViewModel_Factory(passiveCaptchaParamsProvider, hCaptchaServiceProvider);
  }

  public static PassiveChallengeWarmerViewModel newInstance(
      PassiveCaptchaParams passiveCaptchaParams, HCaptchaService hCaptchaService) {
    return new PassiveChallengeWarmerViewModel(passiveCaptchaParams, hCaptchaService);
  }
}
