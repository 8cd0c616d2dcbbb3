/*
 * Creates PassiveChallengeViewModel from two providers, one for the captcha parameters and one for
 * the HCaptchaService. Each get() reads both providers and constructs a new view model, and
 * nothing is cached.
 */
package com.stripe.android.challenge;

import com.stripe.android.hcaptcha.HCaptchaService;
import com.stripe.android.model.PassiveCaptchaParams;

import inject.Provider;

import app.render.BaseValueEncoder;

import provision.SizeReducer;

public final class PassiveChallengeViewModel_Factory implements Provider<PassiveChallengeViewModel> {
  private final Provider<PassiveCaptchaParams> passiveCaptchaParamsProvider;

  private final Provider<HCaptchaService> hCaptchaServiceProvider;

  public PassiveChallengeViewModel_Factory(
      Provider<PassiveCaptchaParams> passiveCaptchaParamsProvider,
      Provider<HCaptchaService> hCaptchaServiceProvider) {
    this.passiveCaptchaParamsProvider = passiveCaptchaParamsProvider;
    this.hCaptchaServiceProvider = hCaptchaServiceProvider;
  }

  @Override
  public PassiveChallengeViewModel get() {
    // The parameters provider is read before the service provider on every call.
    return newInstance(passiveCaptchaParamsProvider.get(), hCaptchaServiceProvider.get());
  }

  public static PassiveChallengeViewModel_Factory create(
      Provider<PassiveCaptchaParams> passiveCaptchaParamsProvider,
      Provider<HCaptchaService> hCaptchaServiceProvider) {
    return new PassiveChallengeViewModel_Factory(passiveCaptchaParamsProvider, hCaptchaServiceProvider);
  }

  /**
   * Overload taking SizeReducer sources instead. It wraps each one with
   * BaseValueEncoder.asDaggerProvider and then uses the same constructor as the other create.
   */
  public static PassiveChallengeViewModel_Factory create(
      SizeReducer passiveCaptchaParamsProvider,
      SizeReducer hCaptchaServiceProvider) {
    return new PassiveChallengeViewModel_Factory(BaseValueEncoder.asDaggerProvider(passiveCaptchaParamsProvider), BaseValueEncoder.asDaggerProvider(hCaptchaServiceProvider));
  }

  /**
   * Static path used by get(), also callable directly with ready values, bypassing the providers.
   */
  public static PassiveChallengeViewModel newInstance(PassiveCaptchaParams passiveCaptchaParams,
      HCaptchaService hCaptchaService) {
    return new PassiveChallengeViewModel(passiveCaptchaParams, hCaptchaService);
  }
}
