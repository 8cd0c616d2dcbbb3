/*
 * Marker interface with no methods; EventDispatcher.post passes its instances to the event queue.
 */
package pollfish;

public interface Listener {

}
