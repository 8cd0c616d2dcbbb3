package com.zensavan.coinscenter.ui.screens.registering;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = RegisteringCoinsCenterViewModel.class
)
public final class RegisteringCoinsCenterViewModel_HiltModules {
  private RegisteringCoinsCenterViewModel_HiltModules() {
  }

  /**
   * Installed in the activity-retained component. Returning true puts
   * RegisteringCoinsCenterViewModel in the Hilt set of view model keys.
   */
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps RegisteringCoinsCenterViewModel to ViewModel in the view model component, so Hilt can
     * create it by key.
     */
    @HiltViewModelMap
    public abstract ViewModel binds(RegisteringCoinsCenterViewModel viewModel);
  }
}
