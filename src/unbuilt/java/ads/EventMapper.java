/*
 * Event listener that can also map an Event to an Event and a Record to a Record.
 */
package ads;

public interface EventMapper extends EventListener {
    Event mapEvent(Event event);

    Record mapRecord(Record record);
}
