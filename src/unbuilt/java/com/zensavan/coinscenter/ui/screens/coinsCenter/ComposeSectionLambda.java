/*
 * Function2 closure with two constructors, each of which fixes kind. The Challenges constructor
 * sets 0, and invoke then renders the challenge section; the CoinsCenterViewModel constructor sets
 * 1, and invoke then rebuilds the dialogs. Fields shared by both shapes are typed Object and cast
 * back in invoke, so the stored kind decides which casts are valid.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter;

/* Lambda implementing Function2 from [ChallengeSectionKt, DialogsHolderKt]. */
public final class ComposeSectionLambda implements kotlin.jvm.functions.Function2 {
  public final int kind;

  /**
   * Holds a Challenges for kind 0 or a CoinsCenterViewModel for kind 1.
   */
  public final java.lang.Object target;

  public final kotlin.jvm.functions.Function0 lambdaA;

  public final kotlin.jvm.functions.Function0 lambdaB;

  public final kotlin.jvm.functions.Function0 lambdaC;

  /**
   * Holds a Function0 for kind 0 and a HomePreferencesData for kind 1; extra likewise holds a
   * Function0 or a List.
   */
  public final java.lang.Object data;

  public final java.lang.Object extra;

  public final int tag;

  /**
   * Kind 0: data and extra are stored as Function0 values and passed after the three lambdas,
   * matching the section renderer's argument order.
   */
  public ComposeSectionLambda(final com.zensavan.coinscenter.data.remote.coinsCenter.models.Challenges target,
      final kotlin.jvm.functions.Function0 lambdaA,
      final kotlin.jvm.functions.Function0 lambdaB, final kotlin.jvm.functions.Function0 lambdaC,
      final kotlin.jvm.functions.Function0 data,
      final kotlin.jvm.functions.Function0 extra, final int tag) {
    this.kind = 0;
    this.target = target;
    this.lambdaA = lambdaA;
    this.lambdaB = lambdaB;
    this.lambdaC = lambdaC;
    this.data = data;
    this.extra = extra;
    this.tag = tag;
  }

  /**
   * Kind 1: the three lambdas are passed after data and extra, so the same fields land in
   * different argument positions than for kind 0.
   */
  public ComposeSectionLambda(final com.zensavan.coinscenter.ui.screens.coinsCenter.CoinsCenterViewModel target,
      final com.zensavan.coinscenter.data.remote.coinsCenter.models.HomePreferencesData data,
      final java.util.List extra, final kotlin.jvm.functions.Function0 lambdaA,
      final kotlin.jvm.functions.Function0 lambdaB,
      final kotlin.jvm.functions.Function0 lambdaC, final int tag) {
    this.kind = 1;
    this.target = target;
    this.data = data;
    this.extra = extra;
    this.lambdaA = lambdaA;
    this.lambdaB = lambdaB;
    this.lambdaC = lambdaC;
    this.tag = tag;
  }

  @Override
  public final java.lang.Object invoke(final java.lang.Object a, final java.lang.Object b) {
    java.lang.Object $result;
    switch (this.kind) {
      case 0:
        $result = ChallengeSectionKt.renderChallengeSection((com.zensavan.coinscenter.data.remote.coinsCenter.models.Challenges) this.target, this.lambdaA, this.lambdaB, this.lambdaC, (kotlin.jvm.functions.Function0) this.data, (kotlin.jvm.functions.Function0) this.extra, this.tag, (androidx.compose.runtime.Composer) a, ((java.lang.Integer) b).intValue());
        break;
      default:
        $result = DialogsHolderKt.recomposeDialogs((com.zensavan.coinscenter.ui.screens.coinsCenter.CoinsCenterViewModel) this.target, (com.zensavan.coinscenter.data.remote.coinsCenter.models.HomePreferencesData) this.data, (java.util.List) this.extra, this.lambdaA, this.lambdaB, this.lambdaC, this.tag, (androidx.compose.runtime.Composer) a, ((java.lang.Integer) b).intValue());
        break;
    }
    return $result;
  }
}
