/*
 * Marker interface for the binder-backed review service that adds nothing to IInterface.
 */
package app.review;

import android.os.IInterface;

public interface IReviewService extends IInterface {
}
