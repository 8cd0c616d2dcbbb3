/*
 * Wraps a J5 instance, stored as receiver, and on run calls J5.b for type 0 or J5.a for every
 * other type code.
 */
package app.tasks;

import com.inmobi.media.J5;

public final class ReceiverTask implements Runnable
{
    public final int type;
    public final J5 receiver;


    public ReceiverTask(J5 receiver, int type)
    {
        this.type = type;
        this.receiver = receiver;
    }

    @Override
    public final void run()
    {
        switch(this.type)
        {
            default:
                J5.a(this.receiver);
                return;
            case 0:
                J5.b(this.receiver);
                return;
        }
    }
}
