/*
 * Supplies a ReleaseGuard, whose released flag callers can check, through getGuard.
 */
package pool;

public interface GuardProvider {

  ReleaseGuard getGuard();
}
