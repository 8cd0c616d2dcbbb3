/*
 * Runs each task immediately on the calling thread and skips a null task instead of throwing.
 */
package app.net;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
   public static final DirectExecutor INSTANCE = new DirectExecutor();

   @Override
   public final void execute(Runnable runnable) {
      if (runnable != null) {
         runnable.run();
      }

   }
}
