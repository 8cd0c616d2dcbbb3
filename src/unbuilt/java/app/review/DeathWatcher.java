/*
 * Reacts to the death of a remote binder by failing every outstanding request on the connection it
 * watches. The kind given at construction picks the target type: 0 means a ReviewServiceConnection
 * and any other value a LegacyConnection. In both cases each queued task receives a
 * RemoteException naming the connection, the queue is cleared, and the rest of the cleanup runs
 * under the connection's lock.
 */
package app.review;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import app.legacy.LegacyConnection;
import app.legacy.LegacyTask;

public final class DeathWatcher implements IBinder.DeathRecipient {
   public final int kind;
   public final Object target;

   public DeathWatcher(Object object, int kind){
      this.kind = kind;
      this.target = object;
   }

   @Override
   public final void binderDied() {
      switch (this.kind){
         case 0:
            ReviewServiceConnection connection = (ReviewServiceConnection) this.target;
            connection.logger.logInfo("reportBinderDeath");
            if(connection.disposed.get() != null) {
               throw new ClassCastException();
            } else {
               connection.logger.logInfo("%s : Binder has died.", new Object[]{connection.name});
               // Tasks fail only through their optional completion source; a task built without
               // one is simply dropped when the list is cleared.
               Iterator iterator = connection.pendingTasks.iterator();

               while(iterator.hasNext()) {
                  ReviewTask task = (ReviewTask)iterator.next();
                  String name = String.valueOf(connection.name);
                  RemoteException error = new RemoteException(name.concat(" : Binder has died."));
                  if (task.completion2 != null) {
                     task.completion2.trySetException(error);
                  }
               }

               connection.pendingTasks.clear();
               // Release runs under the same lock that ConnectTask holds while it registers
               // completions, so a connect cannot interleave with the teardown; the break leaves
               // the switch so the legacy branch is skipped.
               synchronized(connection.lock) {
                  connection.release();
                  break;
               }
            }
         default:
            LegacyConnection legacyConnection = (LegacyConnection) this.target;
            legacyConnection.logger.log("reportBinderDeath");
            if (legacyConnection.disposed.get() != null) {
               throw new ClassCastException();
            } else {
               legacyConnection.logger.log("%s : Binder has died.", legacyConnection.name);
               ArrayList tasks  = legacyConnection.pendingTasks;
               int size = tasks.size();

               int i;
               // Unlike the review branch, legacy tasks are failed through LegacyTask.fail, and
               // the size is read once before the loop.
               for(i = 0; i < size; ++i) {
                  LegacyTask task = (LegacyTask)tasks.get(i);
                  String string = String.valueOf(legacyConnection.name);
                  task.fail(new RemoteException(string.concat(" : Binder has died.")));
               }

               tasks.clear();
               synchronized(legacyConnection.lock) {
                  // Completion sources that callers registered on the legacy connection are also
                  // failed here, each with its own RemoteException, and then forgotten.
                  HashSet completions = legacyConnection.pendingCompletions;

                  Iterator pending;
                  for(pending = completions.iterator(); pending.hasNext(); ) {
                     TaskCompletionSource source = (TaskCompletionSource)pending.next();
                     String name = String.valueOf(legacyConnection.name);
                     Exception error = new RemoteException(name.concat(" : Binder has died."));
                     source.trySetException(error);
                  }

                  completions.clear();
                  return;
               }
            }
      }
   }
}
