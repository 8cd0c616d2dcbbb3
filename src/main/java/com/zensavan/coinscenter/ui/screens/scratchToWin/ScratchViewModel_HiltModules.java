/*
 * Registers ScratchViewModel with Hilt through two Dagger modules. KeyModule, in the
 * activity-retained component, adds the class to the key set of injectable view models.
 * BindsModule, in the view model component, maps the same class key to the ScratchViewModel
 * instance, so a lookup by class returns it.
 */
package com.zensavan.coinscenter.ui.screens.scratchToWin;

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
    topLevelClass = ScratchViewModel.class
)
public final class ScratchViewModel_HiltModules {
  private ScratchViewModel_HiltModules() {}

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(ScratchViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key matters to the key set, so the true value just marks the class as present.
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(ScratchViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ScratchViewModel vm);
  }
}
