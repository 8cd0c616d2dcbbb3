/*
 * Wraps KeyModule.provide() as a Dagger factory. get() boxes its true result. create() returns one
 * shared instance kept in InstanceHolder, which the JVM creates when the holder class is first
 * loaded.
 */
package com.zensavan.coinscenter.ui.screens.scratchToWin;

import dagger.internal.Factory;


public final class ScratchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ScratchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return ScratchViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final ScratchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScratchViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}

    public static ScratchViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
