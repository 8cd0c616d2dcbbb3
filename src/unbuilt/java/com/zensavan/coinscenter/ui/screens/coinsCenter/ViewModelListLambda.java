/*
 * Function0 closure capturing the view model and a list; invoke passes both either to the screen's
 * actions-loaded handler or to the dialogs' congratulation action handler.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter;

/* Lambda implementing Function0 from [CoinsCenterScreenKt, DialogsHolderKt]. */
public final class ViewModelListLambda implements kotlin.jvm.functions.Function0 {
  public final int kind;

  /* Captured value: CoinsCenterViewModel. */
  public final com.zensavan.coinscenter.ui.screens.coinsCenter.CoinsCenterViewModel viewModel;

  public final java.util.List list;

  public ViewModelListLambda(
      final com.zensavan.coinscenter.ui.screens.coinsCenter.CoinsCenterViewModel viewModel,
      final java.util.List list, final int kind) {
    this.kind = kind;
    this.viewModel = viewModel;
    // The list is kept by reference rather than copied, so later changes to it reach the handler.
    this.list = list;
  }

  @Override
  public final java.lang.Object invoke() {
    java.lang.Object $result;
    // Kind 0 selects onActionsLoaded; every other value selects onGongratulationAction.
    switch (this.kind) {
      case 0:
        $result = CoinsCenterScreenKt.onActionsLoaded(this.viewModel, this.list);
        break;
      default:
        $result = DialogsHolderKt.onGongratulationAction(this.viewModel, this.list);
        break;
    }
    return $result;
  }
}
