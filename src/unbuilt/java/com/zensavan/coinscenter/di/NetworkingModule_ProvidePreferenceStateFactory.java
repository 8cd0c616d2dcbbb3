package com.zensavan.coinscenter.di;

import android.content.SharedPreferences;

import com.zensavan.coinscenter.data.local.PreferenceState;

import app.render.CodecUtils;

import inject.Provider;

import dependencies.DependencyProvider;

/**
 * Wraps SharedPreferences into a PreferenceState through NetworkingModule; the preferences
 * provider is consulted on every get().
 */
public final class NetworkingModule_ProvidePreferenceStateFactory implements Provider {
  private final DependencyProvider prefsProvider;

  public NetworkingModule_ProvidePreferenceStateFactory(DependencyProvider prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public PreferenceState get() {
    return providePreferenceState((SharedPreferences) prefsProvider.get());
  }

  public static NetworkingModule_ProvidePreferenceStateFactory create(
      DependencyProvider prefsProvider) {
    return new NetworkingModule_ProvidePreferenceStateFactory(prefsProvider);
  }

  public static PreferenceState providePreferenceState(SharedPreferences prefs) {
    // The module's result goes through the same non-null check as the other providers before it is
    // handed back.
    PreferenceState state = NetworkingModule.INSTANCE.providePreferenceState(prefs);
    CodecUtils.checkProvidesNonNull(state);
    return state;
  }
}
