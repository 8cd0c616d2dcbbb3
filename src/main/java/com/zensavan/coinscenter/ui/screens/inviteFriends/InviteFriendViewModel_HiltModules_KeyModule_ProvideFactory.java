/*
 * Exposes KeyModule's constant true entry as a Provider, shared through a single instance that the
 * holder class creates on first use, so create never allocates a new factory.
 */
package com.zensavan.coinscenter.ui.screens.inviteFriends;

import javax.inject.Provider;


public final class InviteFriendViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    // Boxes the primitive result of provide into a Boolean to satisfy the Provider contract.
    return provide();
  }

  public static InviteFriendViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return InviteFriendViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final InviteFriendViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InviteFriendViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static InviteFriendViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
