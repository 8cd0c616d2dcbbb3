package com.zensavan.coinscenter.di;

import android.app.Application;
import android.content.SharedPreferences;

import app.render.CodecUtils;

import inject.Provider;

import dependencies.DependencyProvider;

/**
 * Supplies SharedPreferences from the Application via NetworkingModule, rejecting a null result.
 */
public final class NetworkingModule_ProvideLocalPreferenceFactory implements Provider {
  private final DependencyProvider applicationProvider;

  public NetworkingModule_ProvideLocalPreferenceFactory(DependencyProvider applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideLocalPreference((Application) applicationProvider.get());
  }

  public static NetworkingModule_ProvideLocalPreferenceFactory create(
      DependencyProvider applicationProvider) {
    return new NetworkingModule_ProvideLocalPreferenceFactory(applicationProvider);
  }

  public static SharedPreferences provideLocalPreference(Application application) {
    // A null from the module is not passed on; the check below stops it before callers see it.
    SharedPreferences preferences = NetworkingModule.INSTANCE.provideLocalPreference(application);
    CodecUtils.checkProvidesNonNull(preferences);
    return preferences;
  }
}
