/*
 * Supplies InviteFriendViewModel instances to the dependency graph by taking a CoinsRepository
 * from a held provider and passing it to the view model constructor.
 */
package com.zensavan.coinscenter.ui.screens.inviteFriends;

import javax.inject.Provider;

import com.zensavan.coinscenter.data.remote.coinsCenter.repository.CoinsRepository;



public final class InviteFriendViewModel_Factory implements Provider {
  private final Provider repositoryProvider;

  public InviteFriendViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public InviteFriendViewModel get() {
    // The provider is queried on every call, so each get returns a new view model; the cast fails
    // if the provider yields anything other than a CoinsRepository.
    return newInstance((CoinsRepository) repositoryProvider.get());
  }

  public static InviteFriendViewModel_Factory create(Provider repositoryProvider) {
    return new InviteFriendViewModel_Factory(repositoryProvider);
  }

  public static InviteFriendViewModel newInstance(CoinsRepository repository) {
    return new InviteFriendViewModel(repository);
  }
}
