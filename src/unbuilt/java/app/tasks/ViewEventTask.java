/*
 * Defers a call to one of two W.a overloads, passing the owner W, a KeyEvent.Callback, a long time
 * value, a boolean and an M9 listener.
 */
package app.tasks;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.inmobi.media.M9;
import com.inmobi.media.W;

public final class ViewEventTask implements Runnable
{
    public final int type;
    public final W owner;
    public final KeyEvent.Callback callback;
    public final long time;
    public final M9 listener;
    public final boolean flag;


    /**
     * The parameter order puts key before m9, unlike the field order; key is stored in flag and
     * ims in time.
     */
    public ViewEventTask(W w, KeyEvent.Callback c, long ims, boolean key, M9 m9, int type)
    {
        this.type = type;
        this.owner = w;
        this.callback = c;
        this.time = ims;
        this.flag = key;
        this.listener = m9;
    }

    @Override
    public final void run()
    {
        // The callback is cast before the call so Java picks the overload at compile time: type 0
        // needs a View, any other type an Activity, and a mismatched object throws
        // ClassCastException.
        switch(this.type)
        {
            default:
                W.a(this.owner,(Activity) this.callback, this.time, this.flag, this.listener);
                return;
            case 0:
                W.a(this.owner,(View)this.callback,this.time, this.flag,this.listener);
                return;
        }
    }
}
