/*
 * Contract for any result that can hand back its list of errors.
 */
package app.telemetry;

import java.util.List;

public interface ValidationOutcome {
    List getErrors();
}
