/*
 * Holds the survey and payment fields of a number check response, filled from JSON by fromJson.
 * Each key is optional and read only when present, so an absent key leaves the field unchanged.
 * Survey options are kept twice: as SurveyOption objects and as parallel id and text string lists.
 */
package numero.velnovan.numbers.details;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckedNumberDetails {

    private String openSurvey;
    private String paypalUrl;
    private String surveyTitle1;
    private String surveyTitle2;
    /**
     * Stays null until fromJson sees "survey_options", so null means the key was absent while an
     * empty list means it was present but empty.
     */
    private List<SurveyOption> surveyOptions = null;
    private Double responseTime;
    private Long responseId;
    private Long queriesCount;
    /**
     * Index i of idArray and textArray matches element i of surveyOptions; fromJson appends to
     * these lists and never clears them, so parsing twice duplicates the entries.
     */
    private ArrayList<String> idArray = new ArrayList<>();
    private ArrayList<String> textArray = new ArrayList<>();

    public String getOpenSurvey() {
        return openSurvey;
    }

    public void setOpenSurvey(String openSurvey) {
        this.openSurvey = openSurvey;
    }

    public String getPaypalUrl() {
        return paypalUrl;
    }

    public void setPaypalUrl(String paypalUrl) {
        this.paypalUrl = paypalUrl;
    }

    public String getSurveyTitle1() {
        return surveyTitle1;
    }

    public void setSurveyTitle1(String surveyTitle1) {
        this.surveyTitle1 = surveyTitle1;
    }

    public String getSurveyTitle2() {
        return surveyTitle2;
    }

    public void setSurveyTitle2(String surveyTitle2) {
        this.surveyTitle2 = surveyTitle2;
    }

    public List<SurveyOption> getSurveyOptions() {
        return surveyOptions;
    }

    public void setSurveyOptions(List<SurveyOption> surveyOptions) {
        this.surveyOptions = surveyOptions;
    }

    public Double getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(Double responseTime) {
        this.responseTime = responseTime;
    }

    public Long getResponseId() {
        return responseId;
    }

    public void setResponseId(Long responseId) {
        this.responseId = responseId;
    }

    public Long getQueriesCount() {
        return queriesCount;
    }

    public void setQueriesCount(Long queriesCount) {
        this.queriesCount = queriesCount;
    }

    public ArrayList<String> getIdArray() {
        return idArray;
    }

    public void setIdArray(ArrayList<String> idArray) {
        this.idArray = idArray;
    }

    public ArrayList<String> getTextArray() {
        return textArray;
    }

    public void setTextArray(ArrayList<String> textArray) {
        this.textArray = textArray;
    }

    /**
     * responseTime, responseId and queriesCount are never read here; only their setters change
     * them.
     */
    public void fromJson(JSONObject o) {
        try {
            if (o.has("open_survey")) {
                this.openSurvey = o.getString("open_survey");
            }
            if (o.has("survey_title_1")) {
                this.surveyTitle1 = o.getString("survey_title_1");
            }
            if (o.has("survey_title_2")) {
                this.surveyTitle2 = o.getString("survey_title_2");
            }
            if (o.has("paypal_url")) {
                this.paypalUrl = o.getString("paypal_url");
            }
            // For example, [{"id":"a","text":"Yes"},{"id":"b","text":"No"}] gives two SurveyOption
            // objects, idArray [a, b] and textArray [Yes, No].
            if (o.has("survey_options")) {
                JSONArray jsonArray = o.getJSONArray("survey_options");
                this.surveyOptions = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // An entry without "id" or "text" throws, which stops the loop; options added
                    // before that entry stay in all three lists.
                    String id = jsonObject.getString("id");
                    String text = jsonObject.getString("text");
                    this.surveyOptions.add(new SurveyOption(id, text));
                    this.idArray.add(id);
                    this.textArray.add(text);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
