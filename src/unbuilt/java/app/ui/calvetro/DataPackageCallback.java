/*
 * Serves several listener interfaces at once; each method reads the same position and target
 * fields and casts target to the type that method needs. onResponse writes fetched eSIM details
 * into the row at position of a MyCalveTroFragment list and re-binds it, or shows the response
 * message on failure. The other methods pass position and target on to helper calls, and only
 * invoke reads mode. A target of the wrong type for the called method throws ClassCastException.
 */
package app.ui.calvetro;

import android.content.Context;
import android.view.View;

import androidx.media3.common.MediaItem;

import com.google.android.material.sidesheet.SideSheetBehavior;

import io.bidmachine.h0_2;
import io.bidmachine.internal.utils.visibility.VisibilityTrackerImpl;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.ui.TrackSelectionDialogBuilder;
import io.bidmachine.utils.ThrowableRunnable;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.List;
import java.util.Map;

import mediaevents.MediaEvent;

import mediaplayer.MediaEntry;
import mediaplayer.MediaTransitionListener;

import numero.api.ActivityCallback;
import numero.bean.ActiveGalteNiaResponse;
import numero.bean.TaldaVexData;

import playback.PlayerListener;

import playerevents.PlayerEvent;

import app.model.BaseResponse2;

import sheets.ViewCommand;

public final class DataPackageCallback implements ActivityCallback,
                                                  PlayerEvent,
                                                  ThrowableRunnable,
                                                  LazyValue,
                                                  ListenerSet.Event,
                                                  TrackSelectionDialogBuilder.DialogCallback,
                                                  ViewCommand,
                                                  MediaEvent {

    public final int mode;
    public final int position;
    public final Object target;

    /**
     * Mode is fixed at 3 and target is the String that get() casts back.
     */
    public DataPackageCallback(int i, String str) {
        this.mode = 3;
        this.position = i;
        this.target = str;
    }

    /**
     * Stores target, position and mode unchanged.
     */
    public DataPackageCallback(Object obj, int i, int i2) {
        this.mode = i2;
        this.target = obj;
        this.position = i;
    }

    @Override
    public void onResponse(BaseResponse2 response) {
        MyCalveTroFragment fragment = (MyCalveTroFragment) this.target;
        fragment.getClass();
        // A null response changes nothing; success stores the details, clears loading and shows
        // the details panel for that row.
        if (response != null && response.isSuccess()) {
            List list = fragment.adapter.items;
            int i = this.position;
            TaldaVexData simData = (TaldaVexData) list.get(i);
            simData.activeGalteNia = ((ActiveGalteNiaResponse) response.data).activeSim;
            simData.showDetails = true;
            simData.showLoading = false;
            fragment.adapter.notifyItemChanged(i);
        } else if (response != null && !response.isSuccess()) {
            fragment.alertDialog(response.getMessage());
        }
    }

    @Override
    public Object get() {
        // Needs a String target, such as one from the two-argument constructor.
        return VisibilityTrackerImpl.a(this.position, (String) this.target);
    }

    @Override
    public void invoke(Object object) {
        // Mode 4 expects a SimpleBasePlayer.State target, mode 6 a MediaEntry, and every other
        // mode, including 3, a MediaItem target with a PlayerListener argument.
        switch (this.mode) {
            case 4: {
                Player.Listener listener = (Player.Listener) object;
                SimpleBasePlayer.u((SimpleBasePlayer.State) this.target, this.position, listener);
                return;
            }
            case 6:
                ((MediaTransitionListener) object).onMediaItemTransition((MediaEntry) this.target, this.position);
                return;
            default:
                ((PlayerListener) object).onMediaItemTransition((MediaItem) this.target, this.position);
                return;
        }
    }

    @Override
    public boolean perform(View view) {
        ((SideSheetBehavior) this.target).w(this.position);
        // Always reports the view command as handled.
        return true;
    }

    @Override
    public void onTracksSelected(boolean z, Map map) {
        TrackSelectionDialogBuilder.a((Player) this.target, this.position, z, map);
    }

    @Override
    public void run() {
        int i = this.position;
        Object obj = this.target;
        h0_2.a(i, (Context) obj);
    }
}
