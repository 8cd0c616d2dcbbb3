/*
 * Wraps one ParameterizedTypeImpl value in a final period field.
 */
package media.session;

public final class PeriodHolder {
    public final ParameterizedTypeImpl period;

    public PeriodHolder(ParameterizedTypeImpl parameterizedTypeImpl) {
        this.period = parameterizedTypeImpl;
    }
}
