/*
 * Function0 closure wrapping one Function0 source; invoke hands that source to one of eight
 * section helpers chosen by kind and returns whatever the helper returns.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter;

/* Lambda implementing Function0 from [ChallengeSectionKt, CoinsCenterScreenKt, DailyActionsSectionKt, GamesSectionKt, VideoServaySectionKt]. */
public final class SectionLambda implements kotlin.jvm.functions.Function0 {
  public final int kind;

  public final kotlin.jvm.functions.Function0 source;

  public SectionLambda(final int kind, final kotlin.jvm.functions.Function0 source) {
    this.kind = kind;
    this.source = source;
  }

  @Override
  public final java.lang.Object invoke() {
    java.lang.Object $result;
    // Kind 0 goes to the challenge section, 1 and 2 go to the screen's header and footer helpers,
    // 3 goes to daily actions and 4 goes to games. Kinds 5, 6 and 7, and every unmatched value, go
    // to the three video section helpers.
    switch (this.kind) {
      case 0:
        $result = ChallengeSectionKt.onChallengeClick(this.source);
        break;
      case 1:
        $result = CoinsCenterScreenKt.runHeaderCallback(this.source);
        break;
      case 2:
        $result = CoinsCenterScreenKt.runFooterCallback(this.source);
        break;
      case 3:
        $result = DailyActionsSectionKt.onDailyActionClick(this.source);
        break;
      case 4:
        $result = GamesSectionKt.runClickAction(this.source);
        break;
      case 5:
        $result = VideoServaySectionKt.invokeOpenVideo(this.source);
        break;
      case 6:
        $result = VideoServaySectionKt.invokeVideoPopupFromItem(this.source);
        break;
      default:
        $result = VideoServaySectionKt.invokeOpenVideoPopup(this.source);
        break;
    }
    return $result;
  }
}
