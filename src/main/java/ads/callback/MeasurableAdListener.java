/*
 * Ad listener with one more method that takes a creative script and returns a string.
 */
package ads.callback;

public interface MeasurableAdListener extends AdListener {
    String prepareCreativeForMeasure(String script);
}
