/*
 * Function0 closure capturing a Function0 and an h1_2 value; invoke sends both to one of five
 * screen-level dialog callbacks chosen by kind.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter;

import androidx.compose.runtime.h1_2;

/* Lambda implementing Function0 from CoinsCenterScreenKt. */
public final class ComposeStateLambda implements kotlin.jvm.functions.Function0 {
  public final int kind;

  public final kotlin.jvm.functions.Function0 content;

  /* Captured value: h1_2. */
  public final h1_2 state;

  public ComposeStateLambda(final int kind, final h1_2 state,
      final kotlin.jvm.functions.Function0 content) {
    this.kind = kind;
    this.content = content;
    this.state = state;
  }

  @Override
  public final java.lang.Object invoke() {
    java.lang.Object $result;
    // Kinds 0 to 3 pick the confirm or dismiss handlers of the info and rules dialogs. Kind 4 and
    // any other value, for example 9, go to the level dialog dismiss handler.
    switch (this.kind) {
      case 0:
        $result = CoinsCenterScreenKt.onInfoDialogConfirm(this.content, this.state);
        break;
      case 1:
        $result = CoinsCenterScreenKt.onInfoDialogDismiss(this.content, this.state);
        break;
      case 2:
        $result = CoinsCenterScreenKt.onRulesDialogConfirm(this.content, this.state);
        break;
      case 3:
        $result = CoinsCenterScreenKt.onRulesDialogDismiss(this.content, this.state);
        break;
      default:
        $result = CoinsCenterScreenKt.onLevelDialogDismiss(this.content, this.state);
        break;
    }
    return $result;
  }
}
