/*
 * Wraps a remote binder so callers can use it as the review service interface, and asBinder hands
 * back that same binder.
 */
package app.review;

import android.os.IBinder;
import android.os.IInterface;

public final class ReviewProxy implements IReviewService, IInterface {
   public final IBinder binder;

   public ReviewProxy(IBinder iBinder) {
      this.binder = iBinder;
   }

   @Override
   public final IBinder asBinder() {
      return this.binder;
   }
}
