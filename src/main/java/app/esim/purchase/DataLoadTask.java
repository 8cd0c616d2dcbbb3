/*
 * Fetches the landing catalogue over HTTP, parses its JSON into a BaseResponse2 whose data is a
 * CountryData holding countries, popular entries, regions, supported devices and two labels, and
 * then hands that response to the owner's callback. One task class covers both halves of the job.
 * The kind 0 run writes the result into the owner's landingResponse field and then posts a new
 * task of kind 1 to the owner's handler. The kind 1 run reads that same field, so the owner's
 * landingResponse is the only thing the two runs share, and delivery must come after the load has
 * finished writing it.
 */
package app.esim.purchase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import app.model.BaseResponse2;
import app.buydata.BuyDataCallbacks;
import numero.bean.SupportedDevicesItem;
import numero.bean.data_packages.v2.Country;
import numero.bean.data_packages.v2.Region;
import numero.data.CountryData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.linphone.mediastream.Log;

/**
 * Kind 0 loads the landing data in the background and then posts kind 1,
 * which hands the result to the callback unless the executor has been shut down.
 */
public final class DataLoadTask implements Runnable {
    /**
     * Chooses the branch: 0 performs the load, and any other value, not only 1, takes the delivery
     * branch.
     */
    public final int kind;
    /**
     * Supplies the connection, the handler, the executor, the callback and the landingResponse
     * field that both kinds read or write.
     */
    public final DataLoader owner;

    public DataLoadTask(DataLoader dataLoader, int i) {
        this.kind = i;
        this.owner = dataLoader;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DataLoader dataLoader = this.owner;
                StringBuilder sb = new StringBuilder();
                try {
                    // Any status other than 200 skips parsing, so landingResponse keeps whatever
                    // it held before, which may be null, and kind 1 is still posted below.
                    HttpURLConnection connection = dataLoader.getURLConnection(new URL("https://new-api.mobile-plans.example/api/v2/data-esim/landing"));
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        // readLine drops line terminators and the loop joins the lines back to
                        // back; JSON needs no newlines between tokens, so the joined text parses
                        // the same.
                        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        while (true) {
                            String line = reader.readLine();
                            if (line == null) {
                                break;
                            }
                            sb.append(line);
                        }
                        // The previous response is replaced before parsing starts, so a later
                        // JSONException leaves a fresh object with some or none of message,
                        // responseCode and data set.
                        dataLoader.landingResponse = new BaseResponse2();
                        JSONObject root = new JSONObject(sb.toString());
                        // getString, getJSONObject and getJSONArray throw JSONException when a key
                        // is missing, so each of these keys is required, and one missing key
                        // abandons the whole parse and goes to the catch below.
                        String responseCode = root.getString("response_code");
                        String responseMessage = root.getString("response_message");
                        JSONObject data = root.getJSONObject("data");
                        JSONArray countriesJson = data.getJSONArray("countries");
                        Log.d("countries", countriesJson);
                        JSONArray popularJson = data.getJSONArray("popular");
                        JSONArray regionsJson = data.getJSONArray("regions");
                        JSONArray devicesJson = data.getJSONArray("supported_devices");
                        BaseResponse2 response = dataLoader.landingResponse;
                        response.message = responseMessage;
                        response.responseCode = responseCode;
                        CountryData countryData = new CountryData();
                        // These fields stay null until every list has parsed; they are filled and
                        // attached to the response only at the end of the parse.
                        countryData.countries = null;
                        countryData.popular = null;
                        countryData.regions = null;
                        countryData.supportedDevices = null;
                        ArrayList countries = new ArrayList();
                        for (int i = 0; i < countriesJson.length(); i++) {
                            JSONObject countryJson = countriesJson.getJSONObject(i);
                            String id = countryJson.getString("id");
                            String countryName = countryJson.getString("country_name");
                            String countryCode = countryJson.getString("country_code");
                            String name = countryJson.getString("name");
                            String phoneCode = countryJson.getString("phone_code");
                            // Optional keys fall back to defaults; only the exact text "1" later
                            // becomes true, so "support_local_number": "1" gives true, while an
                            // absent key, "0" or any other text gives false.
                            String supportLocalNumber = countryJson.has("support_local_number") ? countryJson.getString("support_local_number") : "0";
                            String supportLocalCalling = countryJson.has("support_local_calling") ? countryJson.getString("support_local_calling") : "0";
                            String countryFlag = countryJson.has("country_flag") ? countryJson.getString("country_flag") : "";
                            String customOfferEnabled = countryJson.has("custom_offer_enabled") ? countryJson.getString("custom_offer_enabled") : "0";
                            Country country = new Country();
                            country.id = id;
                            country.countryName = countryName;
                            country.name = name;
                            country.phoneCode = phoneCode;
                            country.supportLocalCalling = supportLocalCalling.equals("1");
                            country.supportLocalNumber = supportLocalNumber.equals("1");
                            country.countryFlag = countryFlag;
                            // The list and its search read the flag and the code under these names.
                            country.flag = countryFlag;
                            country.isoCode = countryCode;
                            country.customOfferEnabled = customOfferEnabled;
                            // optString yields "0" when is_bundle is absent.
                            country.bundleFlag = countryJson.optString("is_bundle", "0");
                            // supportedQuotas is set only when the key holds an array; an absent
                            // key or a non-array value leaves the field at Country's default, and
                            // optString turns each element, numbers included, into text.
                            if (countryJson.has("supported_quotas")) {
                                JSONArray quotasJson = countryJson.optJSONArray("supported_quotas");
                                if (quotasJson != null) {
                                    ArrayList quotas = new ArrayList();
                                    for (int j = 0; j < quotasJson.length(); j++) {
                                        quotas.add(quotasJson.optString(j));
                                    }
                                    country.supportedQuotas = quotas;
                                }
                            }
                            // Gives this country an empty list, or a list with one entry when
                            // supported_countries is present and parses.
                            country.supportedCountries = DataLoader.parseSupportedCountries(countryJson);
                            country.countryCode = countryCode;
                            countries.add(country);
                        }
                        // Popular entries carry only id, country name, code and supported
                        // countries; every other Country field keeps its default.
                        ArrayList popular = new ArrayList();
                        for (int i = 0; i < popularJson.length(); i++) {
                            JSONObject popularItem = popularJson.getJSONObject(i);
                            String id = popularItem.getString("id");
                            String countryName = popularItem.getString("country_name");
                            String countryCode = popularItem.getString("country_code");
                            Country country = new Country();
                            country.id = id;
                            country.countryName = countryName;
                            country.countryCode = countryCode;
                            country.supportedCountries = DataLoader.parseSupportedCountries(popularItem);
                            popular.add(country);
                        }
                        ArrayList regions = Region.parseList(regionsJson);
                        ArrayList devices = new ArrayList();
                        for (int i = 0; i < devicesJson.length(); i++) {
                            JSONObject deviceJson = devicesJson.getJSONObject(i);
                            String name = deviceJson.getString("name");
                            String image = deviceJson.getString("image");
                            String deviceType = deviceJson.getString("device_type");
                            SupportedDevicesItem supportedDevicesItem = new SupportedDevicesItem();
                            supportedDevicesItem.name = name;
                            supportedDevicesItem.image = image;
                            supportedDevicesItem.deviceType = deviceType;
                            devices.add(supportedDevicesItem);
                        }
                        // Assigned only after all four lists parsed, so a failure in any list
                        // leaves landingResponse.data unset.
                        countryData.countries = countries;
                        countryData.popular = popular;
                        countryData.regions = regions;
                        countryData.supportedDevices = devices;
                        // Both labels are required; a missing one throws before data is attached
                        // to the response.
                        countryData.countryLabel = data.getString("country_label");
                        countryData.regionLabel = data.getString("region_label");
                        dataLoader.landingResponse.data = countryData;
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
                DataLoader dataLoader2 = this.owner;
                // Reached after success, a non-200 status or a caught exception alike, so the
                // callback side runs in each of those cases and must cope with a missing or
                // partial response.
                dataLoader2.handler.post(new DataLoadTask(dataLoader2, 1));
                return;
            default:
                DataLoader dataLoader3 = this.owner;
                // The executor state is read at delivery time, so shutting it down while the fetch
                // is still running stops delivery even though the load itself completed.
                if (!dataLoader3.executor.isShutdown() && !dataLoader3.executor.isTerminated()) {
                    BuyDataCallbacks buyDataCallbacks = dataLoader3.callback;
                    if (buyDataCallbacks != null) {
                        // Passes the field as it stands, which can be null when no 200 response
                        // has ever been parsed.
                        buyDataCallbacks.onResponse(dataLoader3.landingResponse);
                    }
                }
                return;
        }
    }
}
