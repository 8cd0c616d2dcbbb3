/*
 * Three-stage runnable that fetches one number's active details. Mode 0 submits a mode-1 copy to
 * the task's executor. Mode 1 makes the HTTP request there, parses the JSON into the task's
 * BaseResponse2 and posts a mode-2 copy to the task's handler. Mode 2 delivers the response to the
 * callback. The task object carries the number, the response and the callback between stages.
 */
package numbers.list;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import app.model.BaseResponse2;

import numero.api.ActivityCallback;
import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumberDetails;

import org.json.JSONException;
import org.json.JSONObject;

public final class NumberDetailsRunnable implements Runnable {
	public final int mode;
	public final NumberDetailsTask task;

	public NumberDetailsRunnable(NumberDetailsTask task, int mode) {
		this.mode = mode;
		this.task = task;
	}

	@Override
	public final void run() {
		// 0 hands the request to the executor, 1 loads it in the background, anything else delivers the result
		switch (mode) {
			case 0:
				final NumberDetailsTask task2 = task;
				task2.executor.execute(new NumberDetailsRunnable(task2, 1));
				return;
			case 1:
				NumberDetailsTask task = this.task;
				try {
					URL url = new URL("https://api.example/api/v2/phone-number/client/active-number-details?number=" + task.number);
					HttpURLConnection connection = task.getURLConnection(url);
					int responseCode = connection.getResponseCode();
					if (responseCode == HttpURLConnection.HTTP_OK) {
						// A response object is created only for HTTP 200. For any other code, or
						// an I/O error before this line, task.response keeps its earlier value and
						// the callback receives that.
						task.response = new BaseResponse2();
						BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
						StringBuilder responseSb = new StringBuilder();
						while (true) {
							String line = reader.readLine();
							if (line == null) {
								break;
							}
							responseSb.append(line);
						}

						JSONObject jsonObject = new JSONObject(responseSb.toString());
						// Each of the three keys is optional. A missing key leaves that field of
						// the response unset instead of throwing.
						if (jsonObject.has("response_code")) {
							task.response.responseCode = jsonObject.getString("response_code");
						}
						if (jsonObject.has("response_message")) {
							task.response.message = jsonObject.getString("response_message");
						}

						if (jsonObject.has("data")) {
							MyNumberDetails myNumberDetails = new MyNumberDetails();
							JSONObject jsonData = jsonObject.getJSONObject("data");
							myNumberDetails.fillFromJson(jsonData);
							task.response.data = myNumberDetails;

							Log.d("response", "doInBackground: GetNumberDetailsApi==>" + responseSb);
						}
					}
				} catch (IOException | JSONException e) {
					e.printStackTrace();
				}

				// Posting happens after the try block, so the callback still runs when the request
				// or parsing failed.
				task.handler.post(new NumberDetailsRunnable(task, 2));
				return;
			default:
				NumberDetailsTask task3 = this.task;
				// Nothing is delivered once the executor has terminated.
				if (!task3.executor.isTerminated()) {
					BaseResponse2 response2 = task3.response;
					ActivityCallback callbackActivity2 = task3.callback;
					if (callbackActivity2 != null) {
						callbackActivity2.onResponse(response2);
					}
				}
		}
	}
}
