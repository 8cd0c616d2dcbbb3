/*
 * Serves two unrelated roles, chosen by constructor, that share four untyped fields. Built from a
 * Timing and a RepeatMode, it is an endlessly repeating animation spec: span holds one repetition
 * (delay plus duration) and offset holds a start shift, both in nanoseconds. Each value or
 * velocity query maps play time into the current repetition before asking the Timing. Built from a
 * variant, it acts as a seeker for media extractors: startSeek stores the entry found for a target
 * in offset, getPosition hands it out once, and the create methods build table seek maps from
 * source and span.
 */
package animation;

import extract.InputSource;
import extract.MediaSeekMap;
import extract.StreamMetadata;
import extract.TableSeekMap;

import extractlegacy.LegacyInput;
import extractlegacy.LegacySeekMap;
import extractlegacy.LegacyTableSeekMap;

import app.holder2.MultiTypeHolder;

import legacymeta.StreamInfo;

import mediameta.MediaStreamInfo;

import mediautil.MediaArrays;
import mediautil.MediaChecks;

import app.network.core.TaggedHolder;

import ogg.MediaSeeker;

import playerutil.ArrayUtils;
import playerutil.StateChecks;

import seeking.LegacySeeker;

public final class SeekHandler implements VectorizedSpec, LegacySeeker, MediaSeeker {
    /**
     * 0 for the repeating spec. In startSeek, 1 picks the tagged holder and any other value picks
     * the multi-type holder.
     */
    public final int variant;
    /**
     * The Timing in the animation role, or the stream metadata read by the seek-map builders.
     */
    public Object source;
    /**
     * The RepeatMode, or the holder whose long[] entries startSeek searches.
     */
    public Object detail;
    /**
     * Nanoseconds per repetition, or the span handed to the seek maps.
     */
    public long span;
    /**
     * A start shift in nanoseconds, or the pending seek position, where -1 means none.
     */
    public long offset;

    public SeekHandler(int i) {
        this.variant = i;
    }

    @Override
    public MediaSeekMap createMediaSeekMap() {
        // Requires span to be set, meaning not -1, before the map is built.
        MediaChecks.checkState(this.span != -1L);
        return new TableSeekMap((StreamMetadata) this.source, this.span, 0);
    }

    /**
     * span takes the start and offset takes the end, start + length. With start 1000 and length
     * 24, offset is 1024.
     */
    public SeekHandler(int length, int kind, long start) {
        this.variant = kind;
        switch (kind) {
            case 4:
                StateChecks.checkState(((StreamInfo) this.source) == null);
                this.span = start;
                this.offset = start + length;
                return;
            default:
                MediaChecks.checkState(((MediaStreamInfo) this.source) == null);
                this.span = start;
                this.offset = start + length;
                return;
        }
    }

    @Override
    public LegacySeekMap createSeekMap() {
        StateChecks.checkState(this.span != -1L);
        return new LegacyTableSeekMap((StreamMetadata) this.source, this.span, 0);
    }

    public SeekHandler(Timing timing, RepeatMode repeatMode, long initialOffsetMillis) {
        this.variant = 0;
        this.source = timing;
        this.detail = repeatMode;
        // One repetition covers the delay plus the duration, converted from milliseconds to
        // nanoseconds: 100 and 400 give 500,000,000.
        this.span = (timing.getDelay() + timing.getDuration()) * 1000000L;
        this.offset = initialOffsetMillis * 1000000L;
    }

    public long repetitionPlayTime(long playTimeNanos) {
        long offsetNanos = this.offset;
        // Play time at or before the start shift maps to 0.
        if (playTimeNanos + offsetNanos <= 0) {
            return 0L;
        }
        long shiftedNanos = playTimeNanos + offsetNanos;
        long spanNanos = this.span;
        long repetition = shiftedNanos / spanNanos;
        // With span 500,000,000 and offset 0, play time 700,000,000 is repetition 1. Restart gives
        // 200,000,000. Reverse, on an odd repetition, gives 1,000,000,000 − 700,000,000 =
        // 300,000,000, counting back. A zero span makes the division throw ArithmeticException.
        return (((RepeatMode) this.detail) == RepeatMode.Restart || repetition % 2 == 0) ? shiftedNanos - (repetition * spanNanos) : ((repetition + 1) * spanNanos) - shiftedNanos;
    }

    @Override
    public boolean isInfinite() {
        // Always infinite, whichever role the instance plays, matching the Long.MAX_VALUE duration
        // below.
        return true;
    }

    public AnimationVector repetitionStartVelocity(long playTimeNanos, AnimationVector animationVector, AnimationVector animationVector2, AnimationVector animationVector3) {
        long offsetNanos = this.offset;
        long spanNanos = this.span;
        // During the first repetition the caller's velocity passes through unchanged. After it,
        // each repetition starts with the Timing's velocity at span − offset, the end of the first
        // run.
        if (playTimeNanos + offsetNanos > spanNanos) {
            animationVector2 = ((Timing) this.source).getVelocityFromNanos(spanNanos - offsetNanos, animationVector, animationVector3, animationVector2);
        }
        return animationVector2;
    }

    @Override
    public long getPosition(InputSource inputSource) {
        long pending = this.offset;
        // Hands the pending position out once as -(pending + 2), so 1000 gives -1002 and 0 gives
        // -2, then clears it. Later calls return -1 until startSeek sets a new position.
        if (pending >= 0) {
            this.offset = -1L;
            return -(pending + 2);
        }
        return -1L;
    }

    @Override
    public long getDurationNanos(AnimationVector animationVector, AnimationVector animationVector2, AnimationVector animationVector3) {
        return Long.MAX_VALUE;
    }

    @Override
    public long getPositionFromSample(LegacyInput legacyInput) {
        // The same one-shot hand-out as getPosition.
        long pending = this.offset;
        if (pending >= 0) {
            this.offset = -1L;
            return -(pending + 2);
        }
        return -1L;
    }

    @Override
    public AnimationVector getValueFromNanos(long playTimeNanos, AnimationVector animationVector, AnimationVector animationVector2, AnimationVector animationVector3) {
        long repetitionTime = repetitionPlayTime(playTimeNanos);
        // The third vector is passed in second place, the slot that repetitionStartVelocity
        // returns unchanged during the first repetition.
        AnimationVector startVelocity = repetitionStartVelocity(playTimeNanos, animationVector, animationVector3, animationVector2);
        return ((Timing) this.source).getValueFromNanos(repetitionTime, animationVector, animationVector2, startVelocity);
    }

    @Override
    public AnimationVector getVelocityFromNanos(long playTimeNanos, AnimationVector animationVector, AnimationVector animationVector2, AnimationVector animationVector3) {
        long repetitionTime = repetitionPlayTime(playTimeNanos);
        AnimationVector startVelocity = repetitionStartVelocity(playTimeNanos, animationVector, animationVector3, animationVector2);
        return ((Timing) this.source).getVelocityFromNanos(repetitionTime, animationVector, animationVector2, startVelocity);
    }

    @Override
    public void startSeek(long targetPosition) {
        switch (this.variant) {
            case 1:
                // Variant 1 searches the tagged holder with ArrayUtils, and every other variant
                // searches the multi-type holder with MediaArrays. Either way, the entry at the
                // found index becomes the pending position.
                long[] taggedEntries = (long[]) ((TaggedHolder) this.detail).entries;
                this.offset = taggedEntries[ArrayUtils.floorIndex(taggedEntries, targetPosition, true)];
                return;
            default:
                long[] holderEntries = (long[]) ((MultiTypeHolder) this.detail).entries;
                this.offset = holderEntries[MediaArrays.floorIndex(holderEntries, targetPosition, true)];
                return;
        }
    }
}
