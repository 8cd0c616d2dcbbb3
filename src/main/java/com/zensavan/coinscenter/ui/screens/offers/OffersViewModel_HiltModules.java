/*
 * Registers OffersViewModel with Hilt through two modules. KeyModule, installed in the
 * activity-retained component, adds the class to the key set of Hilt view models. BindsModule,
 * installed in the view-model component, puts the constructed instance into the view model map
 * under the same lazy class key.
 */
package com.zensavan.coinscenter.ui.screens.offers;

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

@OriginatingElement(
    topLevelClass = OffersViewModel.class
)
public final class OffersViewModel_HiltModules {
  private OffersViewModel_HiltModules() {
  }

  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OffersViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is constant; lookups depend only on the key.
      return true;
    }
  }

  @Module
  @InstallIn({ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OffersViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OffersViewModel viewModel);
  }
}
