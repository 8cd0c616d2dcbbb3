/*
 * Makes RegisteringCoinsCenterViewModel findable through Hilt's view-model maps. KeyModule, in the
 * activity-retained component, adds an entry keyed by the class to the HiltViewModelMap.KeySet
 * map. BindsModule, in the view-model component, maps the same class key to the injected view
 * model, typed as ViewModel, in the HiltViewModelMap.
 */
package com.zensavan.coinscenter.ui.screens.registering;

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
    topLevelClass = RegisteringCoinsCenterViewModel.class
)
public final class RegisteringCoinsCenterViewModel_HiltModules {
  /**
   * Not meant to be created; the class only holds the two nested modules.
   */
  private RegisteringCoinsCenterViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RegisteringCoinsCenterViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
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
    @LazyClassKey(RegisteringCoinsCenterViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RegisteringCoinsCenterViewModel viewModel);
  }
}
