/*
 * Function0 closure capturing a Context and the view model, which invoke passes in that order to
 * one of twelve click handlers chosen by kind. The first six handlers are in CoinsCenterScreenKt
 * and the rest in DialogsHolderKt.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter;

public final class ContextViewModelLambda implements kotlin.jvm.functions.Function0 {
  public final int kind;

  public final com.zensavan.coinscenter.ui.screens.coinsCenter.CoinsCenterViewModel viewModel;

  public final android.content.Context context;

  /**
   * Both constructors store the same two fields and differ only in parameter order, so callers can
   * pass the context and the view model either way round.
   */
  public ContextViewModelLambda(
      final com.zensavan.coinscenter.ui.screens.coinsCenter.CoinsCenterViewModel viewModel,
      final android.content.Context context, final int kind) {
    this.kind = kind;
    this.viewModel = viewModel;
    this.context = context;
  }

  public ContextViewModelLambda(final android.content.Context context,
      final com.zensavan.coinscenter.ui.screens.coinsCenter.CoinsCenterViewModel viewModel,
      final int kind) {
    this.kind = kind;
    this.context = context;
    this.viewModel = viewModel;
  }

  @Override
  public final java.lang.Object invoke() {
    java.lang.Object $result;
    // Kind indexes the handler directly, for example 3 calls onWatchVideoClick and 5 calls
    // onDailyBonusClick. Any value outside 0 to 10 runs onCountDownVideoConfirm.
    switch (this.kind) {
      case 0:
        $result = CoinsCenterScreenKt.onShareClick(this.context, this.viewModel);
        break;
      case 1:
        $result = CoinsCenterScreenKt.onRateAppClick(this.context, this.viewModel);
        break;
      case 2:
        $result = CoinsCenterScreenKt.onSupportClick(this.context, this.viewModel);
        break;
      case 3:
        $result = CoinsCenterScreenKt.onWatchVideoClick(this.context, this.viewModel);
        break;
      case 4:
        $result = CoinsCenterScreenKt.onOpenOfferClick(this.context, this.viewModel);
        break;
      case 5:
        $result = CoinsCenterScreenKt.onDailyBonusClick(this.context, this.viewModel);
        break;
      // From kind 6 on, the calls go to DialogsHolderKt instead of the screen file.
      case 6:
        $result = DialogsHolderKt.onSharePostClick(this.context, this.viewModel);
        break;
      case 7:
        $result = DialogsHolderKt.onQuatanoOfferClick(this.context, this.viewModel);
        break;
      case 8:
        $result = DialogsHolderKt.onPollFishSurveyClick(this.context, this.viewModel);
        break;
      case 9:
        $result = DialogsHolderKt.onAyetOfferClick(this.context, this.viewModel);
        break;
      case 10:
        $result = DialogsHolderKt.onExternalGameOpen(this.context, this.viewModel);
        break;
      default:
        $result = DialogsHolderKt.onCountDownVideoConfirm(this.context, this.viewModel);
        break;
    }
    return $result;
  }
}
