/*
 * Immutable value holder for four app timing figures: a session count, two uptime values in
 * milliseconds and a first launch time. copy$default builds a new instance field by field under a
 * bit mask. equals, hashCode and toString all work over the same four fields, so two instances
 * built from equal numbers compare equal.
 */
package com.appodeal.ads.utils.session;

import app.render.a_2;

import v1.p_2;

public final class AppTimes {

    public final int sessionsAmount;
    public final long appUptimeMs;
    public final long appUptimeMonoMs;
    public final long firstLaunchTime;

    public AppTimes(
        int sessionsAmount,
        long appUptimeMs,
        long appUptimeMonoMs,
        long firstLaunchTime
    ) {
        this.sessionsAmount = sessionsAmount;
        this.appUptimeMs = appUptimeMs;
        this.appUptimeMonoMs = appUptimeMonoMs;
        this.firstLaunchTime = firstLaunchTime;
    }

    /**
     * Each mask bit picks the stored value over the argument: 1 for sessionsAmount, 2 for
     * appUptimeMs and 4 for appUptimeMonoMs. With mask 3 and arguments (9, 100, 200), the copy
     * keeps this object's count and uptime and takes 200 as its monotonic uptime.
     */
    public static AppTimes copy$default(
        AppTimes _this,
        int sessionsAmount,
        long appUptimeMs,
        long appUptimeMonoMs,
        int mask
    ) {
        if ((mask & 1) != 0) {
            sessionsAmount = _this.sessionsAmount;
        }
        if ((mask & 2) != 0) {
            appUptimeMs = _this.appUptimeMs;
        }
        if ((mask & 4) != 0) {
            appUptimeMonoMs = _this.appUptimeMonoMs;
        }
        // firstLaunchTime has no parameter and no mask bit, so every copy carries the original
        // value.
        long firstLaunchTime = _this.firstLaunchTime;
        return new AppTimes(sessionsAmount, appUptimeMs, appUptimeMonoMs, firstLaunchTime);
    }

    @Override
    public final boolean equals(Object pAppUptimeMonoMs) {
        boolean same = true;
        if (this == pAppUptimeMonoMs) {
            return same;
        }
        if (!(pAppUptimeMonoMs instanceof AppTimes)) {
            return false;
        }
        // Fields are compared in declaration order with exact ==, and the first mismatch returns
        // false.
        if (this.sessionsAmount != ((AppTimes) pAppUptimeMonoMs).sessionsAmount) {
            return false;
        }
        if (this.appUptimeMs != ((AppTimes) pAppUptimeMonoMs).appUptimeMs) {
            return false;
        }
        if (this.appUptimeMonoMs != ((AppTimes) pAppUptimeMonoMs).appUptimeMonoMs) {
            return false;
        }
        if (this.firstLaunchTime != ((AppTimes) pAppUptimeMonoMs).firstLaunchTime) {
            return false;
        }
        return same;
    }

    @Override
    public final int hashCode() {
        int hash = a_2.b(
                a_2.b(
                    Integer.hashCode(this.sessionsAmount) * 31,
                    this.appUptimeMs
                ),
                this.appUptimeMonoMs
            ) + Long.hashCode(this.firstLaunchTime);
        return hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("AppTimes(sessionsAmount=");
        builder.append(this.sessionsAmount);
        builder.append(", appUptimeMs=");
        builder.append(this.appUptimeMs);
        builder.append(", appUptimeMonoMs=");
        builder.append(this.appUptimeMonoMs);
        builder.append(", firstLaunchTime=");
       return p_2.l(builder, this.firstLaunchTime, ')');
    }
}
