/*
 * Click handler for the local-plan button of a TariffPanel, built with the panel, the user status
 * and an action code. Action 0 opens RechargeActivity on its plan-purchase screen for the status's
 * local-plan country. Any other action builds a country and a category from the status and the
 * panel, then opens SimCountryAreasActivity. Both paths start with a fade-in/fade-out animation.
 */
package velnovan.rates;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import numero.bean.numbers.PhoneNumbersCategory;
import numero.bean.numbers.PhoneNumbersCountry;
import numero.velnovan.call_rate.UserStatus;
import numero.velnovan.numbers.areas.SimCountryAreasActivity;
import numero.velnovan.recharge.RechargeActivity;

import org.linphone.R;

/*
 * Action 0 opens the local plan purchase, any other action opens the area list of the country.
 */
public final class TariffButtonListener
  implements View.OnClickListener
{
  /**
   * TariffPanel passes 0 when the user has a number but no local plan, and 1 when the user has no
   * number.
   */
  public final int action;
  public final TariffPanel panel;
  public final UserStatus status;
  
  public TariffButtonListener(TariffPanel paramTariffPanel, UserStatus paramUserStatus, int paramInt)
  {
    action = paramInt;
    panel = paramTariffPanel;
    status = paramUserStatus;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    UserStatus userStatus = status;
    TariffPanel tariffPanel = panel;
    switch (action)
    {
      case 0:
      {
        String countryId = userStatus.mLocalPlanCountryId;
        Context context = tariffPanel.activity;
        Intent intent = new Intent(context, RechargeActivity.class);
        Bundle options = ActivityOptions.makeCustomAnimation(context.getApplicationContext(), R.anim.fadein,
                R.anim.fadeout).toBundle();
        intent.putExtra("screen", "buy_plans");
        intent.putExtra("country_id", countryId);
        context.startActivity(intent, options);
        return;
      }
      default:
      {
        PhoneNumbersCountry country = new PhoneNumbersCountry();
        // Reads the panel's fields at click time: formattedCountry is the display name and
        // countryName the tariff's country code; both are null if the panel had no tariff.
        country.name = tariffPanel.formattedCountry;
        country.id = userStatus.mPhoneNumberCountryId;
        country.countryCode = tariffPanel.countryName;
        PhoneNumbersCategory category = new PhoneNumbersCategory();
        category.id = userStatus.mPhoneNumberCategoryId;
        Context context = tariffPanel.activity;
        Intent intent = new Intent(context, SimCountryAreasActivity.class);
        intent.putExtra("country", country);
        intent.putExtra("category", category);
        intent.putExtra("ComeFrom", "localPlan");
        Bundle options = ActivityOptions.makeCustomAnimation(context.getApplicationContext(), R.anim.fadein,
                R.anim.fadeout).toBundle();
        // A failure to start the area screen is ignored, so the click just does nothing.
        try
        {
          context.startActivity(intent, options);
        }
        catch (Exception ignored) {}
        return;
      }
    }
  }
}
