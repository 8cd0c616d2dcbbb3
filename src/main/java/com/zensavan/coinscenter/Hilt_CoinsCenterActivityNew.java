/*
 * Base activity that adds Hilt dependency injection to CoinsCenterActivityNew. Both constructors
 * register a context-available listener, so inject() runs once the activity gets its context.
 * inject() takes the component from a lazily created ActivityComponentManager and casts it to the
 * injector interface for CoinsCenterActivityNew. In onCreate the activity fetches a
 * SavedStateHandleHolder, but only when the application is a Hilt component manager, and onDestroy
 * clears that holder again.
 */
package com.zensavan.coinscenter;

import android.content.Context;

import androidx.annotation.Nullable;

import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class Hilt_CoinsCenterActivityNew extends androidx.appcompat.app.AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Volatile plus the lock gives double-checked lazy creation: the second null check under the
   * lock stops two threads from each building a manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_CoinsCenterActivityNew() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (this.componentManager == null) {
      synchronized (this.componentManagerLock) {
        if (this.componentManager == null) {
          this.componentManager = createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager(
      ) {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

  private void initSavedStateHandleHolder() {
    // Skip getting the holder if the application is not Hilt.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // When the holder reports invalid, it is given the activity's default ViewModel creation
      // extras.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // The holder stays null when the application is not a Hilt component manager or when onCreate
    // never reached initSavedStateHandleHolder, so this check keeps clear() from throwing.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models registered with Hilt come from the injector, with
    // super's factory passed along for the rest.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public Hilt_CoinsCenterActivityNew(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the injector call, so any repeated call of inject() returns without
      // injecting twice.
      injected = true;
      ((CoinsCenterActivityNew_GeneratedInjector) generatedComponent()).injectCoinsCenterActivityNew(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onCreate(@Nullable android.os.Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }
}
