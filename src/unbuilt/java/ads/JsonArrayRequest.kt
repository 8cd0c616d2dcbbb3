/*
 * Builds a MenuSpec for a JSON request, with fixed Accept, client and API version headers, the
 * jsonBody as UTF-8 bytes, and a JSON content type.
 */
package ads

class JsonArrayRequest(
    url: String?, method: String?, params: RequestParams?,
    postBody: RequestBodyProvider?, handler: RequestHandler?, listener: EventListener?
) : BaseRecord(url, method, params, postBody, handler, listener) {
    override fun buildRequest(): MenuSpec {
        val headers = mapOf(
            "Accept" to "application/json",
            "X-Chartboost-Client" to "Chartboost-Android-SDK  9.8.1",
            "X-Chartboost-API" to "9.8.1"
        )

        val body = jsonBody
        // A null jsonBody gives a null byte array, not an empty one.
        val bytes: ByteArray? = if (body != null) body.toString().toByteArray(Charsets.UTF_8) else null
        return MenuSpec(headers, bytes, "application/json")
    }
}
