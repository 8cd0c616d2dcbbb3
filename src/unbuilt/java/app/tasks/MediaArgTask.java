/*
 * Wraps a C9 instance so a static C9 method runs on it later; type 0 selects C9.a and every other
 * type selects C9.b.
 */
package app.tasks;

import com.inmobi.media.C9;

public final class MediaArgTask implements Runnable
{
    public final int type;
    public final C9 c9;


    public MediaArgTask(C9 c9, int type)
    {
        this.type = type;
        this.c9 = c9;
    }

    @Override
    public final void run()
    {
        switch(this.type)
        {
            default:
                C9.b(this.c9);
                return;
            case 0:
                C9.a(this.c9);
                return;
        }
    }
}
