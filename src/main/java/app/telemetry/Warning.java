/*
 * Validation outcome that wraps an error list, with equality, hash code and text all taken from
 * that list alone, so two Warnings holding equal lists compare equal.
 */
package app.telemetry;

import java.util.ArrayList;
import java.util.List;

public final class Warning implements ValidationOutcome {
    public final ArrayList errors;

    /**
     * Keeps the given list reference as is, so later changes to that list show through getErrors.
     */
    public Warning(ArrayList arrayList) {
        this.errors = arrayList;
    }

    @Override // app.telemetry.ValidationOutcome
    public final List getErrors() {
        return this.errors;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Warning)) {
            return false;
        }
        return this.errors.equals(((Warning) obj).errors);
    }

    public final int hashCode() {
        return this.errors.hashCode();
    }

    public final String toString() {
        return "Warning(errors=" + this.errors + ')';
    }
}
