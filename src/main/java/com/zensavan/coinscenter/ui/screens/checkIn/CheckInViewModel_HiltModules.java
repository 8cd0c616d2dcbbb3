/*
 * Registers CheckInViewModel through two nested modules. BindsModule is installed in
 * ViewModelComponent and puts the view model into a map keyed by its class. KeyModule is installed
 * in ActivityRetainedComponent and adds the same class key to the key set. The private constructor
 * keeps the outer grouping class from being instantiated.
 */
package com.zensavan.coinscenter.ui.screens.checkIn;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(topLevelClass = CheckInViewModel.class)
public final class CheckInViewModel_HiltModules {
    private CheckInViewModel_HiltModules() {
    }

    @Module
    @InstallIn({ViewModelComponent.class})
    public static abstract class BindsModule {
        private BindsModule() {
        }

        // Binds the CheckInViewModel instance into the view-model map as a ViewModel, under the
        // CheckInViewModel class key.
        @Binds
        @IntoMap
        @LazyClassKey(CheckInViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel binds(CheckInViewModel vm);
    }

    @Module
    @InstallIn({ActivityRetainedComponent.class})
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(CheckInViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            // The returned value is always true. What this method contributes is that the
            // CheckInViewModel key is present in the key set.
            return true;
        }
    }
}
