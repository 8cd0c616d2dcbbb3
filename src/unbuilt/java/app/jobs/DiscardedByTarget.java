/*
 * ActivityResultCallback value that records a discard identified by a numeric target id. Equality
 * and hashing use only targetId, and toString adds a fixed reason text.
 */
package app.jobs;

import unnamed.CollectionUtils;

public final class DiscardedByTarget implements ActivityResultCallback {
  public final long targetId;

  public DiscardedByTarget(long targetId) {
    this.targetId = targetId;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof DiscardedByTarget)) {
      return false;
    }
    long otherTargetId = ((DiscardedByTarget) obj).targetId;
    if (this.targetId == otherTargetId) {
      return true;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Example: for targetId 5, Long.hashCode gives 5, times 31 is 155, and 155 minus 1122400120 is
    // -1122399965.
    return (Long.hashCode(this.targetId) * 31) - 1122400120;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder("Discarded(targetId=");
    return CollectionUtils.concat(this.targetId, ", reason=Timer expired while app was backgrounded)", builder);
  }
}
