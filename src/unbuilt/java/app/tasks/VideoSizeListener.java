/*
 * Forwards MediaPlayer video size changes, with the player, width and height, to a static handler
 * chosen by the type code.
 */
package app.tasks;

import android.media.MediaPlayer;
import android.view.View;

import com.inmobi.media.f8_2;
import com.inmobi.media.m6_2;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener
{
    public final int type;
    public final View v;


    /**
     * The view is stored as a plain View and cast on each callback: type 0 needs an f8_2 and any
     * other type an m6_2, or a ClassCastException follows.
     */
    public VideoSizeListener(View v, int type)
    {
        this.type = type;
        this.v = v;
    }

    public final void onVideoSizeChanged(MediaPlayer player, int width, int height)
    {
        switch(this.type)
        {
            default:
                m6_2.a((m6_2)this.v,player,width,height);
                return;
            case 0:
                f8_2.c((f8_2)this.v,player,width,height);
                return;
        }
    }
}
