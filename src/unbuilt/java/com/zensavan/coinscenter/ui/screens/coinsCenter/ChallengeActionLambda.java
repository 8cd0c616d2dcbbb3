/*
 * Function2 closure for a Compose list item that captures an ActionDetail, a Function0 and two
 * ints. Its invoke passes these, along with the composer and the change flags, to one of two
 * renderers chosen by kind.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter;

/* Lambda implementing Function2 from [ChallengeSectionKt, GamesSectionKt]. */
public final class ChallengeActionLambda implements kotlin.jvm.functions.Function2 {
  public final int kind;

  /* Captured value: ActionDetail. */
  public final com.zensavan.coinscenter.data.remote.coinsCenter.models.ActionDetail detail;

  public final kotlin.jvm.functions.Function0 content;

  public final int firstInt;

  public final int secondInt;

  public ChallengeActionLambda(final int firstInt, final int secondInt, final int kind,
      final com.zensavan.coinscenter.data.remote.coinsCenter.models.ActionDetail detail,
      final kotlin.jvm.functions.Function0 content) {
    this.kind = kind;
    this.detail = detail;
    this.content = content;
    this.firstInt = firstInt;
    this.secondInt = secondInt;
  }

  @Override
  public final java.lang.Object invoke(final java.lang.Object composer, final java.lang.Object changed) {
    java.lang.Object $result;
    // Kind 0 renders a challenge item; every other value, such as 1 or -3, falls to the default
    // and renders a game item.
    switch (this.kind) {
      case 0:
        // The second argument must be a boxed Integer; a null or any other type throws on the cast
        // or on unboxing.
        $result = ChallengeSectionKt.renderChallengeItem(this.detail, this.content, this.firstInt, this.secondInt, (androidx.compose.runtime.Composer) composer, ((java.lang.Integer) changed).intValue());
        break;
      default:
        $result = GamesSectionKt.renderGameItem(this.detail, this.content, this.firstInt, this.secondInt, (androidx.compose.runtime.Composer) composer, ((java.lang.Integer) changed).intValue());
        break;
    }
    return $result;
  }
}
