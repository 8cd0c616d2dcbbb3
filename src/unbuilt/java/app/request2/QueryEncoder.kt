/*
 * Builds URL-encoded query strings and supplies the parameter-encoding step of a request chain.
 * Invoking the object wraps the next function in a ForwardingFunction of type 0. encode turns
 * parameter pairs into encoded key/value pairs, formats each with QueryPairFormatter and joins
 * them with '&'.
 */
package app.request2

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object QueryEncoder : Function1<(Any?) -> Any?, (Any?) -> Any?> {
    override fun invoke(next: (Any?) -> Any?): (Any?) -> Any? {
        return ForwardingFunction(next, 0)
    }

    // Parameters without a value are skipped; iterable and array values repeat the key with a "[]" suffix.
    @JvmStatic
    @Throws(UnsupportedEncodingException::class)
    fun encode(parameters: List<Pair<String, Any?>>): String {
        // Keys and values are encoded as UTF-8. An empty iterable or array adds no pairs. A value
        // whose toString() is empty encodes to "", which QueryPairFormatter treats as blank and
        // writes as the bare key.
        return parameters.filter { it.second != null }.flatMap { (key, value) ->
            val list = (value as? Iterable<*>)?.toList() ?: (value as? Array<*>)?.asList()
            if (list != null) {
                // "[]" is appended after encoding, so it stays literal. For example, key "ids"
                // with listOf(1, 2) gives the pairs ("ids[]", "1") and ("ids[]", "2").
                val encodedKey = URLEncoder.encode(key, "UTF-8") + "[]"
                list.map {
                    encodedKey to URLEncoder.encode(it.toString(), "UTF-8")
                }
            } else {
                listOf(
                    URLEncoder.encode(key, "UTF-8") to URLEncoder.encode(value.toString(), "UTF-8")
                )
            }
        }.joinToString(separator = "&", transform = QueryPairFormatter)
    }
}
