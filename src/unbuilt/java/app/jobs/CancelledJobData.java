/*
 * Value record for a cancelled job: its delay, its scheduled time and an error callback. equals
 * and hashCode use all three fields, so two records match only when all three are equal.
 */
package app.jobs;

import app.support2.ErrorCallback;

import util.PathBuilder;

public final class CancelledJobData {
  public final long originalDelayInMs;
  public final long scheduledAt;
  public final ErrorCallback callback;

  /**
   * callback is dereferenced by equals, hashCode and toString logic, so it must be non-null.
   */
  public CancelledJobData(long originalDelayInMs, long scheduledAt, ErrorCallback callback) {
    this.originalDelayInMs = originalDelayInMs;
    this.scheduledAt = scheduledAt;
    this.callback = callback;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof CancelledJobData)) return false;

    CancelledJobData other = (CancelledJobData) obj;
    return originalDelayInMs == other.originalDelayInMs &&
          scheduledAt == other.scheduledAt &&
          callback.equals(other.callback);
  }

  @Override
  public int hashCode() {
    // The delay's hash is multiplied by 31, then combined with scheduledAt through
    // PathBuilder.addHash; the callback's hash is added afterwards.
    int result = PathBuilder.addHash(Long.hashCode(originalDelayInMs) * 31, 31, scheduledAt);
    return callback.hashCode() + result;
  }

  @Override
  public String toString() {
    return "CancelledJobData(originalDelayInMs=" + originalDelayInMs +
          ", scheduledAt=" + scheduledAt +
          ", callback=" + callback + ")";
  }
}
