/*
 * Function0 closure that captures nothing besides kind, so one class serves every argument-free
 * callback: invoke calls the static member picked by kind and returns its result unchanged. Kinds
 * 0 to 13 reach callbacks in the app's screen and utility files, and 14 and 15 reach the two
 * GsonUtil accessors. Kinds 16 onward reach members of Stripe library classes.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter;

import com.zensavan.coinscenter.ui.screens.inviteFriends.AcceptedInvitationsKt;
import com.zensavan.coinscenter.ui.screens.inviteFriends.InviteFriendsKt;
import com.zensavan.coinscenter.ui.screens.offers.ExpiredOffersKt;
import com.zensavan.coinscenter.utils.ExtentionsKt;
import com.zensavan.coinscenter.utils.GsonUtil;
import com.stripe.android.EphemeralKeyManager;
import com.stripe.android.common.ui.PrimaryButtonKt;
import com.stripe.android.core.frauddetection.FraudDetectionDataRepositoryKt;
import com.stripe.android.customersheet.injection.CustomerSheetDataCommonModule;
import com.stripe.android.financialconnections.lite.FinancialConnectionsSheetLiteActivity;
import com.stripe.android.link.theme.ThemeKt;
import com.stripe.android.link.ui.paymentmenthod.PaymentMethodScreenKt;
import com.stripe.android.lpmfoundations.paymentmethod.PaymentMethodRegistry;
import com.stripe.android.model.MobileFallbackWebviewParams;
import com.stripe.android.model.parsers.ElementsSessionJsonParser;

/* Lambda implementing Function0 from [CoinsCenterScreenKt, DailyActionsSectionKt, GamesSectionKt, VideoServaySectionKt, AcceptedInvitationsKt, InviteFriendsKt, ExpiredOffersKt, ExtentionsKt, GsonUtil, GsonUtil, EphemeralKeyManager, Default, PrimaryButtonKt, FraudDetectionDataRepositoryKt, Companion, FinancialConnectionsSheetLiteActivity, ThemeKt, ThemeKt, ThemeKt, ThemeKt, PaymentMethodScreenKt, PaymentMethodRegistry, WebviewRequirementType, ElementsSessionJsonParser]. */
public final class NoArgProviderLambda implements kotlin.jvm.functions.Function0 {
  /**
   * Fixed at construction; the meaning of each value comes only from the switch in invoke.
   */
  public final int kind;

  public NoArgProviderLambda(final int kind) {
    this.kind = kind;
  }

  @Override
  public final java.lang.Object invoke() {
    java.lang.Object $result;
    // The result is returned as Object whatever its type, so a caller that expects a specific
    // value, such as the results of the GsonUtil calls, must cast it itself.
    switch (this.kind) {
      case 0:
        // Kinds 0 to 2 serve the coins-center screen, and 3 to 5 serve the daily actions, games
        // and video sections.
        $result = CoinsCenterScreenKt.noOpClick();
        break;
      case 1:
        $result = CoinsCenterScreenKt.noOpDismiss();
        break;
      case 2:
        $result = CoinsCenterScreenKt.noOpConfirm();
        break;
      case 3:
        $result = DailyActionsSectionKt.noOpDailyAction();
        break;
      case 4:
        $result = GamesSectionKt.returnUnit();
        break;
      case 5:
        $result = VideoServaySectionKt.doNothing();
        break;
      case 6:
        // Kinds 6 to 11 call into the invite-friends, accepted-invitations and expired-offers
        // screens in other packages.
        $result = AcceptedInvitationsKt.noOpInvitationClick();
        break;
      case 7:
        $result = InviteFriendsKt.noOpCopyCode();
        break;
      case 8:
        $result = InviteFriendsKt.noOpShareInvite();
        break;
      case 9:
        $result = InviteFriendsKt.noOpBackClick();
        break;
      case 10:
        $result = InviteFriendsKt.noOpInviteDismiss();
        break;
      case 11:
        $result = ExpiredOffersKt.noOpExpiredOfferClick();
        break;
      case 12:
        $result = ExtentionsKt.emptyShareCallback();
        break;
      case 13:
        $result = ExtentionsKt.emptyAction();
        break;
      case 14:
        // Kind 14 uses the imported GsonUtil from the coinscenter utils package. Kind 15 uses a
        // GsonUtil with the same simple name in another package, which is why it needs the fully
        // qualified name.
        $result = GsonUtil.provideGson();
        break;
      case 15:
        $result = com.zensavan.common.utils.GsonUtil.getSharedGson();
        break;
      case 16:
        // Kinds 16 to 28 forward to Stripe library members, and their return values pass through
        // untouched.
        $result = EphemeralKeyManager.a();
        break;
      case 17:
        $result = EphemeralKeyManager.Factory.Default.a();
        break;
      case 18:
        $result = PrimaryButtonKt.d();
        break;
      case 19:
        $result = FraudDetectionDataRepositoryKt.a();
        break;
      case 20:
        $result = CustomerSheetDataCommonModule.Companion.a();
        break;
      case 21:
        $result = FinancialConnectionsSheetLiteActivity.q();
        break;
      case 22:
        $result = ThemeKt.a();
        break;
      case 23:
        $result = ThemeKt.e();
        break;
      case 24:
        $result = ThemeKt.b();
        break;
      case 25:
        $result = ThemeKt.d();
        break;
      case 26:
        $result = PaymentMethodScreenKt.b();
        break;
      case 27:
        $result = PaymentMethodRegistry.a();
        break;
      case 28:
        $result = MobileFallbackWebviewParams.WebviewRequirementType.a();
        break;
      default:
        // The default covers 29 and any other unmatched value, including negatives, so an unlisted
        // kind runs this call rather than throwing.
        $result = ElementsSessionJsonParser.a();
        break;
    }
    return $result;
  }
}
