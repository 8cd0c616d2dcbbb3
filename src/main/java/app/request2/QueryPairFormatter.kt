/*
 * Turns a key/value pair into one query entry: a blank value leaves the bare key, otherwise key,
 * value and '=' go to CollectionUtils.joinWith.
 */
package app.request2

import unnamed.CollectionUtils

object QueryPairFormatter : (Pair<String, String>) -> String {
    override fun invoke(pair: Pair<String, String>): String {
        var key = pair.first
        val value = pair.second
        if (value.isNotBlank()) {
            key = CollectionUtils.joinWith(key, value, '=')
        }
        return key
    }
}
