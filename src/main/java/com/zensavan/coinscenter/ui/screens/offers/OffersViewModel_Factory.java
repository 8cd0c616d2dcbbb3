/*
 * Supplies OffersViewModel instances to the dependency graph by combining a CoinsRepository and a
 * SharedPreferences drawn from two held providers.
 */
package com.zensavan.coinscenter.ui.screens.offers;

import javax.inject.Provider;

import android.content.SharedPreferences;

import com.zensavan.coinscenter.data.remote.coinsCenter.repository.CoinsRepository;



public final class OffersViewModel_Factory implements Provider {
  private final Provider localDataProvider;

  private final Provider repositoryProvider;

  /**
   * The repository provider comes first and the local data provider second; swapping them makes
   * the casts in get fail at run time.
   */
  public OffersViewModel_Factory(Provider repositoryProvider,
      Provider localDataProvider) {
    this.repositoryProvider = repositoryProvider;
    this.localDataProvider = localDataProvider;
  }

  @Override
  public OffersViewModel get() {
    // Both providers are queried again on each call, so each call produces a fresh view model.
    return newInstance((CoinsRepository) repositoryProvider.get(), (SharedPreferences) localDataProvider.get());
  }

  public static OffersViewModel_Factory create(Provider repositoryProvider,
      Provider localDataProvider) {
    return new OffersViewModel_Factory(repositoryProvider, localDataProvider);
  }

  public static OffersViewModel newInstance(CoinsRepository repository,
      SharedPreferences preferences) {
    return new OffersViewModel(repository, preferences);
  }
}
