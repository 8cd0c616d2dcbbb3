/*
 * Holds the inputs of a documents form submission and its outcome. The constructor starts
 * DocumentSubmitTask with kind 0 on the inherited executor only after every final field is
 * assigned.
 */
package numero.api;

import android.content.Context;

import java.util.ArrayList;

import app.model.BaseResponse2;
import app.task.dispatch.DocumentFlowCallback;
import numero.velnovan.numbers.documents.questions.Answer;

/**
 * Sends the answers of a documents form; {@link DocumentSubmitTask} does the work and hands the
 * answer to {@link #documentResult}. Each field is sent as the form field of its name: number,
 * area_id, category_id, bundle_id and country_id.
 */
public class NumberDocumentTask extends ApiRequest2 {
    public final String areaId;
    public final String countryId;
    public final String number;
    public final ArrayList<Answer> answers;
    public final String bundleId;
    public final String categoryId;
    public BaseResponse2 response;
    public DocumentFlowCallback documentResult;

    public NumberDocumentTask(Context context, String areaId, String countryId, String number, ArrayList<Answer> answers,
            String bundleId, String categoryId) {
        super(context);
        this.areaId = areaId;
        this.countryId = countryId;
        this.number = number;
        this.answers = answers;
        this.bundleId = bundleId;
        this.categoryId = categoryId;
        // Must stay the last statement. Submitting earlier could let the executor thread read
        // fields that are not yet assigned.
        executor.execute(new DocumentSubmitTask(this, 0));
    }
}
