/*
 * Holds a country's call rates as raw strings and turns them into doubles on demand. The has*
 * checks treat placeholder text as no rate, and the object is parceled as four strings.
 */
package numero.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ParcelCreator;

public class Tariff implements Parcelable {
    public String description;

    public String localRate;
    public String internationalRate;

    public String countryCode;

    public static final Creator<Tariff> CREATOR = new ParcelCreator(15);

    /**
     * Returns 0 for a null or unparseable rate and prints the stack trace. It does not consult
     * hasInternationalRate, so "N/A" reaches parseDouble, throws, is caught and yields 0.
     */
    public final double parseInternationalRate() {
        double rate = 0;
        try {
            if (internationalRate != null) {
                rate = Double.parseDouble(internationalRate);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return rate;
    }

    public final double parseLocalRate() {
        // Screening with hasLocalRate first means placeholders such as "N/A" return 0 without an
        // exception; other malformed text fails to parse and also returns 0.
        if (hasLocalRate()) {
            try {
                return Double.parseDouble(localRate);
            } catch (NumberFormatException e) {
                // do nothing
            }
        }

        return 0;
    }

    /**
     * Rejects null, empty text and, ignoring case, "N/A", "NA", "null" and "0". Only the exact
     * text "0" counts as zero, so "0.00" passes this check yet parses to 0.0.
     */
    public final boolean hasInternationalRate() {
        return internationalRate != null && !internationalRate.isEmpty() && !internationalRate.equalsIgnoreCase("N/A") && !internationalRate.equalsIgnoreCase("NA") && !internationalRate.equalsIgnoreCase("null") && !internationalRate.equalsIgnoreCase("0");
    }

    public final boolean hasLocalRate() {
        return localRate != null && !localRate.equalsIgnoreCase("N/A") && !localRate.equalsIgnoreCase("NA") && !localRate.equalsIgnoreCase("null") && !localRate.isEmpty() && !localRate.equalsIgnoreCase("0");
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "Tariff{" +
                "description='" + description + '\'' +
                ", localRate='" + localRate + '\'' +
                ", internationalRate='" + internationalRate + '\'' +
                ", countryCode='" + countryCode + '\'' +
                '}';
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.description);
        dest.writeString(this.localRate);
        dest.writeString(this.internationalRate);
        dest.writeString(this.countryCode);
    }
}
