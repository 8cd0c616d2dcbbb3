/*
 * Base class for runnable review work: run delegates to execute and sends any exception to the
 * optional completion source. A failing task therefore fails its Task instead of the thread, and
 * with no source the error is dropped.
 */
package app.review;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class ReviewTask implements Runnable {
   public final TaskCompletionSource completion2;

   public ReviewTask() {
      this.completion2 = null;
   }

   public ReviewTask(TaskCompletionSource completion2) {
      this.completion2 = completion2;
   }

   public abstract void execute();

   @Override
   public final void run() {
      try {
         this.execute();
      } catch (Exception e) {
         if (this.completion2 != null) {
            this.completion2.trySetException(e);
         }
      }

   }
}
