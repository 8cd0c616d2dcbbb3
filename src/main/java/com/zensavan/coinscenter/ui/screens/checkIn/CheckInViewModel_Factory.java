/*
 * Builds CheckInViewModel instances for dependency injection. Four Providers are captured at
 * construction. Each get() pulls one value from each provider and passes them to newInstance. The
 * providers are stored untyped, so get() casts each result. A provider of the wrong type therefore
 * fails with ClassCastException at get(), not at construction.
 */
package com.zensavan.coinscenter.ui.screens.checkIn;

import javax.inject.Provider;

import dagger.internal.Factory;

import android.content.Context;
import android.content.SharedPreferences;

import com.zensavan.coinscenter.data.local.PreferenceState;
import com.zensavan.coinscenter.data.remote.coinsCenter.repository.CoinsRepository;



public final class CheckInViewModel_Factory implements Factory {
    private final Provider contextProvider;
    private final Provider localDataProvider;
    private final Provider preferenceStateProvider;
    private final Provider repositoryProvider;

    /**
     * Providers arrive in the same order that newInstance takes its values. Swapping two of them
     * still compiles, because all are raw Provider, but the mistake fails later in get().
     */
    public CheckInViewModel_Factory(Provider repositoryProvider, Provider localDataProvider, Provider contextProvider, Provider preferenceStateProvider) {
        this.repositoryProvider = repositoryProvider;
        this.localDataProvider = localDataProvider;
        this.contextProvider = contextProvider;
        this.preferenceStateProvider = preferenceStateProvider;
    }

    @Override
    public CheckInViewModel get() {
        // Every provider is asked again on each call, in the order repository, local data,
        // context, preference state. Nothing is cached in this factory.
        return newInstance((CoinsRepository) this.repositoryProvider.get(), (SharedPreferences) this.localDataProvider.get(), (Context) this.contextProvider.get(), (PreferenceState) this.preferenceStateProvider.get());
    }

    public static CheckInViewModel_Factory create(Provider repositoryProvider, Provider localDataProvider, Provider contextProvider, Provider preferenceStateProvider) {
        return new CheckInViewModel_Factory(repositoryProvider, localDataProvider, contextProvider, preferenceStateProvider);
    }

    /**
     * Constructs the view model directly from ready values without going through any provider.
     */
    public static CheckInViewModel newInstance(CoinsRepository repository, SharedPreferences localData, Context context, PreferenceState preferenceState) {
        return new CheckInViewModel(repository, localData, context, preferenceState);
    }
}
