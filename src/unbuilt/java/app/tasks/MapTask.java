/*
 * Captures a Kb instance and a raw Map, and on run passes both to Kb.a when the type code is 0 or
 * to Kb.b for any other value.
 */
package app.tasks;

import com.inmobi.media.Kb;

import java.util.Map;

public final class MapTask implements Runnable
{
    public final int type;
    public final Kb kb;
    public final Map map;


    public MapTask(Kb kb, Map map, int type)
    {
        this.type = type;
        this.kb = kb;
        this.map = map;
    }

    @Override
    public final void run()
    {
        switch(this.type)
        {
            default:
                Kb.b(this.kb, this.map);
                return;
            case 0:
                Kb.a(this.kb, this.map);
                return;
        }
    }
}
