/*
 * A static mapper from a screen key string to the Intent that opens it; callers pass the key and
 * start the result. Most keys build an Intent directly, and some add an extra telling the target
 * which inner screen to show. Four keys delegate to factory methods on the target activity and
 * return early. Every intent built inside the switch, including the home fallback, gets the
 * new-task and clear-task flags before it is returned.
 */
package render;

import android.content.Context;
import android.content.Intent;

import com.zensavan.coinscenter.CoinsCenterActivityNew;
import com.zensavan.coinscenter.navigation.Screens;

import numero.local_esim.LocalESimCountriesActivity;
import numero.support.SupportActivity2;
import numero.velnovan.lormetro.countries.LormeTroCountriesActivity;
import numero.velnovan.forwardto.ForwardToActivity;
import numero.velnovan.mobile_data.BuyDataActivity;
import numero.velnovan.numbers.areas.SimCountryAreasActivity;
import numero.velnovan.numbers.countries.PhoneNumbersActivity;
import numero.velnovan.numbers.details.GalteNiaForSocialMediaActivity;
import numero.velnovan.recharge.RechargeActivity;
import numero.velnovan.voicemail.VoiceMail;
import numero.virtualmobile.MainActivity;
import numero.virtualmobile.marketing.OffersActivity;
import numero.virtualmobile.myproducts.MyProductsActivity;

import org.linphone.LinphoneActivity;

/**
 * The screen a push of a screen key opens (the keys NumeoFirebaseMsgService lists in customTypes),
 * as the notification center opens them; an unknown key opens the home. Each intent starts a new
 * task, since a notification opens it.
 */
public final class RenderRouter {
    /**
     * Private, so the class is used only through its static method.
     */
    private RenderRouter() {
    }

    public static Intent intentFor(Context context, String screen) {
        Intent intent;
        // A null screen throws here, since a switch on a String calls its hashCode.
        switch (screen) {
            case "coins_center":
                intent = new Intent(context, CoinsCenterActivityNew.class);
                break;
            case "coins_offers":
                intent = new Intent(context, CoinsCenterActivityNew.class);
                // The destination is passed by its enum name, so the receiving side must look it
                // up by name.
                intent.putExtra("navigation_destination", Screens.Offers.name());
                break;
            case "offers":
                intent = new Intent(context, OffersActivity.class);
                break;
            case "local_esim":
                intent = new Intent(context, LocalESimCountriesActivity.class);
                break;
            case "full_esims":
                intent = new Intent(context, LormeTroCountriesActivity.class);
                break;
            case "football":
                intent = new Intent(context, MainActivity.class);
                // Opens the home screen with an action extra rather than a dedicated activity.
                intent.putExtra("ACTION", "OPEN_WORLD_CUP");
                break;
            case "support_center":
                intent = new Intent(context, SupportActivity2.class);
                break;
            case "my_products":
                intent = new Intent(context, MyProductsActivity.class);
                break;
            case "dial":
                intent = new Intent(context, LinphoneActivity.class);
                break;
            case "call_forwarding":
                intent = new Intent(context, ForwardToActivity.class);
                break;
            case "voicemail":
                intent = new Intent(context, VoiceMail.class);
                break;
            // Two keys share one target with no screen extra.
            case "world_credit":
            case "calling_plans":
                intent = new Intent(context, RechargeActivity.class);
                break;
            case "local_plans":
                intent = new Intent(context, RechargeActivity.class);
                intent.putExtra("screen", "buy_plans");
                break;
            case "eu_calling":
                intent = new Intent(context, RechargeActivity.class);
                intent.putExtra("screen", "EU_Bundles");
                break;
            case "country_list":
            case "all_numbers":
                intent = new Intent(context, PhoneNumbersActivity.class);
                break;
            // Returns early, so this intent skips the flag step below.
            case "social_media":
                return GalteNiaForSocialMediaActivity.createIntent(context, true);
            case "special_offers":
                // The key itself is passed on, here always "special_offers".
                return SimCountryAreasActivity.buildUsaOffersIntent(context, screen, true);
            case "mobile_numbers":
                return SimCountryAreasActivity.buildMobileNumbersIntent(context, screen, true);
            case "toll_free_numbers":
                return SimCountryAreasActivity.buildTollFreeIntent(context, true);
            case "local_data":
                intent = new Intent(context, BuyDataActivity.class);
                intent.putExtra("screen", "BuyData");
                break;
            // Four keys share the regional inner screen; only local_data opens BuyData without
            // inner_screen.
            case "regional_data":
            case "world_data":
            case "asia_data":
            case "europe_data":
                intent = new Intent(context, BuyDataActivity.class);
                intent.putExtra("screen", "BuyData");
                intent.putExtra("inner_screen", "regional");
                break;
            // Unknown keys fall back to the home screen instead of failing.
            default:
                intent = new Intent(context, MainActivity.class);
                break;
        }
        // NEW_TASK lets a non-activity context start the intent; CLEAR_TASK then wipes the
        // existing task, so the target becomes its root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }
}
