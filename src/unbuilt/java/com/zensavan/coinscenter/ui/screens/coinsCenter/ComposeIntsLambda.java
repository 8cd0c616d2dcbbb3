/*
 * Function2 closure holding two ints. On invoke it calls either the coins-center screen renderer
 * or a Stripe link button member, passing those ints with the composer and the change flags.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter;

import com.stripe.android.link.ui.LinkButtonKt;

/* Lambda implementing Function2 from [CoinsCenterScreenKt, LinkButtonKt]. */
public final class ComposeIntsLambda implements kotlin.jvm.functions.Function2 {
  public final int kind;

  public final int arg1;

  public final int arg2;

  public ComposeIntsLambda(final int arg1, final int arg2, final int kind) {
    this.kind = kind;
    this.arg1 = arg1;
    this.arg2 = arg2;
  }

  @Override
  public final java.lang.Object invoke(final java.lang.Object a, final java.lang.Object b) {
    java.lang.Object $result;
    // Only kind 0 reaches the screen renderer; any other kind goes to LinkButtonKt.d.
    switch (this.kind) {
      case 0:
        $result = CoinsCenterScreenKt.renderCoinsCenterScreen(this.arg1, this.arg2, (androidx.compose.runtime.Composer) a, ((java.lang.Integer) b).intValue());
        break;
      default:
        $result = LinkButtonKt.d(this.arg1, this.arg2, (androidx.compose.runtime.Composer) a, ((java.lang.Integer) b).intValue());
        break;
    }
    return $result;
  }
}
