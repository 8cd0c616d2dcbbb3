/*
 * Holds a zero flags constant; its static initializer also fetches the class loader.
 */
package app.review;

public abstract class ReviewConstants {
   public static final int DEFAULT_FLAGS;
   static {
      DEFAULT_FLAGS = 0;
      ReviewConstants.class.getClassLoader();
   }
}
