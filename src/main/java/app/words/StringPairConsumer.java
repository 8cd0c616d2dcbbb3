/*
 * Callback that receives one string key with its string value on each call.
 */
package app.words;

public interface StringPairConsumer {
    void put(String key, String value);
}
