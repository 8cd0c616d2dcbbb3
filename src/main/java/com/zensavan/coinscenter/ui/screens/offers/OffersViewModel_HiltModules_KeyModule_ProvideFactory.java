/*
 * Wraps OffersViewModel_HiltModules.KeyModule.provide as a Provider whose single instance lives in
 * the nested holder class and is created the first time create is called.
 */
package com.zensavan.coinscenter.ui.screens.offers;

import javax.inject.Provider;


public final class OffersViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OffersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    // Delegates instead of returning true directly, so the module remains the one source of the
    // value.
    return OffersViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final OffersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OffersViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static OffersViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
