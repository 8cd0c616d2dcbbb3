/*
 * Describes one document requirement of a number purchase and carries the user's answer to it.
 * setFieldType keeps the server's type string next to a parsed int code. setAnswer stores an
 * answer and isAnswerMissing tests it. writeToParcel sends all of it, including the nested Answer,
 * to the next screen.
 */
package numero.bean;

import android.os.Parcel;
import android.os.Parcelable;
import app.model.ParcelCreator;
import numero.velnovan.numbers.documents.questions.Answer;

/** Parcelable through ParcelCreator case 3, which reads the fields in the order writeToParcel writes them. */
public class DocsRule implements Parcelable {
    public String docsRuleId;
    public String countryId;
    public String numberType;
    public String shortName;
    public String text;
    public String fieldType;
    public String isBusiness;
    public String orderId;
    public String addressType;
    public int fieldTypeCode;
    public boolean isRequired;
    public Answer answer;

    public static final Creator<DocsRule> CREATOR = new ParcelCreator(3);

    /** The type as the server sends it, and as the number the document screens switch on. */
    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
        try {
            // For example "3" gives 3, while null, "" or " 3" throw NumberFormatException and give
            // 0. So 0 stands for any type that is not plain digits.
            fieldTypeCode = Integer.parseInt(fieldType);
        } catch (NumberFormatException e) {
            fieldTypeCode = 0;
        }
    }

    /** A value the user gave before, kept as this rule's answer. */
    public void setAnswer(String value) {
        // A new Answer replaces any earlier one, along with an image it held. It copies
        // docsRuleId, so the id has to be set before this call or the answer carries a null rule
        // id.
        Answer previous = new Answer();
        previous.ruleId = docsRuleId;
        previous.answer = value;
        answer = previous;
    }

    /** True until the user gave a text or an image for this rule. */
    public boolean isAnswerMissing() {
        // Whitespace-only text counts as missing: an answer of "  " with no image gives true,
        // while an image with no text gives false.
        return answer == null || ((answer.answer == null || answer.answer.trim().isEmpty()) && answer.imageAnswer == null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(docsRuleId);
        dest.writeString(countryId);
        dest.writeString(numberType);
        dest.writeString(shortName);
        dest.writeString(text);
        dest.writeString(fieldType);
        dest.writeString(isBusiness);
        dest.writeString(orderId);
        dest.writeString(addressType);
        // fieldTypeCode is parceled on its own rather than parsed again from fieldType, so both
        // values come back exactly as they were set.
        dest.writeInt(fieldTypeCode);
        dest.writeByte((byte) (isRequired ? 1 : 0));
        dest.writeParcelable(answer, flags);
    }
}
