/*
 * Dagger factory that wraps SharedPreferences into a PreferenceState. Each get() reads the
 * preferences from its provider, casts them and calls providePreferenceState. That method asks the
 * NetworkingModule singleton for the state and refuses a null result.
 */
package com.zensavan.coinscenter.di;

import javax.inject.Provider;

import dagger.internal.Factory;

import android.content.SharedPreferences;

import com.zensavan.coinscenter.data.local.PreferenceState;

import dagger.internal.Preconditions;



public final class NetworkingModule_ProvidePreferenceStateFactory implements Factory {
  private final Provider prefsProvider;

  public NetworkingModule_ProvidePreferenceStateFactory(Provider prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public PreferenceState get() {
    return providePreferenceState((SharedPreferences) prefsProvider.get());
  }

  public static NetworkingModule_ProvidePreferenceStateFactory create(
      Provider prefsProvider) {
    return new NetworkingModule_ProvidePreferenceStateFactory(prefsProvider);
  }

  public static PreferenceState providePreferenceState(SharedPreferences prefs) {
    PreferenceState state = NetworkingModule.INSTANCE.providePreferenceState(prefs);
    // A null state from the module ends the provision here with an exception instead of being
    // returned.
    Preconditions.checkNotNullFromProvides(state);
    return state;
  }
}
