/*
 * Builds NotificationsViewModel instances from three providers: get pulls a CoinsRepository, a
 * SharedPreferences and a PreferenceState from them and hands the results to newInstance, which
 * calls the view model constructor. create and the public constructor only store the providers, so
 * no provider is called until get runs. Each get call asks every provider again and returns a new
 * view model.
 */
package com.zensavan.coinscenter.ui.notifications;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.SharedPreferences;

import com.zensavan.coinscenter.data.local.PreferenceState;
import com.zensavan.coinscenter.data.remote.coinsCenter.repository.CoinsRepository;



/**
 * ViewModel factory.
 */
public final class NotificationsViewModel_Factory implements Factory {
    /**
     * Stored untyped, so get must cast what it yields.
     */
    private final Provider repositoryProvider;

    private final Provider localDataProvider;

    private final Provider preferenceStateProvider;

    /**
     * ViewModel factory.
     */
    public static NotificationsViewModel_Factory create(
            Provider repositoryProvider, Provider localDataProvider,
            Provider preferenceStateProvider) {
        return new NotificationsViewModel_Factory(repositoryProvider, localDataProvider,
                preferenceStateProvider);
    }

    /**
     * Creates the ViewModel.
     */
    public static NotificationsViewModel newInstance(CoinsRepository repository, SharedPreferences localData, PreferenceState preferenceState) {
        return new NotificationsViewModel(repository, localData, preferenceState);
    }

    public NotificationsViewModel_Factory(Provider repositoryProvider,
                                          Provider localDataProvider,
                                          Provider preferenceStateProvider) {
        this.repositoryProvider = repositoryProvider;
        this.localDataProvider=localDataProvider;
        this.preferenceStateProvider=preferenceStateProvider;
    }

    @Override
    public NotificationsViewModel get() {
        // The providers are raw types, so each value is cast; a provider that yields the wrong
        // type fails here with a ClassCastException rather than when the factory is built.
        return newInstance(((CoinsRepository) repositoryProvider.get()), ((SharedPreferences) localDataProvider.get()), ((PreferenceState) preferenceStateProvider.get()));
    }
}
