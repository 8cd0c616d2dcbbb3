/*
 * Operation that can be cancelled or moved to a new position given as a long.
 */
package playback.control;

public interface SeekableTask {
    void cancel();
    void seekTo(long position);
}
