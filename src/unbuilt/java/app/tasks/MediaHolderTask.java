/*
 * Wraps an f8_2 instance, held in the videoView field, and on run calls f8_2.b for type 0 or
 * f8_2.a for any other type code.
 */
package app.tasks;

import com.inmobi.media.f8_2;

public final class MediaHolderTask implements Runnable
{
    public final int type;
    public final f8_2 videoView;


    public MediaHolderTask(f8_2 videoView, int type)
    {
        this.type = type;
        this.videoView = videoView;
    }

    @Override
    public final void run()
    {
        switch(this.type)
        {
            default:
                f8_2.a(this.videoView);
                return;
            case 0:
                f8_2.b(this.videoView);
                return;
        }
    }
}
