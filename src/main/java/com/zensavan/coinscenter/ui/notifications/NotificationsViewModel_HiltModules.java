/*
 * Holds the two Hilt modules that register NotificationsViewModel. BindsModule, installed in the
 * view model component, maps the class key to the view model binding so the view model map can
 * build it. KeyModule, installed in the activity-retained component, adds the same class key to
 * the key set, marking the class as a Hilt view model. The private constructors keep the holder
 * and both modules from being instantiated.
 */
package com.zensavan.coinscenter.ui.notifications;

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

@OriginatingElement(topLevelClass = NotificationsViewModel.class)
public final class NotificationsViewModel_HiltModules {
    private NotificationsViewModel_HiltModules() {
    }

    @Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @LazyClassKey(NotificationsViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel binds(NotificationsViewModel vm);
    }

    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(NotificationsViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            // Only the key's presence in the set matters; the value is always true.
            return true;
        }
    }
}
