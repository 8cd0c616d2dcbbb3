/*
 * Builds RegisteringCoinsCenterViewModel instances from three injected providers. On each get()
 * the factory pulls a repository, a SharedPreferences and a PreferenceState, casts each to its
 * type, and hands them to newInstance, which runs the constructor. create wraps the providers into
 * a factory, and newInstance lets callers that already hold the dependencies skip the providers.
 */
package com.zensavan.coinscenter.ui.screens.registering;

import javax.inject.Provider;

import dagger.internal.Factory;

import android.content.SharedPreferences;

import com.zensavan.coinscenter.data.local.PreferenceState;
import com.zensavan.coinscenter.data.remote.coinsCenter.repository.CoinsRepository;



public final class RegisteringCoinsCenterViewModel_Factory implements Factory {
  /**
   * Untyped Provider: it must yield a CoinsRepository, or the cast in get() throws
   * ClassCastException.
   */
  private final Provider repositoryProvider;

  private final Provider localDataProvider;

  /**
   * Must yield a PreferenceState, checked only when get() casts it.
   */
  private final Provider preferenceStateProvider;

  public RegisteringCoinsCenterViewModel_Factory(
      Provider repositoryProvider,
      Provider localDataProvider,
      Provider preferenceStateProvider) {
    this.repositoryProvider = repositoryProvider;
    this.localDataProvider = localDataProvider;
    this.preferenceStateProvider = preferenceStateProvider;
  }

  @Override
  public RegisteringCoinsCenterViewModel get() {
    // No instance is reused: each call returns a new view model wired to whatever the providers
    // return at that moment.
    return newInstance((CoinsRepository) repositoryProvider.get(), (SharedPreferences) localDataProvider.get(),
        (PreferenceState) preferenceStateProvider.get());
  }

  public static RegisteringCoinsCenterViewModel_Factory create(
      Provider repositoryProvider,
      Provider localDataProvider,
      Provider preferenceStateProvider) {
    return new RegisteringCoinsCenterViewModel_Factory(repositoryProvider, localDataProvider, preferenceStateProvider);
  }

  public static RegisteringCoinsCenterViewModel newInstance(CoinsRepository repository,
      SharedPreferences preferences, PreferenceState state) {
    return new RegisteringCoinsCenterViewModel(repository, preferences, state);
  }
}
