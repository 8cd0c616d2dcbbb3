/*
 * PaymentLinkRequest value that records a discard identified by a string id. Equality and hashing
 * depend only on the id, and toString adds a fixed reason text.
 */
package app.jobs;

import util.PathBuilder;

public final class DiscardedById implements PaymentLinkRequest {
  public final String id;

  /**
   * id must be non-null, because equals and hashCode call methods on it.
   */
  public DiscardedById(String id) {
    this.id = id;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof DiscardedById)) {
      return false;
    }
    String otherId = ((DiscardedById) obj).id;
    if (this.id.equals(otherId)) {
      return true;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Equal ids give equal hashes, because the result depends only on the id's hash.
    return this.id.hashCode() * 31 - 1122400120;
  }

  @Override
  public final String toString() {
    return PathBuilder.concat(new StringBuilder("Discarded(id="), this.id, ", reason=Timer expired while app was backgrounded)");
  }
}
