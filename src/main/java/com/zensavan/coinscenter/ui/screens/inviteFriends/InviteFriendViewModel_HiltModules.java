/*
 * Registers InviteFriendViewModel with Hilt in two parts. A key entry in the activity-retained
 * component marks the class as an injectable view model. A binding in the view-model component
 * maps the same class key to the constructed instance. Both entries must use the same key for the
 * lookup to match.
 */
package com.zensavan.coinscenter.ui.screens.inviteFriends;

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
    topLevelClass = InviteFriendViewModel.class
)
public final class InviteFriendViewModel_HiltModules {
  private InviteFriendViewModel_HiltModules() {
  }

  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(InviteFriendViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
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
    @LazyClassKey(InviteFriendViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(InviteFriendViewModel viewModel);
  }
}
