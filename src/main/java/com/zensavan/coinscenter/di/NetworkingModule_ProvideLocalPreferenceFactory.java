/*
 * Dagger factory for SharedPreferences built from the Application. get() fetches the Application
 * from its provider on every call and hands it to the static provideLocalPreference. That method
 * delegates to the NetworkingModule singleton and checks that the result is not null.
 */
package com.zensavan.coinscenter.di;

import javax.inject.Provider;

import dagger.internal.Factory;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;



public final class NetworkingModule_ProvideLocalPreferenceFactory implements Factory {
  private final Provider applicationProvider;

  public NetworkingModule_ProvideLocalPreferenceFactory(Provider applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideLocalPreference((Application) applicationProvider.get());
  }

  public static NetworkingModule_ProvideLocalPreferenceFactory create(
      Provider applicationProvider) {
    return new NetworkingModule_ProvideLocalPreferenceFactory(applicationProvider);
  }

  public static SharedPreferences provideLocalPreference(Application application) {
    SharedPreferences preferences = NetworkingModule.INSTANCE.provideLocalPreference(application);
    // A null preferences object from the module ends the provision here with an exception, so
    // callers that inject SharedPreferences never receive null.
    Preconditions.checkNotNullFromProvides(preferences);
    return preferences;
  }
}
