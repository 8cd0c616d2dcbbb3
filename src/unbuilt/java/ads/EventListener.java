/*
 * Single-method callback that receives an Event.
 */
package ads;

public interface EventListener {
    void handleEvent(Event event);
}
