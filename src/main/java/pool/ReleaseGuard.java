/*
 * A volatile flag that, once set, makes checkNotReleased throw IllegalStateException.
 */
package pool;

public final class ReleaseGuard {

  public volatile boolean released;

  public final void checkNotReleased() {
    if (released) {
      throw new IllegalStateException("Already released");
    }
  }
}
