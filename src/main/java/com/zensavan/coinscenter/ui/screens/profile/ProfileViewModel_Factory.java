/*
 * Builds ProfileViewModel instances for dependency injection. The three providers are kept from
 * construction. Each get() call asks every provider for a value, casts the values to
 * CoinsRepository, SharedPreferences and PreferenceState, and passes them to newInstance, which
 * calls the constructor. create is the static way to wire the factory, and newInstance can be
 * called directly when the dependencies are already at hand.
 */
package com.zensavan.coinscenter.ui.screens.profile;

import javax.inject.Provider;

import dagger.internal.Factory;

import android.content.SharedPreferences;

import com.zensavan.coinscenter.data.local.PreferenceState;
import com.zensavan.coinscenter.data.remote.coinsCenter.repository.CoinsRepository;



public final class ProfileViewModel_Factory implements Factory {
  /**
   * Raw Provider fields: the element types are checked only by the casts in get(), so a provider
   * that supplies the wrong type fails there with ClassCastException.
   */
  private final Provider repositoryProvider;

  private final Provider localDataProvider;

  private final Provider preferenceStateProvider;

  public ProfileViewModel_Factory(Provider repositoryProvider,
      Provider localDataProvider,
      Provider preferenceStateProvider) {
    this.repositoryProvider = repositoryProvider;
    this.localDataProvider = localDataProvider;
    this.preferenceStateProvider = preferenceStateProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Each call builds a new ProfileViewModel; this factory caches nothing between calls.
    return newInstance((CoinsRepository) repositoryProvider.get(), (SharedPreferences) localDataProvider.get(),
        (PreferenceState) preferenceStateProvider.get());
  }

  public static ProfileViewModel_Factory create(
      Provider repositoryProvider,
      Provider localDataProvider,
      Provider preferenceStateProvider) {
    return new ProfileViewModel_Factory(repositoryProvider, localDataProvider, preferenceStateProvider);
  }

  public static ProfileViewModel newInstance(CoinsRepository repository,
      SharedPreferences preferences, PreferenceState state) {
    return new ProfileViewModel(repository, preferences, state);
  }
}
