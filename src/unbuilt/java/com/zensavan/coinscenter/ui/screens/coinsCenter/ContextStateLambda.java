/*
 * Function0 closure capturing the view model, a Context and an h1_2 value; invoke passes all three
 * to one of three click handlers in CoinsCenterScreenKt.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter;

import androidx.compose.runtime.h1_2;

/* Lambda implementing Function0 from CoinsCenterScreenKt. */
public final class ContextStateLambda implements kotlin.jvm.functions.Function0 {
  public final int kind;

  /* Captured value: CoinsCenterViewModel. */
  public final com.zensavan.coinscenter.ui.screens.coinsCenter.CoinsCenterViewModel viewModel;

  /* Captured value: Context. */
  public final android.content.Context context;

  /* Captured value: h1_2. */
  public final h1_2 state;

  /**
   * The argument order here is view model, context, state, kind, unlike the kind-first order of
   * some sibling closures.
   */
  public ContextStateLambda(
      final com.zensavan.coinscenter.ui.screens.coinsCenter.CoinsCenterViewModel viewModel,
      final android.content.Context context, final h1_2 state, final int kind) {
    this.kind = kind;
    this.viewModel = viewModel;
    this.context = context;
    this.state = state;
  }

  @Override
  public final java.lang.Object invoke() {
    java.lang.Object $result;
    // Kind 0 handles the rewarded ad click and 1 the survey wall click. Kind 2 and every unmatched
    // value, negative ones included, handle the offer wall click.
    switch (this.kind) {
      case 0:
        $result = CoinsCenterScreenKt.onRewardedAdClick(this.viewModel, this.context, this.state);
        break;
      case 1:
        $result = CoinsCenterScreenKt.onSurveyWallClick(this.viewModel, this.context, this.state);
        break;
      default:
        $result = CoinsCenterScreenKt.onOfferWallClick(this.viewModel, this.context, this.state);
        break;
    }
    return $result;
  }
}
