/*
 * Holds a shared list of the HTTP redirect statuses 301, 302 and 303.
 */
package app.request2;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class RedirectCodes {
    public static final List codes = CollectionsKt.listOf(new Integer[]{301, 302, 303});
}
