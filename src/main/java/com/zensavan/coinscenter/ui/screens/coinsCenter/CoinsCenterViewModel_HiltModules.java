/*
 * Registers CoinsCenterViewModel with Hilt's view model lookup through two nested modules.
 * KeyModule, installed in the activity-retained component, adds the class to the key set of
 * injectable view models. BindsModule, installed in the view model component, binds the concrete
 * class into the ViewModel map under the same class key.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter;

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
    topLevelClass = CoinsCenterViewModel.class
)
public final class CoinsCenterViewModel_HiltModules {
  /**
   * Private constructor, because the outer class only groups the two modules.
   */
  private CoinsCenterViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CoinsCenterViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the map key matters here; the value true acts as a marker.
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CoinsCenterViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CoinsCenterViewModel vm);
  }
}
