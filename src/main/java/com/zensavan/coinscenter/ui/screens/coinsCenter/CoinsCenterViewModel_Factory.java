/*
 * Builds CoinsCenterViewModel instances for Dagger. The four providers are captured once at
 * construction, and every get() pulls a fresh value from each and passes them to newInstance,
 * which calls the view model constructor. create is the static entry point for wiring the factory,
 * and newInstance lets callers that already hold the dependencies skip the providers.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.zensavan.coinscenter.data.local.PreferenceState;
import com.zensavan.coinscenter.data.remote.coinsCenter.repository.CoinsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoinsCenterViewModel_Factory implements Factory<CoinsCenterViewModel> {
  /**
   * Held for the factory's lifetime and queried again on every get(), so whether two view models
   * share an instance depends on that provider's scope.
   */
  private final Provider<CoinsRepository> repositoryProvider;

  private final Provider<SharedPreferences> localDataProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PreferenceState> preferenceStateProvider;

  public CoinsCenterViewModel_Factory(Provider<CoinsRepository> repositoryProvider,
      Provider<SharedPreferences> localDataProvider, Provider<Context> contextProvider,
      Provider<PreferenceState> preferenceStateProvider) {
    this.repositoryProvider = repositoryProvider;
    this.localDataProvider = localDataProvider;
    this.contextProvider = contextProvider;
    this.preferenceStateProvider = preferenceStateProvider;
  }

  @Override
  public CoinsCenterViewModel get() {
    return newInstance(repositoryProvider.get(), localDataProvider.get(), contextProvider.get(), preferenceStateProvider.get());
  }

  public static CoinsCenterViewModel_Factory create(
      Provider<CoinsRepository> repositoryProvider,
      Provider<SharedPreferences> localDataProvider, Provider<Context> contextProvider,
      Provider<PreferenceState> preferenceStateProvider) {
    return new CoinsCenterViewModel_Factory(repositoryProvider, localDataProvider, contextProvider, preferenceStateProvider);
  }

  /**
   * Calls the constructor directly, so no provider is touched and the caller supplies all four
   * dependencies.
   */
  public static CoinsCenterViewModel newInstance(CoinsRepository repository,
      SharedPreferences localData, Context context, PreferenceState preferenceState) {
    return new CoinsCenterViewModel(repository, localData, context, preferenceState);
  }
}
