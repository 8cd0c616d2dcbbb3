/*
 * Content observer that recomputes media volume as a fraction of the stream maximum whenever the
 * watched content changes. It caches the last fraction and acts only when a new one differs. On a
 * change it takes the ListenerRegistry from volumeHolder, falling back to the shared instance, and
 * walks its volumeListeners.
 */
package ads;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import app.network.core.TaggedHolder;
import ads.AdsManager;

import java.util.Collections;
import java.util.Iterator;

import unnamed.CollectionUtils;

public final class VolumeObserver extends ContentObserver {
    public final AudioManager audioManager;
    public float volume;
    public final AdsManager volumeSettings;
    public final TaggedHolder volumeHolder;

    public VolumeObserver(Handler handler, Context context, AdsManager volumeSettings, TaggedHolder volumeHolder) {
        super(handler);
        this.audioManager = (AudioManager) context.getSystemService("audio");
        this.volumeSettings = volumeSettings;
        this.volumeHolder = volumeHolder;
    }

    @Override
    public final void onChange(boolean z) {
        super.onChange(z);
        AudioManager audioManager = this.audioManager;
        // Stream 3 is AudioManager.STREAM_MUSIC, so this follows media volume rather than ringer
        // or call volume.
        int streamVolume = audioManager.getStreamVolume(3);
        int streamMaxVolume = audioManager.getStreamMaxVolume(3);
        this.volumeSettings.getClass();
        float f = 0.0f;
        // Stays 0 when the maximum or the current level is 0, which avoids a division by zero; for
        // example 7 of 15 gives about 0.467, and anything above 1.0 is clamped to 1.0.
        if (streamMaxVolume > 0 && streamVolume > 0 && (f = (float) streamVolume / streamMaxVolume) > 1.0f) {
            f = 1.0f;
        }
        // Exact float comparison: an unchanged ratio, including repeated zero readings, returns
        // before any listener is looked up.
        if (f == this.volume) {
            return;
        }
        this.volume = f;
        TaggedHolder taggedHolder = this.volumeHolder;
        // Fills in the holder's registry on first use, so later changes reuse it.
        if (((ListenerRegistry) taggedHolder.second) == null) {
            taggedHolder.second = ListenerRegistry.instance;
        }
        Iterator iterator = Collections.unmodifiableCollection(((ListenerRegistry) taggedHolder.second).volumeListeners).iterator();
        // A non-empty listener collection ends the call with the throwable from nextAsError, after
        // volume has already been updated.
        if (iterator.hasNext()) {
            throw CollectionUtils.nextAsError(iterator);
        }
    }
}
