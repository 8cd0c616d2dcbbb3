package numero.api;

import android.content.Context;

import java.util.ArrayList;

import app.model.BaseResponse2;
import app.task.dispatch.DocumentFlowCallback;
import numero.velnovan.numbers.documents.questions.Answer;

/**
 * Sends the answers of a documents form; {@link DocumentSubmitTask} does the work and hands the
 * answer to {@link #documentResult}. The field names are those DocumentSubmitTask reads: number
 * (countryCode), area_id (email), category_id (documentType), bundle_id (passportNumber) and
 * country_id (fullName).
 */
public class NumberDocumentTask extends ApiRequest2 {
    public final String email;
    public final String fullName;
    public final String countryCode;
    public final ArrayList<Answer> documents;
    public final String passportNumber;
    public final String documentType;
    public BaseResponse2 response;
    public DocumentFlowCallback documentResult;

    public NumberDocumentTask(Context context, String areaId, String countryId, String number, ArrayList<Answer> answers,
            String bundleId, String categoryId) {
        super(context);
        this.email = areaId;
        this.fullName = countryId;
        this.countryCode = number;
        this.documents = answers;
        this.passportNumber = bundleId;
        this.documentType = categoryId;
        executor.execute(new DocumentSubmitTask(this, 0));
    }
}
