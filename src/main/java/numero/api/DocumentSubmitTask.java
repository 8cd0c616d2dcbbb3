/*
 * Sends a list of question answers as one form POST and then hands the server's reply to a
 * callback, using two runs of this same Runnable on one shared NumberDocumentTask. Mode 0 turns
 * each Answer into an {"id", "value"} JSON entry, reading and Base64-encoding image answers first.
 * It then posts the form, parses a 200 reply into request.response, and always posts a mode-1
 * instance to request.handler. Mode 1 passes request.response to request.documentResult unless
 * request.executor has terminated.
 */
package numero.api;

import app.task.dispatch.DocumentFlowCallback;
import app.model.BaseResponse2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import numero.bean.UploadResponse;
import numero.velnovan.numbers.documents.questions.Answer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DocumentSubmitTask implements Runnable
{
	public final int mode;
	public final NumberDocumentTask request;

	public DocumentSubmitTask(NumberDocumentTask request, int mode)
	{
		this.mode=mode;
		this.request=request;
	}

	@Override
	public final void run()
	{
		// mode 0 submits the documents, any other mode delivers the result
		switch(mode) {
			default:
				NumberDocumentTask request=this.request;
				// A terminated executor drops the result. A null documentResult is skipped, so a
				// request without a callback still runs the upload.
				if (!request.executor.isTerminated()) {
					BaseResponse2 localBaseResponse2 = request.response;
					DocumentFlowCallback uploadedCallback = request.documentResult;
					if (uploadedCallback != null) {
						uploadedCallback.onResponse(localBaseResponse2);
					}
				}
				break;
			case 0:
				request=this.request;
				ArrayList<Answer> answers=request.answers;
				StringBuilder localStringBuilder;
				try {
					localStringBuilder=new StringBuilder();
					JSONArray jsonArray=new JSONArray();
					// answers must not be null. A NullPointerException here is not among the
					// caught types, so the run ends before any mode-1 task is posted.
					for(int i=0;i<answers.size();i++){
						Answer answer=answers.get(i);
						// The encoded file overwrites answer.answer in place, so the Answer
						// objects in request.answers are changed. If encoding throws, the
						// previous answer text is sent.
						if (answer.imageAnswer!=null) {
							try {
								answer.answer=encode(answer.imageAnswer
										.getPath());
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						// For two answers the array reads
						// [{"id":r1,"value":v1},{"id":r2,"value":v2}]. With org.json, putting a
						// null value removes the key, so a null answer sends an entry without
						// "value".
						JSONObject answerObject = new JSONObject();
						answerObject.put("id", answer.ruleId);
						answerObject.put("value", answer.answer);
						jsonArray.put(answerObject);
					}
					URL localURL = new URL("https://new-api.telecom-app.example/api/v2/phone-number/submit-document");
					HashMap<String,String> postParams = new HashMap<String,String>();
					// number is sent whenever it is non-null, even when empty. area_id,
					// category_id and bundle_id are left out when null or empty. country_id and
					// json_inputs are always added.
					if (request.number != null) {
						postParams.put("number", request.number);
					}
					if (request.areaId != null && !request.areaId.isEmpty()) {
						postParams.put("area_id", request.areaId);
					}
					if (request.categoryId != null && !request.categoryId.isEmpty()) {
						postParams.put("category_id", request.categoryId);
					}
					if (request.bundleId != null && !request.bundleId.isEmpty()) {
						postParams.put("bundle_id", request.bundleId);
					}
					postParams.put("country_id", request.countryId);
					postParams.put("json_inputs",jsonArray.toString());
					HttpURLConnection localHttpURLConnection=request.postURLConnection(localURL,postParams);
					int response=localHttpURLConnection.getResponseCode();
					// Any status other than 200 skips parsing. request.response then keeps
					// whatever it held before, and mode 1 delivers that.
					if (response==200) {
						BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(localHttpURLConnection.getInputStream()));
						while (true) {
							String line=localBufferedReader.readLine();
							if (line==null){
								break;
							}
							localStringBuilder.append(line);
						}
						request.response = new BaseResponse2();
						JSONObject localJSONObject=new JSONObject(localStringBuilder.toString());
						// optString gives "" for a missing key. A missing or non-object "data"
						// leaves response.data as a new BaseResponse2 sets it.
						request.response.responseCode = localJSONObject.optString("response_code");
						request.response.message = localJSONObject.optString("response_message");
						JSONObject localJSONObject1 = localJSONObject.optJSONObject("data");
						if(localJSONObject1!=null){
							UploadResponse localUploadResponse1 = new UploadResponse();
							localUploadResponse1.documentId = localJSONObject1.optString("document_id");
							request.response.data = localUploadResponse1;
						}
					}
				} catch (IOException |JSONException ex) {
					ex.printStackTrace();

				}
				// This is outside the try, so delivery is scheduled after success, after a non-200
				// status and after an IOException or JSONException. A JSONException after the
				// response is created delivers a partly filled one.
				request.handler.post(new DocumentSubmitTask(request,1));
		}
	}

	/** The file at path as Base64 text, the form the server takes an image answer in. */
	private static String encode(String path) throws IOException {
		// NO_WRAP keeps the Base64 text on one line with no line breaks. The whole file is read
		// into memory first.
		return android.util.Base64.encodeToString(java.nio.file.Files.readAllBytes(new java.io.File(path).toPath()), android.util.Base64.NO_WRAP);
	}
}
