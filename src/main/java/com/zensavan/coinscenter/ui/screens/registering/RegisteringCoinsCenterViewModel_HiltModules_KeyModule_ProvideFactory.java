/*
 * Factory for the KeyModule entry of RegisteringCoinsCenterViewModel. get() returns the boxed
 * result of KeyModule.provide, which is always true. create returns the single instance kept in
 * InstanceHolder, so every caller shares one object.
 */
package com.zensavan.coinscenter.ui.screens.registering;

import dagger.internal.Factory;


public final class RegisteringCoinsCenterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RegisteringCoinsCenterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return RegisteringCoinsCenterViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder delays building INSTANCE until instance() is first called, and the JVM's
   * class loading makes that creation thread-safe.
   */
  public static final class InstanceHolder {
    private static final RegisteringCoinsCenterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RegisteringCoinsCenterViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static RegisteringCoinsCenterViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
