/*
 * Defers a call that receives a raw Map and a key string, sending them to D5.a for type 0 or to
 * M6.a for any other type.
 */
package app.tasks;

import com.inmobi.media.D5;
import com.inmobi.media.M6;

import java.util.Map;

public final class MapStringTask implements Runnable
{
    public final int type;
    public final Map map;
    public final String key;


    /**
     * Arguments arrive in type, key, map order, unlike the other tasks in this package, which take
     * the type code last.
     */
    public MapStringTask(int type, String key, Map map)
    {
        this.type = type;
        this.map = map;
        this.key = key;
    }

    @Override
    public final void run()
    {
        switch(this.type)
        {
            default:
                M6.a(this.map, this.key);
                return;
            case 0:
                D5.a(this.map, this.key);
                return;
        }
    }
}
