/*
 * Function0 closure that captures only the view model and a kind, so one class stands in for
 * thirty callbacks: invoke passes the view model to the handler picked by kind and returns its
 * result. Kinds 0 to 11 reach screen-level click handlers in CoinsCenterScreenKt. Kinds 12 onward
 * reach the dismiss, close and confirm handlers in DialogsHolderKt.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter;

/* Lambda implementing Function0 from [CoinsCenterScreenKt, DialogsHolderKt]. */
public final class ViewModelActionLambda implements kotlin.jvm.functions.Function0 {
  public final int kind;

  /* Captured value: CoinsCenterViewModel. */
  public final com.zensavan.coinscenter.ui.screens.coinsCenter.CoinsCenterViewModel viewModel;

  /**
   * The same view model reference is held for the closure's whole lifetime, so every invoke acts
   * on the instance supplied at construction.
   */
  public ViewModelActionLambda(
      final com.zensavan.coinscenter.ui.screens.coinsCenter.CoinsCenterViewModel viewModel,
      final int kind) {
    this.kind = kind;
    this.viewModel = viewModel;
  }

  @Override
  public final java.lang.Object invoke() {
    java.lang.Object $result;
    // Kind is a direct index, for example 0 calls onRefreshClick, 4 calls onRedeemClick and 11
    // calls onMembershipClick.
    switch (this.kind) {
      case 0:
        $result = CoinsCenterScreenKt.onRefreshClick(this.viewModel);
        break;
      case 1:
        $result = CoinsCenterScreenKt.onDialogDismiss(this.viewModel);
        break;
      case 2:
        $result = CoinsCenterScreenKt.onWalletClick(this.viewModel);
        break;
      case 3:
        $result = CoinsCenterScreenKt.onHistoryClick(this.viewModel);
        break;
      case 4:
        $result = CoinsCenterScreenKt.onRedeemClick(this.viewModel);
        break;
      case 5:
        $result = CoinsCenterScreenKt.onInviteClick(this.viewModel);
        break;
      case 6:
        $result = CoinsCenterScreenKt.onOffersClick(this.viewModel);
        break;
      case 7:
        $result = CoinsCenterScreenKt.onGamesClick(this.viewModel);
        break;
      case 8:
        $result = CoinsCenterScreenKt.onVideosClick(this.viewModel);
        break;
      case 9:
        $result = CoinsCenterScreenKt.onSurveysClick(this.viewModel);
        break;
      case 10:
        $result = CoinsCenterScreenKt.onChallengesClick(this.viewModel);
        break;
      case 11:
        $result = CoinsCenterScreenKt.onMembershipClick(this.viewModel);
        break;
      case 12:
        // From kind 12 on, the handlers come from DialogsHolderKt. Adjacent kinds often pair
        // handlers that share a dialog name, for example 16 onRedeemClose and 17 onRedeemDismiss.
        $result = DialogsHolderKt.onChallengeCompletedDismiss(this.viewModel);
        break;
      case 13:
        $result = DialogsHolderKt.onHappyHourDismiss(this.viewModel);
        break;
      case 14:
        $result = DialogsHolderKt.onWhatsappAlertConfirm(this.viewModel);
        break;
      case 15:
        $result = DialogsHolderKt.onWhatsappAlertDismiss(this.viewModel);
        break;
      case 16:
        $result = DialogsHolderKt.onRedeemClose(this.viewModel);
        break;
      case 17:
        $result = DialogsHolderKt.onRedeemDismiss(this.viewModel);
        break;
      case 18:
        // Kinds 18 to 22 map to the handlers named for the no-videos, no-servay and good-luck
        // dialogs.
        $result = DialogsHolderKt.onNoVideosRetry(this.viewModel);
        break;
      case 19:
        $result = DialogsHolderKt.onNoVideosDismiss(this.viewModel);
        break;
      case 20:
        $result = DialogsHolderKt.onNoServayDismiss(this.viewModel);
        break;
      case 21:
        $result = DialogsHolderKt.onGoodLuckClose(this.viewModel);
        break;
      case 22:
        $result = DialogsHolderKt.onNoServayClose(this.viewModel);
        break;
      case 23:
        $result = DialogsHolderKt.onHappyHourTheoremOffer(this.viewModel);
        break;
      case 24:
        $result = DialogsHolderKt.onGamesDialogOpen(this.viewModel);
        break;
      case 25:
        $result = DialogsHolderKt.onGongratulationDismiss(this.viewModel);
        break;
      case 26:
        $result = DialogsHolderKt.onCongrateMembershipDismiss(this.viewModel);
        break;
      case 27:
        $result = DialogsHolderKt.onCongrateMembershipClose(this.viewModel);
        break;
      case 28:
        $result = DialogsHolderKt.onExtendMembershipDismiss(this.viewModel);
        break;
      // The default takes kind 29 and any value outside 0 to 28, including negatives, so an
      // unlisted kind runs onExtendMembershipClose.
      default:
        $result = DialogsHolderKt.onExtendMembershipClose(this.viewModel);
        break;
    }
    // Returns whatever the chosen handler returned, typed as Object.
    return $result;
  }
}
