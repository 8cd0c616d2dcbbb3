/*
 * Forwards each touch event on a view to one of four static m3_2 methods along with the stored
 * m3_2 instance, chosen by the type code.
 */
package app.tasks;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.m3_2;

public final class TouchListener implements View.OnTouchListener
{
    public final int type;
    public final m3_2 mdm2;


    public TouchListener(m3_2 mdm2, int type)
    {
        this.type = type;
        this.mdm2 = mdm2;
    }

    /**
     * Returns the chosen method's boolean as is, which under the View.OnTouchListener contract
     * marks the event consumed when true; 0 maps to a, 1 to b, 2 to d, others to c.
     */
    public final boolean onTouch(View view, MotionEvent event)
    {
        switch(this.type)
        {
            default:
                return m3_2.c(this.mdm2, view, event);
            case 2:
                return m3_2.d(this.mdm2,view,event);
            case 1:
                return m3_2.b(this.mdm2,view,event);
            case 0:
                return m3_2.a(this.mdm2,view,event);
        }
    }
}
