/*
 * Declares no methods; the adapter and view holders just store references to it.
 */
package app.taldavex;

public interface EsimClickListener {
}
