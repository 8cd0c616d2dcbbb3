/*
 * Runs a step around a wrapped function, with an integer type selecting the step. Types 0 and 1
 * take an HttpRequest and pass it on: 0 moves its parameters into a form body or the URL query and
 * clears them, and 1 first runs HeaderInjector through Builders.runBlocking. Type 2 passes a
 * Payload and returns the result's string form. The remaining types read the 64-bit value of a
 * PackedInts, apply the function to one 32-bit half and pack the result into a PackedInts or a
 * PackedResult.
 */
package app.request2

import app.continuation.Builders
import app.quatano.login.HeaderInjector
import app.net.HttpMethod
import app.net.HttpRequest
import java.net.URL
import packed.PackedInts
import packed.PackedResult
import payload.Payload

// Wraps a function; the type selects what is done before or after calling it.
class ForwardingFunction(
    @JvmField val function: (Any?) -> Any?,
    @JvmField val type: Int,
) : (Any?) -> Any? {
    /**
     * Any type other than 0 to 6 behaves like type 6.
     */
    override fun invoke(arg: Any?): Any? {
        return when (type) {
            0 -> {
                // Moves the request parameters into a form body or into the URL query.
                val request = arg as HttpRequest
                // The last value from request.get() is taken as the content type. Multipart
                // requests are forwarded untouched, and their parameters are not cleared.
                val contentType = request.get().lastOrNull()
                if (contentType != null && contentType.startsWith("multipart/form-data", false)) {
                    function(request) as HttpRequest
                } else {
                    // The body path is used only when there is no body yet, the method is POST,
                    // PATCH or PUT, and the content type is missing, blank or form-encoded. Every
                    // other case falls through to the URL query path.
                    if (request.body.isEmpty()) {
                        when (request.method) {
                            HttpMethod.POST, HttpMethod.PATCH, HttpMethod.PUT -> {
                                if (contentType == null || contentType.isBlank() ||
                                    contentType.startsWith("application/x-www-form-urlencoded", false)
                                ) {
                                    // The form content type is set even when the original one was
                                    // absent or blank.
                                    val formRequest = request
                                        .header("Content-Type", "application/x-www-form-urlencoded")
                                        .body(QueryEncoder.encode(request.parameters), Charsets.UTF_8)
                                    // Parameters are cleared so they are not also carried on the
                                    // forwarded request.
                                    formRequest.clearParameters()
                                    return function(formRequest) as HttpRequest
                                }
                            }
                            else -> {}
                        }
                    }
                    var url = request.url
                    val query = QueryEncoder.encode(request.parameters)
                    if (query.length != 0) {
                        val separator = if (url.toExternalForm().contains('?')) {
                            if (url.query.length > 0) "&" else ""
                        } else {
                            "?"
                        }
                        url = URL(url.toExternalForm() + separator + query)
                    }
                    // The URL is reassigned and parameters are cleared even when the encoded query
                    // is empty.
                    request.updateUrl(url)
                    request.clearParameters()
                    function(request) as HttpRequest
                }
            }
            1 -> {
                val request = arg as HttpRequest
                // HeaderInjector runs before the same request object is forwarded.
                Builders.runBlocking(HeaderInjector(request, null))
                function(request) as HttpRequest
            }
            2 -> {
                // The !! throws NullPointerException if the function returns null.
                function(arg as Payload)!!.toString()
            }
            3 -> {
                // Maps the high 32 bits, keeps the low ones.
                val packed = (arg as PackedInts).packedValue
                // shr is arithmetic, but toInt keeps exactly the top 32 bits. For example, packed
                // 0x0000000500000007 gives high 5, and a function returning 6 yields
                // 0x0000000600000007.
                val high = (packed shr 32).toInt()
                val result = ((function(high) as Number).toInt().toLong() shl 32) or
                    (0xffffffffL and (packed and 0xffffffffL).toInt().toLong())
                PackedInts(result)
            }
            4 -> {
                // Keeps the high 32 bits, maps the low ones.
                val packed = (arg as PackedInts).packedValue
                val low = (packed and 0xffffffffL).toInt()
                // Masking the mapped low half keeps a negative result from spreading into the high
                // half. For example, 0x0000000500000007 with the function returning -1 gives
                // 0x00000005FFFFFFFF.
                val result = ((packed shr 32).toInt().toLong() shl 32) or
                    (0xffffffffL and (function(low) as Number).toInt().toLong())
                PackedInts(result)
            }
            5 -> {
                // Same computation as type 3.
                val packed = (arg as PackedInts).packedValue
                val high = (packed shr 32).toInt()
                val result = ((function(high) as Number).toInt().toLong() shl 32) or
                    (0xffffffffL and (packed and 0xffffffffL).toInt().toLong())
                PackedInts(result)
            }
            6 -> {
                // Maps the low 32 bits into a result whose high bits are zero.
                val low = ((arg as PackedInts).packedValue and 0xffffffffL).toInt()
                // The 0L shl 32 term is zero, so only the masked result remains. For example, a
                // function result of -1 gives 0x00000000FFFFFFFF.
                val result = (0L shl 32) or (0xffffffffL and (function(low) as Number).toInt().toLong())
                PackedResult(result)
            }
            else -> {
                // Same computation as type 6.
                val low = ((arg as PackedInts).packedValue and 0xffffffffL).toInt()
                val result = (0L shl 32) or (0xffffffffL and (function(low) as Number).toInt().toLong())
                PackedResult(result)
            }
        }
    }
}
