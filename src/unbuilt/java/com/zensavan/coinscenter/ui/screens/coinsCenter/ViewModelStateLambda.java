/*
 * Function0 closure capturing the view model and an h1_2 value; invoke passes both to one of
 * twenty-four dialog handlers picked by kind and returns the result. Kinds 0 to 2 reach reward and
 * streak dialog handlers in CoinsCenterScreenKt. Kinds 3 onward reach the daily dialog handlers in
 * DailyDialogsControllerKt.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter;

import androidx.compose.runtime.h1_2;

/* Lambda implementing Function0 from [CoinsCenterScreenKt, DailyDialogsControllerKt]. */
public final class ViewModelStateLambda implements kotlin.jvm.functions.Function0 {
  public final int kind;

  /* Captured value: CoinsCenterViewModel. */
  public final com.zensavan.coinscenter.ui.screens.coinsCenter.CoinsCenterViewModel viewModel;

  /* Captured value: h1_2. */
  public final h1_2 state;

  /**
   * Both captured values are fixed at construction, and the h1_2 value is the same reference the
   * caller passed in.
   */
  public ViewModelStateLambda(
      final com.zensavan.coinscenter.ui.screens.coinsCenter.CoinsCenterViewModel viewModel,
      final h1_2 state, final int kind) {
    this.kind = kind;
    this.viewModel = viewModel;
    this.state = state;
  }

  @Override
  public final java.lang.Object invoke() {
    java.lang.Object $result;
    // Kind is a direct index, for example 1 calls onRewardDialogConfirm and 7 calls
    // onSpinWheelConfirm.
    switch (this.kind) {
      case 0:
        $result = CoinsCenterScreenKt.onRewardDialogDismiss(this.viewModel, this.state);
        break;
      case 1:
        $result = CoinsCenterScreenKt.onRewardDialogConfirm(this.viewModel, this.state);
        break;
      case 2:
        // Kind 2 handles the streak dialog at screen level, separately from the streak pair at
        // kinds 5 and 6.
        $result = CoinsCenterScreenKt.onStreakDialogDismiss(this.viewModel, this.state);
        break;
      case 3:
        // From kind 3 on, handlers come in confirm and dismiss pairs with confirm on the odd kind:
        // 3 and 4 are daily reward, 5 and 6 are streak, and so on up to 21 and 22 for the
        // reminder.
        $result = DailyDialogsControllerKt.onDailyRewardConfirm(this.viewModel, this.state);
        break;
      case 4:
        $result = DailyDialogsControllerKt.onDailyRewardDismiss(this.viewModel, this.state);
        break;
      case 5:
        $result = DailyDialogsControllerKt.onStreakConfirm(this.viewModel, this.state);
        break;
      case 6:
        $result = DailyDialogsControllerKt.onStreakDismiss(this.viewModel, this.state);
        break;
      case 7:
        $result = DailyDialogsControllerKt.onSpinWheelConfirm(this.viewModel, this.state);
        break;
      case 8:
        $result = DailyDialogsControllerKt.onSpinWheelDismiss(this.viewModel, this.state);
        break;
      case 9:
        $result = DailyDialogsControllerKt.onBonusConfirm(this.viewModel, this.state);
        break;
      case 10:
        $result = DailyDialogsControllerKt.onBonusDismiss(this.viewModel, this.state);
        break;
      case 11:
        $result = DailyDialogsControllerKt.onLevelUpConfirm(this.viewModel, this.state);
        break;
      case 12:
        $result = DailyDialogsControllerKt.onLevelUpDismiss(this.viewModel, this.state);
        break;
      case 13:
        $result = DailyDialogsControllerKt.onCheckInConfirm(this.viewModel, this.state);
        break;
      case 14:
        $result = DailyDialogsControllerKt.onCheckInDismiss(this.viewModel, this.state);
        break;
      case 15:
        $result = DailyDialogsControllerKt.onMissedDayConfirm(this.viewModel, this.state);
        break;
      case 16:
        $result = DailyDialogsControllerKt.onMissedDayDismiss(this.viewModel, this.state);
        break;
      case 17:
        $result = DailyDialogsControllerKt.onWeeklyRewardConfirm(this.viewModel, this.state);
        break;
      case 18:
        $result = DailyDialogsControllerKt.onWeeklyRewardDismiss(this.viewModel, this.state);
        break;
      case 19:
        $result = DailyDialogsControllerKt.onMysteryBoxConfirm(this.viewModel, this.state);
        break;
      case 20:
        $result = DailyDialogsControllerKt.onMysteryBoxDismiss(this.viewModel, this.state);
        break;
      case 21:
        $result = DailyDialogsControllerKt.onReminderConfirm(this.viewModel, this.state);
        break;
      case 22:
        $result = DailyDialogsControllerKt.onReminderDismiss(this.viewModel, this.state);
        break;
      // The default takes kind 23 and any value outside 0 to 22, so onScratchCardDismiss has no
      // confirm partner in this switch and also absorbs every unlisted kind.
      default:
        $result = DailyDialogsControllerKt.onScratchCardDismiss(this.viewModel, this.state);
        break;
    }
    // The handler's result is returned unchanged, typed as Object.
    return $result;
  }
}
