/*
 * Defers a call that passes a stored object and byte to a static method, casting the object at run
 * time according to the type code.
 */
package app.tasks;

import com.inmobi.media.f0_2;
import com.inmobi.media.xb_2;

public final class ObjectByteTask implements Runnable
{
    public final int type;
    public final Object object;
    public final byte value;

    /**
     * For type 0 the object must be a g0_2, routed to f0_2.a; for any other type it must be an
     * xb_2, or run throws ClassCastException.
     */
    public ObjectByteTask(Object object, byte value, int type)
    {
        this.type = type;
        this.object = object;
        this.value = value;
    }

    @Override
    public final void run()
    {
        switch(this.type)
        {
        default:
            xb_2.a((xb_2)this.object, this.value);
            return;
        case 0:
            f0_2.a((com.inmobi.media.g0_2)this.object, this.value);
            return;
        }
    }
}
