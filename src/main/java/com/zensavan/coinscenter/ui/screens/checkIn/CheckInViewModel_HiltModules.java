package com.zensavan.coinscenter.ui.screens.checkIn;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = CheckInViewModel.class)
public final class CheckInViewModel_HiltModules {
    private CheckInViewModel_HiltModules() {
    }

    /**
     * Binds into the ViewModel component so the view model can be looked up from the Hilt view
     * model map.
     */
    @InstallIn({ViewModelComponent.class})
    public static abstract class BindsModule {
        private BindsModule() {
        }

        @HiltViewModelMap
        public abstract ViewModel binds(CheckInViewModel vm);
    }

    @InstallIn({ActivityRetainedComponent.class})
    public static final class KeyModule {
        private KeyModule() {
        }

        // The returned value is unused; the annotation only registers this view model's key in the
        // key set.
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }
}
