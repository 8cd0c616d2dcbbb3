/*
 * Abstract failure base whose subclasses start with a null error and a null level.
 */
package pollfish;

public abstract class BaseFailure extends Failure {
    protected BaseFailure() {
        super(null, null);
    }
}
