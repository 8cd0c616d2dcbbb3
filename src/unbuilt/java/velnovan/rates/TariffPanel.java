/*
 * Builds the rates panel in one pass, inside the constructor, from a TariffForNumber. A non-empty
 * message hides the rates and decides whether the alert shows. Otherwise the panel shows the
 * tariff's country name and flag, picks which rate rows to show from the rates present, writes
 * both rates, and stores countryName and formattedCountry. The user status then decides whether
 * the buy button shows and whether it leads, through TariffButtonListener, to a plan purchase or
 * to area selection. The two country fields must be set before that step, because the hint and
 * button texts use formattedCountry and the listener reads both.
 */
package velnovan.rates;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Locale;

import app.country.CountryHelper;
import numero.base.BaseActivity;
import numero.bean.Tariff;
import numero.notify.image.Formatter2;
import numero.velnovan.call_rate.TariffForNumber;
import numero.velnovan.call_rate.UserStatus;

import org.linphone.R;
import org.linphone.mediastream.Log;

/*
 * Rates panel with country flag, country button, local and international rates
 * and the offer to buy a local plan.
 */
public final class TariffPanel
{
  public final BaseActivity activity;
  public View rootView;
  public final TextView countryButton;
  public final ImageView flagView;
  public final View alertView;
  public final TextView hintView;
  public final Button       buyButton;
  public String countryName;
  public String formattedCountry;

  public   TariffPanel(BaseActivity allusers, View iseView, TariffForNumber ratesbook)
  {
    super();
    activity = allusers;
    rootView = iseView;
    // rootView ends up as the rates child; the rate rows are looked up inside it, while the other
    // views are looked up in the whole view.
    rootView = iseView.findViewById(R.id.rates);

    TextView ratesCard = (TextView)iseView.findViewById(R.id.alet_msg);
    ProgressBar phonenumber_border_black = (ProgressBar)iseView.findViewById(R.id.countryFetchInProgress);

    countryButton = (TextView)iseView.findViewById(R.id.contries_btn);
    flagView = (ImageView)iseView.findViewById(R.id.flag);
    alertView = iseView.findViewById(R.id.alert);
    hintView = (TextView)iseView.findViewById(R.id.hint);
    buyButton = (Button)iseView.findViewById(R.id.buy_btn);
    // 8 is View.GONE and 0 is View.VISIBLE; the panel stays hidden until the message check
    // decides.
    rootView.setVisibility(8);
    View ratesView = rootView;
    // The holder only groups the rate-row views; no adapter binds it here.
    StandardRateHolder standardMinChargeGroup = new StandardRateHolder(ratesView);
    standardMinChargeGroup.standardMinContainer = ratesView.findViewById(R.id.standard_min_contanier);
    standardMinChargeGroup.withoutLocalNumberText = (TextView)ratesView.findViewById(R.id.without_local_number);
    standardMinChargeGroup.localMinContainer = ratesView.findViewById(R.id.local_min_contanier);
    standardMinChargeGroup.localRateText = (TextView)ratesView.findViewById(R.id.textView33);
    standardMinChargeGroup.internationalRateText = (TextView)ratesView.findViewById(R.id.international_rate);
    standardMinChargeGroup.localRateText.setVisibility(8);
    standardMinChargeGroup.internationalRateText.setVisibility(8);
    Tariff tariff = ratesbook.callTariffs;
    UserStatus userStatus = ratesbook.userStatus;
    Log.d(new String[]{"tariffForNumber ==>" + ratesbook});

    String message = ratesbook.message;

    // Any message means no rates are shown; the alert is hidden for the single value "1234" and
    // shown for every other message.
    if ((message != null) && (!message.isEmpty()))
    {
      rootView.setVisibility(8);
      if (message.equals("1234"))
      {
        alertView.setVisibility(8);
      }
      else
      {
        alertView.setVisibility(0);
      }
    }
    else
    {
      rootView.setVisibility(0);
      alertView.setVisibility(8);
      if (tariff != null)
      {
        String code = tariff.countryCode;
        String empty = "";
        // A null country code becomes empty before the name lookup.
        String safeCode = code == null ? "" : code;
        Context context = rootView.getContext();
        String countryLabel = CountryHelper.getCountryNameForCode(safeCode);
        Formatter2.setPrefixedText(countryButton, "", countryLabel);

        // Without a country name the flag is not loaded.
        if (countryLabel != null)
        {
          // The flag resource name is the part before the first hyphen, lower-cased, with spaces
          // turned into underscores, e.g. Sri Lanka-LK gives sri_lanka; getIdentifier returns 0
          // when no such mipmap exists.
          String flagName = countryLabel.split("-")[0].toLowerCase(Locale.ENGLISH).replace(" ", "_");
          int countrycode = context.getResources().getIdentifier("com.esim.numero:mipmap/" + flagName, null, null);
          com.bumptech.glide.b_2.b(context).b(context).l(countrycode).a(vc.f_2.A()).E(flagView);
        }
        standardMinChargeGroup.localRateText.setVisibility(8);
        standardMinChargeGroup.internationalRateText.setVisibility(8);
        // Both rates show both rows and the without-local-number label. Local only hides the
        // standard container. International only hides the local container and that label. With
        // neither rate, both texts stay hidden from the lines above.
        if ((tariff.hasLocalRate()) && (tariff.hasInternationalRate()))
        {
          standardMinChargeGroup.localRateText.setVisibility(0);
          standardMinChargeGroup.withoutLocalNumberText.setVisibility(0);
          standardMinChargeGroup.internationalRateText.setVisibility(0);
        }
        else if (tariff.hasLocalRate())
        {
          standardMinChargeGroup.localRateText.setVisibility(0);
          standardMinChargeGroup.standardMinContainer.setVisibility(8);
        }
        else if (tariff.hasInternationalRate())
        {
          standardMinChargeGroup.withoutLocalNumberText.setVisibility(8);
          standardMinChargeGroup.localMinContainer.setVisibility(8);
          standardMinChargeGroup.internationalRateText.setVisibility(0);
        }
        SpannableStringBuilder localRateSpan = new SpannableStringBuilder();
        // Rates are written with String.valueOf rather than the adapters' four-decimal pattern,
        // e.g. 0.05 gives 0.05 and 2.0 gives 2.0; both texts go through the local_rate_format2
        // string.
        String internationalRate = String.valueOf(tariff.parseInternationalRate());
        String str1 = Formatter2.concat("€", String.valueOf(tariff.parseLocalRate()));
        String str2 = Formatter2.concat("€", internationalRate);
        Context rateContext = standardMinChargeGroup.localRateText.getContext();
        String str3 = rateContext.getString(R.string.local_rate_format2);
        localRateSpan.append(String.format(str3, new Object[] { str1 }));
        SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder();
        localSpannableStringBuilder.append(String.format(rateContext.getString(R.string.local_rate_format2), new Object[] { str2 }));
        standardMinChargeGroup.localRateText.setText(localRateSpan);
        standardMinChargeGroup.internationalRateText.setText(localSpannableStringBuilder);
        String tariffCountryCode = tariff.countryCode;
        // Stored for TariffButtonListener and the texts below; left null when there is no tariff.
        countryName = tariffCountryCode != null ? tariffCountryCode : empty;
        formattedCountry = CountryHelper.getCountryNameForCode(countryName);
      }
      // A null status or an unsupported local plan hides the button. Otherwise, a number with a
      // plan hides it, a number alone offers a plan purchase (action 0), and no number offers area
      // selection (action 1), each with its own hint and button text.
      if ((userStatus != null) && (UserStatus.isYes(userStatus.supportedLocalPlan)))
      {
        if ((UserStatus.isYes(userStatus.hasNumber))
          && (UserStatus.isYes(userStatus.hasLocalPlan)))
        {
          // The hint text is not set in this case.
          buyButton.setVisibility(8);
        }
        else if (UserStatus.isYes(userStatus.hasNumber))
        {
          buyButton.setVisibility(0);
          hintView.setText(allusers.getString(R.string.to_enjoy_calling_local_12, formattedCountry));
          buyButton.setText(allusers.getString(R.string.buy_s_local_plan_2, formattedCountry));
          buyButton.setOnClickListener(new TariffButtonListener(this, userStatus, 0));
        }
        else
        {
          hintView.setText(allusers.getString(R.string.to_enjoy_calling_local_11, formattedCountry));
          buyButton.setVisibility(0);
          buyButton.setText(allusers.getString(R.string.buy_s_local_plan, formattedCountry));
          buyButton.setOnClickListener(new TariffButtonListener(this, userStatus, 1));
        }
      }
      else
      {
        buyButton.setVisibility(8);
      }
    }
  }
}
