/*
 * Maps BalanceCallback priorities to integer codes and back, with both tables built once in the
 * static initializer. A forward lookup of an unmapped priority throws IllegalStateException, and a
 * reverse lookup of an unknown code throws IllegalArgumentException.
 */
package app.priority;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Set;

import app.balance.BalanceCallback;
import numero.notify.image.Formatter2;

public abstract class PriorityMapping {
   public static final SparseArray PRIORITIES;
   public static final HashMap PRIORITY_VALUES;

   public static int getPriorityValue(BalanceCallback priority) {
      // The null check has to come before returning, because unboxing a missing entry would throw
      // NullPointerException; for example, HIGHEST yields 2 and VERY_LOW yields 1.
      Integer value = (Integer) PRIORITY_VALUES.get(priority);
      if (value == null) {
         throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
      } else {
         return value;
      }
   }

   public static BalanceCallback getPriority(int value){
      // SparseArray.get returns null for an absent key, so a code such as 3 ends in the exception
      // below.
      BalanceCallback result = (BalanceCallback)PRIORITIES.get(value);
      if(result == null){
         throw new IllegalArgumentException(Formatter2.concat("Unknown Priority for value ", value));
      }
      return result;
   }

   static {
      PRIORITIES = new SparseArray();
      PRIORITY_VALUES = new HashMap();

      PRIORITY_VALUES.put(BalanceCallback.DEFAULT, 0);
      PRIORITY_VALUES.put(BalanceCallback.VERY_LOW, 1);
      PRIORITY_VALUES.put(BalanceCallback.HIGHEST, 2);

      // The reverse table is derived from the forward map, so the two always agree; each of the
      // codes 0, 1 and 2 maps back to exactly one priority.
      for (BalanceCallback key : (Set<BalanceCallback>) PRIORITY_VALUES.keySet()) {
         PRIORITIES.append((Integer) PRIORITY_VALUES.get(key), key);
      }
   }
}
