/*
 * Dagger factory that builds a CoinsRepository. get() takes an ApiService from the stored
 * provider, casts it and passes it to newInstance, which constructs a new repository on every
 * call.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.repository;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.zensavan.coinscenter.data.remote.coinsCenter.service.ApiService;



public final class CoinsRepository_Factory implements Factory {
  private final Provider apiProvider;

  public CoinsRepository_Factory(Provider apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CoinsRepository get() {
    // The cast assumes the provider yields an ApiService; any other type fails here with
    // ClassCastException.
    return newInstance((ApiService) apiProvider.get());
  }

  public static CoinsRepository_Factory create(Provider apiProvider) {
    return new CoinsRepository_Factory(apiProvider);
  }

  public static CoinsRepository newInstance(ApiService api) {
    return new CoinsRepository(api);
  }
}
