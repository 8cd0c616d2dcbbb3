/*
 * Builds the object graph for the passive challenge warmer screen: a builder collects the context,
 * publishable key provider, product usage set and captcha params, then hands them to a component
 * that produces the view model. The logger, work context and duration provider are each wrapped in
 * DoubleCheck, so one instance of each is shared per component. Analytics request factories,
 * executors, error reporters, events reporters and the hCaptcha service are built fresh on every
 * call. getPassiveChallengeWarmerViewModel drives that chain: an HCaptchaService needs a captcha
 * provider and an events reporter, which in turn needs an executor, a request factory, the shared
 * duration provider and an error reporter.
 */
package com.stripe.android.challenge.warmer.activity;

import android.content.Context;

import coroutines.ServiceDefaults;

import com.stripe.android.challenge.PassiveChallengeModule_Companion_ProvideDurationProviderFactory;
import com.stripe.android.challenge.PassiveChallengeModule_Companion_ProvidesEnableLoggingFactory;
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

import keys.PublishableKeyProvider;

import support.Preconditions;

public final class DaggerPassiveChallengeWarmerActivityComponent {
  private DaggerPassiveChallengeWarmerActivityComponent() {
  }

  /**
   * Each call returns a new, empty builder, and all four setters must be called before build().
   */
  public static PassiveChallengeWarmerActivityComponent.Builder builder() {
    return new Builder(0);
  }

  public static final class Builder implements PassiveChallengeWarmerActivityComponent.Builder {
    private Context context;

    private Set<String> productUsage;

    private PublishableKeyProvider publishableKeyProvider;

    private PassiveCaptchaParams passiveCaptchaParams;

    /**
     * The int argument is ignored; this public constructor only delegates to the private
     * no-argument one.
     */
    public Builder(int i) {
      this();
    }

    private Builder() {
    }

    @Override
    public Builder context(Context context) {
      // Null is rejected here when the value is set, not later in build().
      this.context = Objects.requireNonNull(context);
      return this;
    }

    @Override
    public Builder publishableKeyProvider(PublishableKeyProvider publishableKeyProvider) {
      this.publishableKeyProvider = Objects.requireNonNull(publishableKeyProvider);
      return this;
    }

    @Override
    public Builder productUsage(Set<String> set) {
      this.productUsage = Objects.requireNonNull(set);
      return this;
    }

    @Override
    public Builder passiveCaptchaParams(PassiveCaptchaParams passiveCaptchaParams) {
      this.passiveCaptchaParams = Objects.requireNonNull(passiveCaptchaParams);
      return this;
    }

    @Override
    public PassiveChallengeWarmerActivityComponent build() {
      // Each check fails, naming the type, if its setter was never called; they run in the order
      // listed, so the first missing value is the one reported.
      Preconditions.checkBuilderRequirement(Context.class, context);
      Preconditions.checkBuilderRequirement(PublishableKeyProvider.class, publishableKeyProvider);
      Preconditions.checkBuilderRequirement(Set.class, productUsage);
      Preconditions.checkBuilderRequirement(PassiveCaptchaParams.class, passiveCaptchaParams);
      // New module instances are created here, so every built component gets its own
      // CoreCommonModule and CoroutineContextModule rather than sharing them.
      return new PassiveChallengeWarmerActivityComponentImpl(new CoreCommonModule(), new CoroutineContextModule(), context, publishableKeyProvider, productUsage, passiveCaptchaParams, 0);
    }
  }

  public static final class PassiveChallengeWarmerActivityComponentImpl implements PassiveChallengeWarmerActivityComponent {
    private final PassiveChallengeWarmerActivityComponentImpl passiveChallengeWarmerActivityComponentImpl = this;

    private final Context context;

    private final Set<String> productUsage;

    private final PublishableKeyProvider publishableKeyProvider;

    private final PassiveCaptchaParams passiveCaptchaParams;

    /**
     * Set once by initialize() during construction; the three provider fields must not be read
     * before that call has run.
     */
    private Provider provideLoggerProvider;

    private Provider provideWorkContextProvider;

    private Provider provideDurationProvider;

    public PassiveChallengeWarmerActivityComponentImpl(CoreCommonModule coreCommonModuleParam,
        CoroutineContextModule coroutineContextModuleParam, Context contextParam,
        PublishableKeyProvider publishableKeyProviderParam, Set productUsageParam,
        PassiveCaptchaParams passiveCaptchaParamsParam, int i) {
      this(coreCommonModuleParam, coroutineContextModuleParam, contextParam, publishableKeyProviderParam, productUsageParam, passiveCaptchaParamsParam);
    }

    private PassiveChallengeWarmerActivityComponentImpl(CoreCommonModule coreCommonModuleParam,
        CoroutineContextModule coroutineContextModuleParam, Context contextParam,
        PublishableKeyProvider publishableKeyProviderParam, Set<String> productUsageParam,
        PassiveCaptchaParams passiveCaptchaParamsParam) {
      this.passiveCaptchaParams = passiveCaptchaParamsParam;
      this.context = contextParam;
      this.publishableKeyProvider = publishableKeyProviderParam;
      this.productUsage = productUsageParam;
      // initialize() runs after the fields are assigned, and the providers it creates are read by
      // the executor and events-reporter methods below.
      initialize(coreCommonModuleParam, coroutineContextModuleParam, contextParam, publishableKeyProviderParam, productUsageParam, passiveCaptchaParamsParam);

    }

    /**
     * Builds a new executor and request factory on each call, so each error reporter has its own
     * pair.
     */
    private RealErrorReporter realErrorReporter() {
      return new RealErrorReporter(defaultAnalyticsRequestExecutor(), paymentAnalyticsRequestFactory());
    }

    private HCaptchaService hCaptchaService() {
      // Every service gets a newly provided captcha provider and a newly built events reporter.
      return HCaptchaModule_ProvideHCaptchaServiceFactory.provideHCaptchaService(HCaptchaModule_ProvideHCaptchaProvider$payments_core_releaseFactory.provideHCaptchaProvider$payments_core_release(), captchaEventsReporter());
    }

    private CaptchaEventsReporter captchaEventsReporter() {
      // Of the four inputs only the duration provider is shared across calls; the executor,
      // request factory and error reporter are new, and the error reporter builds yet another
      // executor and request factory of its own.
      return HCaptchaModule_ProvideChallengeEventsReporter$payments_core_releaseFactory.provideChallengeEventsReporter$payments_core_release(defaultAnalyticsRequestExecutor(), paymentAnalyticsRequestFactory(), (DurationProvider) provideDurationProvider.get(), realErrorReporter());
    }

    private PaymentAnalyticsRequestFactory paymentAnalyticsRequestFactory() {
      // Uses the same context, key provider and product usage set that were given to the builder.
      return new PaymentAnalyticsRequestFactory(context, publishableKeyProvider, productUsage);
    }

    private DefaultAnalyticsRequestExecutor defaultAnalyticsRequestExecutor() {
      // Logger and work context come from the DoubleCheck providers, so every executor this
      // component builds uses the same two instances.
      return new DefaultAnalyticsRequestExecutor((Logger) provideLoggerProvider.get(), (ServiceDefaults) provideWorkContextProvider.get());
    }

    private void initialize(final CoreCommonModule coreCommonModuleParam,
        final CoroutineContextModule coroutineContextModuleParam, final Context contextParam,
        final PublishableKeyProvider publishableKeyProviderParam,
        final Set<String> productUsageParam, final PassiveCaptchaParams passiveCaptchaParamsParam) {
      // DoubleCheck caches the first value each wrapped factory returns, making these
      // per-component singletons; the logger factory also takes a logging-enabled flag from the
      // passive challenge module.
      this.provideLoggerProvider = DoubleCheck.provider(CoreCommonModule_ProvideLoggerFactory.create(coreCommonModuleParam, PassiveChallengeModule_Companion_ProvidesEnableLoggingFactory.create()));
      this.provideWorkContextProvider = DoubleCheck.provider(CoroutineContextModule_ProvideWorkContextFactory.create(coroutineContextModuleParam));
      this.provideDurationProvider = DoubleCheck.provider(PassiveChallengeModule_Companion_ProvideDurationProviderFactory.create());
    }

    @Override
    public PassiveChallengeWarmerViewModel getPassiveChallengeWarmerViewModel() {
      // Each call yields a new view model with a freshly built HCaptchaService, but always the
      // same captcha params that were passed to the builder.
      return new PassiveChallengeWarmerViewModel(passiveCaptchaParams, hCaptchaService());
    }
  }
}
