/*
 * Builds MainViewModel instances for Dagger from four providers: the coins repository, preference
 * state, a Context and a SharedPreferences. Each get() asks every provider again and hands the
 * results, cast to their types, to newInstance, which calls the MainViewModel constructor. create
 * is the static entry that builds the factory from the four providers.
 */
package com.zensavan.coinscenter;

import dagger.internal.Factory;

import android.content.Context;
import android.content.SharedPreferences;

import com.zensavan.coinscenter.data.local.PreferenceState;
import com.zensavan.coinscenter.data.remote.coinsCenter.repository.CoinsRepository;


public final class MainViewModel_Factory implements Factory {
  private final javax.inject.Provider repositoryProvider;

  private final javax.inject.Provider preferenceStateProvider;

  private final javax.inject.Provider contextProvider;

  private final javax.inject.Provider localDataProvider;

  public MainViewModel_Factory(javax.inject.Provider repositoryProvider,
      javax.inject.Provider preferenceStateProvider, javax.inject.Provider contextProvider,
      javax.inject.Provider localDataProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferenceStateProvider = preferenceStateProvider;
    this.contextProvider = contextProvider;
    this.localDataProvider = localDataProvider;
  }

  @Override
  public MainViewModel get() {
    // The providers are raw types, so each result is cast here; a provider bound to the wrong type
    // fails with ClassCastException at this point, not later inside the view model.
    return newInstance((CoinsRepository) repositoryProvider.get(), (PreferenceState) preferenceStateProvider.get(), (Context) contextProvider.get(), (SharedPreferences) localDataProvider.get());
  }

  public static MainViewModel_Factory create(javax.inject.Provider repositoryProvider,
      javax.inject.Provider preferenceStateProvider, javax.inject.Provider contextProvider,
      javax.inject.Provider localDataProvider) {
    return new MainViewModel_Factory(repositoryProvider, preferenceStateProvider, contextProvider, localDataProvider);
  }

  public static MainViewModel newInstance(CoinsRepository repository,
      PreferenceState preferenceState, Context context, SharedPreferences localData) {
    return new MainViewModel(repository, preferenceState, context, localData);
  }
}
