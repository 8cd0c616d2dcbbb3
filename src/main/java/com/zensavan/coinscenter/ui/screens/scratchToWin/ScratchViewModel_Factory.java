/*
 * Builds ScratchViewModel instances for Dagger. The constructor stores three providers, and get()
 * asks each one for a value and passes the three values to newInstance, which calls the view model
 * constructor. create() is the static way to wire up the factory. newInstance can be called
 * directly when the repository, preferences and state are already at hand.
 */
package com.zensavan.coinscenter.ui.screens.scratchToWin;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.SharedPreferences;

import com.zensavan.coinscenter.data.local.PreferenceState;
import com.zensavan.coinscenter.data.remote.coinsCenter.repository.CoinsRepository;


public final class ScratchViewModel_Factory implements Factory {
  private final Provider repositoryProvider;

  private final Provider localDataProvider;

  private final Provider preferenceStateProvider;

  public ScratchViewModel_Factory(Provider repositoryProvider,
      Provider localDataProvider,
      Provider preferenceStateProvider) {
    this.repositoryProvider = repositoryProvider;
    this.localDataProvider = localDataProvider;
    this.preferenceStateProvider = preferenceStateProvider;
  }

  @Override
  public ScratchViewModel get() {
    // Every call to get() calls get() on all three providers in constructor order, so whether
    // instances are shared depends on how each provider is scoped. A provider that yields the
    // wrong type fails here with ClassCastException.
    return newInstance((CoinsRepository) repositoryProvider.get(), (SharedPreferences) localDataProvider.get(),
        (PreferenceState) preferenceStateProvider.get());
  }

  public static ScratchViewModel_Factory create(Provider repositoryProvider,
      Provider localDataProvider,
      Provider preferenceStateProvider) {
    return new ScratchViewModel_Factory(repositoryProvider, localDataProvider, preferenceStateProvider);
  }

  public static ScratchViewModel newInstance(CoinsRepository repository,
      SharedPreferences localData, PreferenceState preferenceState) {
    return new ScratchViewModel(repository, localData, preferenceState);
  }
}
