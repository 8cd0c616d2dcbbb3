/*
 * Wraps KeyModule.provide() as a Dagger factory. get() boxes its true result. create() always
 * returns the single instance held by InstanceHolder, which the JVM builds when that holder class
 * is first loaded.
 */
package com.zensavan.coinscenter.ui.screens.spinWheel;

import dagger.internal.Factory;


public final class WheelViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WheelViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return WheelViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final WheelViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WheelViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}

    public static WheelViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
