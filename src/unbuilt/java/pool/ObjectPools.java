/*
 * createPool returns an a_2 built from a BoundedPool sized by the given count, the given factory
 * and the one SettingsProvider that every pool made here shares.
 */
package pool;

import bounded.BoundedPool;
import providers.SettingsProvider;

public abstract class ObjectPools {
  public static final SettingsProvider sharedPolicy = new SettingsProvider(1);

  public static com.facebook.applinks.a_2 createPool(
      int initialize, ObjectFactory objectCreator) {

    return new com.facebook.applinks.a_2(new BoundedPool(initialize), objectCreator, ObjectPools.sharedPolicy);
  }
}
