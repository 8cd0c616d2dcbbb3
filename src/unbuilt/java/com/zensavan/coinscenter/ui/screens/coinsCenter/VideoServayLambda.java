/*
 * Function0 closure for the video section that captures a list and two Function0 values; invoke
 * passes all three to either the first-item or the second-item click handler.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter;

/* Lambda implementing Function0 from VideoServaySectionKt. */
public final class VideoServayLambda implements kotlin.jvm.functions.Function0 {
  public final int kind;

  public final java.util.List items;

  public final kotlin.jvm.functions.Function0 first;

  public final kotlin.jvm.functions.Function0 second;

  /**
   * The list is stored by reference, so changes made to it before invoke are visible to the
   * handler.
   */
  public VideoServayLambda(final java.util.List items, final kotlin.jvm.functions.Function0 first,
      final kotlin.jvm.functions.Function0 second, final int kind) {
    this.kind = kind;
    this.items = items;
    this.first = first;
    this.second = second;
  }

  @Override
  public final java.lang.Object invoke() {
    java.lang.Object $result;
    // Kind 0 selects the first-item handler; any other value, 1 or otherwise, selects the second.
    switch (this.kind) {
      case 0:
        $result = VideoServaySectionKt.onFirstItemClick(this.items, this.first, this.second);
        break;
      default:
        $result = VideoServaySectionKt.onSecondItemClick(this.items, this.first, this.second);
        break;
    }
    return $result;
  }
}
