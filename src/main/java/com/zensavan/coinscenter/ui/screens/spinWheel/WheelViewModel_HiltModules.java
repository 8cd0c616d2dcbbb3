/*
 * Registers WheelViewModel with Hilt through two Dagger modules. KeyModule, in the
 * activity-retained component, puts the class into the key set of injectable view models.
 * BindsModule, in the view model component, binds the same class key to the WheelViewModel
 * instance, so a lookup by class returns that view model.
 */
package com.zensavan.coinscenter.ui.screens.spinWheel;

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
    topLevelClass = WheelViewModel.class
)
public final class WheelViewModel_HiltModules {
  private WheelViewModel_HiltModules() {}

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(WheelViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(WheelViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(WheelViewModel vm);
  }
}
