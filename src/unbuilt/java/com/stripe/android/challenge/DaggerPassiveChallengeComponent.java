/*
 * Builds the dependency graph behind PassiveChallengeViewModel. Builder collects four required
 * inputs: a context, a publishable key provider, product usage tags and captcha parameters. Each
 * setter rejects null at once, and build() checks all four again before creating the component.
 * The component sets up three providers (logger, work context, duration) once in initialize. Every
 * other collaborator is created with new on each request, so each view model gets its own
 * HCaptchaService and reporting chain.
 */
package com.stripe.android.challenge;

import android.content.Context;

import com.stripe.android.core.Logger;
import com.stripe.android.core.injection.CoreCommonModule;
import com.stripe.android.core.injection.CoreCommonModule_ProvideLoggerFactory;
import com.stripe.android.core.injection.CoroutineContextModule;
import com.stripe.android.core.injection.CoroutineContextModule_ProvideWorkContextFactory;
import com.stripe.android.core.networking.DefaultAnalyticsRequestExecutor;
import com.stripe.android.core.utils.DurationProvider;
import com.stripe.android.hcaptcha.HCaptchaModule_ProvideChallengeEventsReporter$payments_core_releaseFactory;
import com.stripe.android.hcaptcha.HCaptchaModule_ProvideHCaptchaProvider$payments_core_releaseFactory;
import com.stripe.android.hcaptcha.HCaptchaModule_ProvideHCaptchaServiceFactory;
import com.stripe.android.hcaptcha.HCaptchaService;
import com.stripe.android.hcaptcha.analytics.CaptchaEventsReporter;
import com.stripe.android.model.PassiveCaptchaParams;
import com.stripe.android.networking.PaymentAnalyticsRequestFactory;
import com.stripe.android.payments.core.analytics.RealErrorReporter;

import java.util.Objects;
import java.util.Set;

import inject.DoubleCheck;
import inject.Provider;

import app.render.CodecUtils;

import function.Action0;

import runtime.ServiceDefaults;

public final class DaggerPassiveChallengeComponent {
  private DaggerPassiveChallengeComponent() {
  }

  public static PassiveChallengeComponent.Builder builder() {
    return new Builder();
  }

  /**
   * A builder that never had a setter called still holds null in that field, and build() hands
   * each field to CodecUtils.checkBuilderRequirement before constructing anything.
   */
  public static final class Builder implements PassiveChallengeComponent.Builder {
    private Context context;

    private Action0 publishableKeyProvider;

    private Set<String> productUsage;

    private PassiveCaptchaParams passiveCaptchaParams;

    private Builder() {
    }

    @Override
    public Builder context(Context context) {
      this.context = Objects.requireNonNull(context);
      return this;
    }

    @Override
    public Builder publishableKeyProvider(Action0 publishableKeyProvider) {
      this.publishableKeyProvider = Objects.requireNonNull(publishableKeyProvider);
      return this;
    }

    @Override
    public Builder productUsage(Set<String> productUsage) {
      this.productUsage = Objects.requireNonNull(productUsage);
      return this;
    }

    @Override
    public Builder passiveCaptchaParams(PassiveCaptchaParams passiveCaptchaParams) {
      this.passiveCaptchaParams = Objects.requireNonNull(passiveCaptchaParams);
      return this;
    }

    @Override
    public PassiveChallengeComponent build() {
      CodecUtils.checkBuilderRequirement(Context.class, context);
      CodecUtils.checkBuilderRequirement(Action0.class, publishableKeyProvider);
      CodecUtils.checkBuilderRequirement(Set.class, productUsage);
      CodecUtils.checkBuilderRequirement(PassiveCaptchaParams.class, passiveCaptchaParams);
      // New CoreCommonModule and CoroutineContextModule instances are made here, so callers cannot
      // supply their own.
      return new PassiveChallengeComponentImpl(new CoreCommonModule(), new CoroutineContextModule(), context, publishableKeyProvider, productUsage, passiveCaptchaParams);
    }
  }

  public static final class PassiveChallengeComponentImpl implements PassiveChallengeComponent {
    private final PassiveChallengeComponentImpl passiveChallengeComponentImpl = this;

    private Provider<Logger> provideLoggerProvider;

    private Provider<ServiceDefaults> provideWorkContextProvider;

    private final Context context;

    private final Action0 publishableKeyProvider;

    private final Set<String> productUsage;

    private Provider<DurationProvider> provideDurationProvider;

    private final PassiveCaptchaParams passiveCaptchaParams;

    /**
     * The final fields are assigned before initialize runs. The helper methods below read both
     * those fields and the providers, so none of them may be called before this constructor
     * finishes.
     */
    private PassiveChallengeComponentImpl(CoreCommonModule coreCommonModuleParam,
        CoroutineContextModule coroutineContextModuleParam, Context contextParam,
        Action0 publishableKeyProviderParam, Set<String> productUsageParam,
        PassiveCaptchaParams passiveCaptchaParamsParam) {

      this.context = contextParam;
      this.publishableKeyProvider = publishableKeyProviderParam;
      this.productUsage = productUsageParam;
      this.passiveCaptchaParams = passiveCaptchaParamsParam;
      initialize(coreCommonModuleParam, coroutineContextModuleParam, contextParam, publishableKeyProviderParam, productUsageParam, passiveCaptchaParamsParam);

    }

    private DefaultAnalyticsRequestExecutor defaultAnalyticsRequestExecutor() {
      // Builds a new executor on each call from the shared logger and work-context providers.
      return new DefaultAnalyticsRequestExecutor(provideLoggerProvider.get(), provideWorkContextProvider.get());
    }

    private PaymentAnalyticsRequestFactory paymentAnalyticsRequestFactory() {
      return new PaymentAnalyticsRequestFactory(context, publishableKeyProvider, productUsage);
    }

    private RealErrorReporter realErrorReporter() {
      // Calls the two helpers above again, so this reporter gets its own executor and request
      // factory instances.
      return new RealErrorReporter(defaultAnalyticsRequestExecutor(), paymentAnalyticsRequestFactory());
    }

    private CaptchaEventsReporter captchaEventsReporter() {
      // Invoking this creates two DefaultAnalyticsRequestExecutor and two
      // PaymentAnalyticsRequestFactory instances: one pair directly and one pair inside
      // realErrorReporter.
      return HCaptchaModule_ProvideChallengeEventsReporter$payments_core_releaseFactory.provideChallengeEventsReporter$payments_core_release(defaultAnalyticsRequestExecutor(), paymentAnalyticsRequestFactory(), provideDurationProvider.get(), realErrorReporter());
    }

    private HCaptchaService hCaptchaService() {
      return HCaptchaModule_ProvideHCaptchaServiceFactory.provideHCaptchaService(HCaptchaModule_ProvideHCaptchaProvider$payments_core_releaseFactory.provideHCaptchaProvider$payments_core_release(), captchaEventsReporter());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CoreCommonModule coreCommonModuleParam,
        final CoroutineContextModule coroutineContextModuleParam, final Context contextParam,
        final Action0 publishableKeyProviderParam, final Set<String> productUsageParam,
        final PassiveCaptchaParams passiveCaptchaParamsParam) {
      // The logging flag comes from PassiveChallengeModule's companion and feeds the logger
      // factory together with the common module. All three providers are wrapped by
      // DoubleCheck.provider.
      this.provideLoggerProvider = DoubleCheck.provider(CoreCommonModule_ProvideLoggerFactory.create(coreCommonModuleParam, PassiveChallengeModule_Companion_ProvidesEnableLoggingFactory.create()));
      this.provideWorkContextProvider = DoubleCheck.provider(CoroutineContextModule_ProvideWorkContextFactory.create(coroutineContextModuleParam));
      this.provideDurationProvider = DoubleCheck.provider(PassiveChallengeModule_Companion_ProvideDurationProviderFactory.create());
    }

    @Override
    public PassiveChallengeViewModel getPassiveChallengeViewModel() {
      // Each call builds a fresh HCaptchaService with its reporting chain, but reuses the same
      // captcha parameters supplied to the builder.
      return new PassiveChallengeViewModel(passiveCaptchaParams, hCaptchaService());
    }
  }
}
