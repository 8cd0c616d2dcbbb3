/*
 * Registers a caller's completion source with a review service connection and then asks the
 * connection to attach the service. Everything runs under the connection's lock: it records the
 * pending completion, adds a SessionBinding completion listener and increments the connect
 * counter.
 */
package app.review;

import app.bridge2.SessionBinding;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ConnectTask extends ReviewTask {
   public final com.google.android.play.core.review.e_2 callback;
   public final TaskCompletionSource completion;
   public final ReviewServiceConnection connection;

   public ConnectTask(ReviewServiceConnection connection, TaskCompletionSource source, TaskCompletionSource completion, com.google.android.play.core.review.e_2 callback) {
      super(source);
      this.completion = completion;
      this.callback = callback;
      this.connection = connection;
   }

   @Override
   public final void execute() {
      synchronized(this.connection.lock) {
         this.connection.pendingCompletions.add(this.completion);
         this.completion.getTask().addOnCompleteListener(new SessionBinding(this.connection, this.completion, false));
         // getAndIncrement returns the earlier count, so only a second or later connect logs the
         // message; attachService runs in both cases.
         if (this.connection.connectCount.getAndIncrement() > 0) {
            this.connection.logger.logInfo("Already connected to the service.");
         }

         ReviewServiceConnection.attachService(this.connection, this.callback);
      }

   }
}
