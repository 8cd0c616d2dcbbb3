/*
 * Supplies objects through create; ObjectPools.createPool passes one along with each pool.
 */
package pool;

public interface ObjectFactory {
  Object create();
}
