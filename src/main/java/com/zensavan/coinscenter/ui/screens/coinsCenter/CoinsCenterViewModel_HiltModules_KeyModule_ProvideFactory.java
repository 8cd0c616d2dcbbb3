/*
 * Supplies KeyModule's marker value as a Factory<Boolean>: get() boxes what KeyModule.provide
 * returns, and create hands out one shared instance.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter;

import dagger.internal.Factory;

public final class CoinsCenterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CoinsCenterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return CoinsCenterViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class: the single instance is built the first time instance() runs, when the JVM
   * initializes this class.
   */
  public static final class InstanceHolder {
    private static final CoinsCenterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CoinsCenterViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static CoinsCenterViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
