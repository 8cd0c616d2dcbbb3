/*
 * Fetches one page of areas for a country and turns the JSON reply into an AreaPage stored on the
 * loader's shared result. Mode 0 does the network and parsing work on the loader's executor and
 * then posts a mode 1 task through the loader's handler. Mode 1 passes the result to the loader's
 * callback. The two steps share state only through the loader's result object, which mode 0 fills
 * before it posts mode 1.
 */
package area.loader;

import android.util.Log;

import app.model.BaseResponse2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import numero.api.v2.social.NumberLocalPrice;
import numero.bean.Area;
import numero.bean.NumeroAds;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AreaFetchTask implements Runnable {
  public final int mode;
  public final AreaLoader loader;

  public AreaFetchTask(AreaLoader areaLoader, int i) {
    this.mode = i;
    this.loader = areaLoader;
  }

  @Override
  public final void run() {
    final AreaLoader areaLoader = this.loader;
    switch (this.mode) {
      case 0:
        BaseResponse2 result = areaLoader.result;
        StringBuilder sb = new StringBuilder();
        try {
          // Pages are requested 20 at a time, so page 3 gives "&page=3&per_page=20" after the
          // country id.
          String pageQuery = "&page=" + areaLoader.page + "&per_page=20";
          URL url =
              new URL(
                  "https://new-api.provider.example/api/v2/phone-number/areas?country_id="
                      + areaLoader.countryId
                      + pageQuery
                      + "&all_suppliers=1&search_text");
          HttpURLConnection connection = areaLoader.getURLConnection(url);
          // Any status other than 200 skips all parsing and leaves result empty, but the delivery
          // step below still runs.
          if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
            BufferedReader bufferedReader =
                new BufferedReader(new InputStreamReader(connection.getInputStream()));
            while (true) {
              String readLine = bufferedReader.readLine();
              if (readLine == null) {
                break;
              }
              sb.append(readLine);
            }
            JSONObject json = new JSONObject(sb.toString());
            String responseCode = json.getString("response_code");
            String responseMessage = json.getString("response_message");
            result.responseCode = responseCode;
            result.message = responseMessage;
            AreaPage areaPage = new AreaPage();
            areaPage.primaryAreas = new ArrayList();
            areaPage.secondaryAreas = new ArrayList();
            JSONObject data = json.getJSONObject("data");
            if (data.has("country_id")) {
              try {
                data.getString("country_id");
              } catch (JSONException e) {
                e.printStackTrace();
              }
            }
            String promotionalText = null;
            if (data.has("promotional_text")) {
              try {
                promotionalText = data.getString("promotional_text");
              } catch (JSONException e) {
                e.printStackTrace();
              }
            }
            areaPage.promotionalText = promotionalText;
            if (data.has("pagination")) {
              JSONObject pagination = data.getJSONObject("pagination");
              String totalPages = pagination.getString("total_pages");
              // If total_pages is not a number, the error is printed and totalPages keeps its
              // default of 0. It also stays 0 when the reply has no pagination object.
              try {
                areaPage.totalPages = Integer.parseInt(totalPages);
              } catch (NumberFormatException e) {
                e.printStackTrace();
              }
              pagination.getString("total_records");
            }
            if (data.has("requird_docs_type")) {
              JSONObject docsType = data.getJSONObject("requird_docs_type");
              // A missing required_docs_str gives an empty string. When the whole
              // requird_docs_type object is absent, requiredDocs stays null.
              String requiredDocs =
                  docsType.has("required_docs_str")
                      ? docsType.getString("required_docs_str")
                      : "";
              if (docsType.has("address_type")) {
                docsType.getString("address_type");
              }
              // Discount rates are parsed only inside this block, so without requird_docs_type
              // they stay null and every area below gets a null localPrice.
              if (data.has("discount_rates")) {
                areaPage.discountRates =
                    NumberLocalPrice.fromJson(data.getJSONObject("discount_rates"));
              }
              areaPage.requiredDocs = requiredDocs;
            }
            // A missing areas array throws and skips everything after it, so result.data is never
            // set.
            JSONArray jsonAreas = data.getJSONArray("areas");
            Log.d("did_areas", "doInBackground: .did_areas" + jsonAreas.toString());
            ArrayList secondaryAreas = new ArrayList();
            ArrayList primaryAreas = new ArrayList();
            for (int index = 0; index < jsonAreas.length(); index++) {
              JSONObject areaJson = jsonAreas.getJSONObject(index);
              Area area = new Area();
              area.localPrice = areaPage.discountRates;
              area.parseJson(areaJson);
              Log.d("currentArea", "doInBackground: .currentArea" + area.toString());
              // Areas flagged as needing documents go to primaryAreas and the rest go to
              // secondaryAreas, each list keeping the server's order.
              if (area.requiredDocs) {
                primaryAreas.add(area);
              } else {
                secondaryAreas.add(area);
              }
            }
            areaPage.secondaryAreas = secondaryAreas;
            areaPage.primaryAreas = primaryAreas;
            ArrayList ads = new ArrayList();
            if (data.has("ads_slider")) {
              JSONArray jsonAds = data.getJSONArray("ads_slider");
              for (int index = 0; index < jsonAds.length(); index++) {
                JSONObject adJson = jsonAds.getJSONObject(index);
                // Each slider entry needs both android_action and android_image; without them the
                // exception abandons the whole page.
                String action = adJson.getString("android_action");
                String image = adJson.getString("android_image");
                ads.add(new NumeroAds(action, image));
              }
            }
            areaPage.adsSlider = ads;
            // data is assigned only after every step has succeeded, so a reader sees either a
            // complete page or null. responseCode and message may already be set even when data is
            // null.
            result.data = areaPage;
          }
        } catch (IOException | JSONException e) {
          e.printStackTrace();
        }
        // This is posted after a failure too, so a failed fetch still reaches the delivery step,
        // where data may be null.
        areaLoader.handler.post(new AreaFetchTask(areaLoader, 1));
        return;
      default:
        // Nothing is delivered once the executor is terminated, and a null callback drops the
        // result.
        if (!areaLoader.executor.isTerminated()) {
          final BaseResponse2 loadedResult = areaLoader.result;
          if (areaLoader.callback != null) {
            areaLoader.callback.onResponse(loadedResult);
          }
        }
        return;
    }
  }
}
