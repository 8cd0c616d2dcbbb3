package velnovan.rates;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Locale;

import app.model.BaseResponse2;
import numero.api.ActivityCallback;
import numero.api.BalanceCallback;
import numero.bean.balance.BalanceResponse;
import numero.velnovan.call_rate.RateActivity;

import org.linphone.toolbars.TopActionBarFragment;

 /**
  * Callbacks of RateActivity: shows the user balance, the call and SMS rates
  * and handles back navigation.
  */
 public final class RateScreenController implements BalanceCallback, TopActionBarFragment.OnBackClickListener, ActivityCallback
 {
     public final RateActivity context;

     /**
      * @param RatesActivity The RateActivity instance reference
      */
     public RateScreenController(RateActivity RatesActivity)
     {
         super();
         context = RatesActivity;
     }

     /**
      * Handles balance response callback
      * @param balanceResponse The BalanceResponse containing user's balance information
      */
     @Override
     public void onBalanceLoaded(BalanceResponse balanceResponse)
     {
         try
         {
             String balance = balanceResponse.balance;
             String balanceAmount = "0.0";

             // Fall back to zero when no balance is given
             if ((balance == null) || (balance.isEmpty()))
             {
                 balance = balanceAmount;
             }

             // Format and display balance with Euro symbol
             var div = "\u20AC";
             var obtainMessageParam = new Object[1];

             // A non-numeric balance throws here, and the catch leaves the header text unchanged.
             var balanceValue = Double.parseDouble(balance);
             var formatMode = Locale.ENGLISH;
             obtainMessageParam[0] = balanceValue;
             // Locale.ENGLISH keeps a dot as separator: "12.5" shows as "€12.50" and an empty
             // balance as "€0.00".
             String nonVolatileBalance = div.concat(String.format(formatMode, "%.2f", obtainMessageParam));

             context.headerText.setText(nonVolatileBalance);
         }
         catch (Exception ex)
         {
             // Handle parsing error
             ex.printStackTrace();
         }
     }

     /**
      * Handles API response callback
      * @param apiResponse The BaseResponse2 from API call
      */
     @Override
     public void onResponse(BaseResponse2 apiResponse)
     {
         // Hide progress bar when response received
         context.progressBar.setVisibility(View.GONE);

         // Process successful response
         if ((apiResponse != null) && (apiResponse.isSuccess()))
         {
             // Lists are filled only for a successful response. An exception such as data that is
             // not a RatesPayload is swallowed and leaves the lists as they were.
             try
             {
                 // Display call rates
                 ArrayList callRates = ((RatesPayload)apiResponse.data).tariffs;

                 // A null tariffs list shows as empty, since both adapters count null as zero
                 // items.
                 RateAdapter rateAdapter = new RateAdapter(callRates);
                 LinearLayoutManager layoutManager = new LinearLayoutManager(context);

                 context.countryList.setLayoutManager(layoutManager);
                 context.countryList.setAdapter(rateAdapter);

                 // Display SMS rates
                 ArrayList smsRates = ((RatesPayload)apiResponse.data).smsTariffs;
                 SimpleRateAdapter smsSimpleAdapter = new SimpleRateAdapter(smsRates);
                 LinearLayoutManager smsLayoutManager = new LinearLayoutManager(context);

                 context.secondCountryList.setLayoutManager(smsLayoutManager);
                 context.secondCountryList.setAdapter(smsSimpleAdapter);
             }
             catch (Exception ex)
             {
             }
         }
     }

     /**
      * Handles back button click
      */
     @Override
     public void onBackClick()
     {
         context.onBackPressed();
     }
 }
