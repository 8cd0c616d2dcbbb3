/*
 * Abstract review binder that combines ReviewStub's transaction handling with IReviewService; its
 * VERSION constant is zero.
 */
package app.review;

public abstract class ReviewBinder extends ReviewStub implements IReviewService {
   public static final int VERSION;

   static {
      VERSION = 0;
   }
}
