/*
 * Fetches the numbers on offer for a category, country and area, along with coins, local plans,
 * payment methods, discount rates and promo terms. It uses two runs of this Runnable on a shared
 * NumbersRequest. Mode 0 builds a GET query, reads a 200 body and fills request.response with a
 * NumbersResponse, then always posts a mode-1 instance to request.handler. Mode 1 passes
 * request.response to request.callback unless request.executor has terminated.
 */
package numero.api;

import app.model.BaseResponse2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import numero.api.data_packages.promo.PromoCodeTerms;
import numero.api.v2.social.NumberLocalPrice;
import numero.bean.NumbersResponse;
import numero.bean.local_esim.PaymentMethods;

import org.json.JSONException;
import org.json.JSONObject;

public final class NumbersFetchTask implements Runnable
{
	public final int mode;
	public final NumbersRequest request;

	public NumbersFetchTask(NumbersRequest request, int mode)
	{
		this.mode=mode;
		this.request=request;
	}

	/**
	 * String.valueOf is applied before encoding, and spaces become '+': an area name of New York
	 * is sent as New+York.
	 */
	private static String enc(Object value) throws IOException
	{
		return URLEncoder.encode(String.valueOf(value), "UTF-8");
	}

	@Override
	public final void run()
	{
		// mode 0 loads the numbers, any other mode delivers the result
		switch(mode) {
			default:
				NumbersRequest request=this.request;
				// A terminated executor drops the result. A null callback is skipped.
				if (!request.executor.isTerminated())
				{
					BaseResponse2 localBaseResponse2 = request.response;
					ActivityCallback callback = request.callback;
					if (callback != null) {
						callback.onResponse(localBaseResponse2);
					}
				}
				break;
			case 0:
			request=this.request;
			StringBuilder localStringBuilder=new StringBuilder();
			try {
				// Field values are URL-encoded. A null field becomes the text "null" in
				// the query.
				URL localURL = new URL("https://new-api.telecom-app.example/api/v2/phone-number/numbers?category_id="+enc(request.categoryId)
						+"&country_id="+enc(request.countryId)+"&area_id="+enc(request.areaId)+"&all_suppliers=1&phone_code="+enc(request.phoneCode)
						+"&area_code="+enc(request.areaCode)+"&area_name="+enc(request.areaName));
				HttpURLConnection localHttpURLConnection = request.getURLConnection(localURL);
				int response = localHttpURLConnection.getResponseCode();
				if (response == 200) {
					BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(localHttpURLConnection.getInputStream()));
					while (true) {
						String line = localBufferedReader.readLine();
						if (line == null) {
							break;
						}
						localStringBuilder.append(line);
					}
					request.response = new BaseResponse2();
					JSONObject localJSONObject = new JSONObject(localStringBuilder.toString());
					// These getString and getJSONObject calls throw when response_code,
					// response_message, data or coins is missing. The catch below then leaves
					// request.response as a new BaseResponse2 holding only the fields set so far.
					String responseCode = localJSONObject.getString("response_code");
					String responseMessage = localJSONObject.getString("response_message");
					request.response.responseCode = responseCode;
					request.response.message = responseMessage;
					localJSONObject = localJSONObject.getJSONObject("data");
					NumbersResponse baseData = new NumbersResponse();
					// The optional sections start as null and are filled only when their key is
					// present. A caller must therefore handle null dalreMex, paymentMethods,
					// discountRates and promoCodeTerms.
					baseData.numbers = null;
					baseData.dalreMex = null;
					String coins = localJSONObject.getString("coins");
					baseData.viewsCount = null;
					baseData.coins = coins;
					if (localJSONObject.has("local_plans")) {
						baseData.dalreMex = NumbersRequest.parseDalreMex(localJSONObject.getJSONArray("local_plans"));
					}
					if (localJSONObject.has("payment_methods")) {
						JSONObject object = localJSONObject.getJSONObject("payment_methods");
						baseData.paymentMethods= new PaymentMethods(object);
					}
					if (localJSONObject.has("discount_rates")) {
						baseData.discountRates= NumberLocalPrice.fromJson(localJSONObject.getJSONObject("discount_rates"));
					}
					// Only promo_code_terms is also checked for JSON null, because getJSONObject
					// throws on a null value.
					if (localJSONObject.has("promo_code_terms")&&!localJSONObject.isNull("promo_code_terms")) {
						baseData.promoCodeTerms= PromoCodeTerms.fromJson(localJSONObject.getJSONObject("promo_code_terms"));
					}
					ArrayList numbersArray = new ArrayList<>();
					// A bad or missing "numbers" array is caught right here, so the other fields
					// are still delivered with an empty list in numbers.
					try {
						numbersArray = NumbersRequest.parseNumbers(localJSONObject.getJSONArray("numbers"));
					} catch (JSONException localJSONException) {
						localJSONException.printStackTrace();
					}
					baseData.numbers=numbersArray;
					request.response.data = baseData;
				}
			} catch (IOException|JSONException ex) {
				ex.printStackTrace();
			}
			// Posted after the try, so the callback runs for success, for a non-200 status and for
			// caught parse or I/O errors alike.
			request.handler.post(new NumbersFetchTask(request,1));
		}
	}
}
