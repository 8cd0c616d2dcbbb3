/*
 * Declares a one-method callback that receives a single value of type T.
 */
package pollfish;

public interface ResultCallback<T> {
    void accept(T t);
}
