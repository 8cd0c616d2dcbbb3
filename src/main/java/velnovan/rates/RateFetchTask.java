/*
 * Runs in two modes on one CallRateFetcher. Mode 0 runs on the executor: it requests the country's
 * rates over HTTP and, on status 200, reads the whole body and parses it into fetcher.result with
 * a RatesPayload as data. It then always posts a mode-1 task to the fetcher's handler, even after
 * an error. Any other mode hands fetcher.result to the listener. The result field is the only
 * state passed between the two threads; it stays null when the status is not 200, so the listener
 * receives null then.
 */
package velnovan.rates;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import app.model.BaseResponse2;
import numero.api.ActivityCallback;
import numero.bean.Tariff;
import numero.velnovan.call_rate.UserStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Mode 0 loads the call and SMS rates in the background and posts mode 1,
 * which hands the result to the listener.
 */
public final class RateFetchTask
  implements Runnable
{
  public final int         mode;
  public final CallRateFetcher fetcher;

  public RateFetchTask(CallRateFetcher paramCallRateFetcher,int paramInt){

      super();
      mode = paramInt;
    fetcher = paramCallRateFetcher;
  }

  @Override
  public final void run()
  {
    // Mode 0 is the fetch; every other value falls to default, the delivery step.
    switch (mode)
    {
    case 0:
    {
      CallRateFetcher fetcher = this.fetcher;

      StringBuilder responseBuilder = new StringBuilder();
      try {
        String url = "https://new-api.example/api/v2/wallet/country-call-rate?country_iso="
                + fetcher.countryIso;

        HttpURLConnection connection = fetcher.getURLConnection(new URL(url));
        // Any status other than 200 skips parsing; result keeps its previous value, which is null
        // on a fresh fetcher.
        if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
        {

          // Created before parsing, so a JSON error still leaves a non-null result whose data is
          // unset.
          fetcher.result = new BaseResponse2();
          BufferedReader responseBuffered = new BufferedReader(new InputStreamReader(connection.getInputStream()));
          // Lines are joined without their line breaks, which JSON parsing does not need.
          for (; ; )
          {
            String line = responseBuffered.readLine();
            if (line == null) {
              break;
            }
            responseBuilder.append(line);
          }
          try
          {
            JSONObject root = new JSONObject(responseBuilder.toString());
            // getString throws JSONException when a key is missing, which ends parsing and leaves
            // data unset.
            String responseCode = root.getString("response_code");
            String responseMessage = root.getString("response_message");
            BaseResponse2 result = fetcher.result;
            result.message = responseMessage;
            result.responseCode = responseCode;
            JSONObject data = root.getJSONObject("data");
            JSONArray callTariffs = data.getJSONArray("tariffs");
            JSONArray smsTariffs = data.getJSONArray("sms_tariffs");
            ArrayList callList1 = new ArrayList<>();
            ArrayList callList2 = new ArrayList<>();
            int j = 0;
            // Rates are stored as the received strings; the adapters parse them when binding.
            for (int i = 0; i < callTariffs.length(); i++)
            {
              JSONObject item = callTariffs.getJSONObject(i);
              String description = item.getString("description");
              String localRate = item.getString("local_rate");
              String internationalRate = item.getString("international_rate");
              Tariff tariff = new Tariff();
              tariff.description = description;
              tariff.localRate = localRate;
              tariff.internationalRate = internationalRate;
              callList1.add(tariff);
            }
            for (; j < smsTariffs.length(); j++)
            {
              JSONObject item = smsTariffs.getJSONObject(j);
              String description = item.getString("description");
              String localRate = item.getString("local_rate");
              String internationalRate = item.getString("international_rate");
              Tariff tariff = new Tariff();
              tariff.description = description;
              tariff.localRate = localRate;
              tariff.internationalRate = internationalRate;
              callList2.add(tariff);
            }
            RatesPayload payload = new RatesPayload();
            payload.tariffs = new ArrayList<>();
            new ArrayList<>();
            payload.tariffs = callList1;
            payload.smsTariffs = callList2;
            UserStatus status = new UserStatus();
            // Without user_status a default UserStatus is still attached, so userStatus is never
            // null.
            if (data.has("user_status"))
            {
              status.readFromJson(data.getJSONObject("user_status"));
            }
            payload.userStatus = status;
            if (data.has("sending_sms_allowed"))
            {
              // Only the exact string "1" gives true; "0" or "true" give false, and an absent key
              // leaves the default false.
              payload.sendingSmsAllowed = data.getString("sending_sms_allowed").equals("1");
            }
            fetcher.result.data = payload;
            connection.disconnect();
          }
          catch (JSONException f)
          {
            f.printStackTrace();
          }
        }
      }
      catch (IOException mother)
      {
        mother.printStackTrace();
      }
      // Posted after both success and failure, so the delivery step runs in every case.
      fetcher.handler.post(new RateFetchTask(fetcher, 1));
      return;
    }
    default:
    {
      CallRateFetcher fetcher = this.fetcher;
      // Delivery is skipped once the executor has terminated; a null listener also drops the
      // result.
      if (!fetcher.executor.isTerminated())
      {
        BaseResponse2 result = fetcher.result;
        ActivityCallback listener = fetcher.listener;
        if (listener != null)
        {
          listener.onResponse(result);
        }
      }
      return;
    }
    }
  }
}
