/*
 * Tears down review connection state, with kind choosing the operation. Kind 0 drops one use of a
 * ReviewServiceConnection and unbinds once no users remain. Any other kind treats the target as a
 * ReviewServiceBinding and unlinks the death recipient from its connection's service.
 */
package app.review;

public final class DisconnectTask extends ReviewTask {
   public final int kind;
   public final Object target;

   public DisconnectTask(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void execute() {
      Object current;
      current = this.target;
      switch (this.kind){
         case 0:
            synchronized (((ReviewServiceConnection) current).lock) {
               // A count already at zero or below skips the decrement; otherwise the connection
               // closes only when decrementing reaches zero, so a count of 2 drops to 1 and the
               // connection stays open.
               if (((ReviewServiceConnection) this.target).connectCount.get() <= 0 || ((ReviewServiceConnection) this.target).connectCount.decrementAndGet() <= 0) {
                  current = this.target;
                  if (((ReviewServiceConnection) current).service != null) {
                     ((ReviewServiceConnection) current).logger.logInfo("Unbind from service.");
                     ReviewServiceConnection unbinding = (ReviewServiceConnection) this.target;
                     unbinding.context.unbindService(unbinding.serviceConnection);
                     ReviewServiceConnection cleared = (ReviewServiceConnection) this.target;
                     // Clearing bound, service and serviceConnection after unbindService keeps
                     // later calls from reusing the finished binding.
                     cleared.bound = false;
                     cleared.service = null;
                     cleared.serviceConnection = null;
                  }

                  ((ReviewServiceConnection) this.target).release();
               } else {
                  ((ReviewServiceConnection) this.target).logger.logInfo("Leaving the connection open for other ongoing calls.");
               }

               return;
            }
         default:
            ReviewServiceConnection owner = (ReviewServiceConnection) ((ReviewServiceBinding) current).connection;
            owner.logger.logInfo("unlinkToDeath");
            owner.service.asBinder().unlinkToDeath(owner.deathRecipient, 0);
            owner.service = null;
            owner.bound = false;
      }

   }
}
