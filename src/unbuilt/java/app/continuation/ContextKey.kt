/*
 * Pairs a Key2 with a filter; nested ContextKeys collapse to their innermost base key.
 */
package app.continuation

import coroutine.Key2

class ContextKey(baseKey: Key2, val keyFilter : (Any?)->Any?): Key2{

    val key =
        if (baseKey is ContextKey)
            baseKey.key
        else
            baseKey

}
