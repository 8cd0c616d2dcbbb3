/*
 * Builds WheelViewModel instances for Dagger. The constructor stores four providers, and get()
 * reads one value from each and passes them to newInstance, which calls the view model
 * constructor. create() is the static way to wire up the factory. newInstance serves callers that
 * already hold the repository, preferences, context and state.
 */
package com.zensavan.coinscenter.ui.screens.spinWheel;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;
import android.content.SharedPreferences;

import com.zensavan.coinscenter.data.local.PreferenceState;
import com.zensavan.coinscenter.data.remote.coinsCenter.repository.CoinsRepository;


public final class WheelViewModel_Factory implements Factory {
  private final Provider repositoryProvider;

  private final Provider localDataProvider;

  private final Provider contextProvider;

  private final Provider preferenceStateProvider;

  public WheelViewModel_Factory(Provider repositoryProvider,
      Provider localDataProvider, Provider contextProvider,
      Provider preferenceStateProvider) {
    this.repositoryProvider = repositoryProvider;
    this.localDataProvider = localDataProvider;
    this.contextProvider = contextProvider;
    this.preferenceStateProvider = preferenceStateProvider;
  }

  @Override
  public WheelViewModel get() {
    // The providers are read in the order repository, preferences, context and state, matching the
    // WheelViewModel constructor. A provider that returns the wrong type fails at these casts with
    // ClassCastException.
    return newInstance((CoinsRepository) repositoryProvider.get(), (SharedPreferences) localDataProvider.get(),
        (Context) contextProvider.get(), (PreferenceState) preferenceStateProvider.get());
  }

  public static WheelViewModel_Factory create(Provider repositoryProvider,
      Provider localDataProvider, Provider contextProvider,
      Provider preferenceStateProvider) {
    return new WheelViewModel_Factory(repositoryProvider, localDataProvider, contextProvider, preferenceStateProvider);
  }

  public static WheelViewModel newInstance(CoinsRepository repository,
      SharedPreferences localData, Context context, PreferenceState preferenceState) {
    return new WheelViewModel(repository, localData, context, preferenceState);
  }
}
