/*
 * Declares one method that takes a Source and an i_2 argument and returns an Object.
 */
package app.compose.host;

import d70.i_2;

public interface Host {
    Object provide(Source source, i_2 suspendLambda);
}
