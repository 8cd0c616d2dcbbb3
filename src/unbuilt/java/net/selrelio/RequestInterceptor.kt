/*
 * Serves as one interceptor in a request chain, with kind choosing its job: add token headers,
 * perform the HTTP exchange itself, or add device and client headers plus a version parameter.
 * Kind 0 and the default kind take the chain's RequestData, build a changed copy and hand it to
 * chain.proceed. Kind 1 does not proceed. It turns the RequestData into an okhttp Request, runs
 * it, and packs the response body bytes into a LoadErrorInfo. Header setting in the default kind
 * goes through setHeaderSafely, so one bad value does not abort the chain.
 */
package net.selrelio

import android.os.Build
import android.text.TextUtils
import app.AppContext
import auth.AuthManager
import app.dispatch5.BundleHolder
import chain.Chain
import codec.BodyEncoder
import com.huawei.location.lite.common.http.b_2
import device.DeviceInfo
import errors.ErrorCode
import errors.RequestException
import errors.ResponseException
import interceptor.Interceptor
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Collections
import java.util.TreeMap
import java.util.TreeSet
import java.util.UUID
import log.Logger
import model.RequestData
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import result.LoadErrorInfo
import platform.StringPrefixMatcher

/**
 * [kind] selects the behaviour: 0 adds the token headers, 1 executes the HTTP call,
 * any other value adds the common headers.
 */
class RequestInterceptor(@JvmField val kind: Int) : Interceptor {

    companion object {
        /**
         * Adds one header and swallows NullPointerException and IllegalArgumentException. A null
         * or rejected value therefore just leaves that header out, and the caller carries on.
         */
        @JvmStatic
        fun setHeaderSafely(requestData: RequestData, key: String, value: String?) {
            try {
                requestData.addHeader(key, value)
            } catch (npe: NullPointerException) {
                Logger.trace()
            } catch (iae: IllegalArgumentException) {
                Logger.trace()
            }
        }
    }

    override fun intercept(chain: Chain): LoadErrorInfo =
        when (kind) {
            0 -> {
                var requestData = chain.request as RequestData
                val tokenInfo = AuthManager.getInstance().getTokenInfo()
                // Without token info the original request proceeds unchanged. Otherwise a copy
                // carrying expireTime and token is built and passed on in its place.
                if (tokenInfo != null) {
                    val copy = requestData.newBuilder()
                    copy.addHeader("expireTime", tokenInfo.expireTime().toString())
                    copy.addHeader("token", tokenInfo.token())
                    requestData = copy.build()
                }
                chain.proceed(requestData)
            }

            1 -> {
                val t = System.currentTimeMillis()
                Logger.trace()

                val client = chain.client as b_2
                var okRequest: Request? = null
                val requestData = chain.request as RequestData?

                val builder = Request.Builder()

                if (requestData != null) {
                    requestData.toString()
                    Logger.trace()

                    val method = requestData.method

                    // Only POST gets a body; every other method is given a null body.
                    var req: RequestBody? = null
                    if (TextUtils.equals("POST", method)) {
                        var contentType = requestData.contentType
                        // An empty content type falls back to JSON in UTF-8, and the body is
                        // encoded by BodyEncoder whatever the type.
                        if (TextUtils.isEmpty(contentType)) {
                            contentType = "application/json; charset=utf-8"
                        }
                        req = RequestBody.create(MediaType.Companion.b(contentType), BodyEncoder.encode(requestData.body))
                    }

                    // A rejected URL or method becomes a RequestException whose errorCode and
                    // errorMessage come from ErrorCode 10309, so callers get a coded error rather
                    // than the raw IllegalArgumentException.
                    try {
                        builder.i(requestData.url())
                        builder.f(method, req)
                    } catch (iae: IllegalArgumentException) {
                        val error = ErrorCode.of(10309)
                        throw RequestException(error).apply {
                            this.errorCode = error.code.toString()
                            this.errorMessage = error.message
                        }
                    }

                    // Headers with null or empty values are skipped instead of being sent empty.
                    val headers = requestData.headers.b
                    if (headers != null) {
                        for ((key, value) in headers) {
                            if (!TextUtils.isEmpty(value as CharSequence?)) {
                                builder.a(key as String, value as String)
                            }
                        }
                    }

                    okRequest = builder.b()
                }

                // okRequest is still null here when the chain carried no RequestData.
                val response: Response = client.a.a(okRequest).execute()

                val responseBody = response.i
                // A missing response body is reported as ResponseException rather than as an empty
                // result.
                if (responseBody == null) {
                    throw ResponseException(ErrorCode.of(10307))
                }

                val headersMap = HashMap<String, String>()
                val h = response.h

                // Names go into a TreeSet ordered by StringPrefixMatcher's comparator. Names that
                // the comparator treats as equal are kept once, and they are visited in sorted
                // order.
                val names = TreeSet<String>(StringPrefixMatcher.comparator())
                var i = 0
                val size = h.size()
                while (i < size) {
                    names.add(h.c(i))
                    i++
                }

                val headers = Collections.unmodifiableSet(names)

                for (it in headers) {
                    val values = h.i(it)
                    if (values.isEmpty()) continue

                    // Each value overwrites the previous one, so a repeated header keeps only its
                    // last value: values a then b leave b in the map.
                    for (value in values) {
                        headersMap[it] = value
                    }
                }

                responseBody.contentType()

                // The body is copied in 4096-byte chunks. A null stream and an IOException during
                // the read both yield an empty array rather than an exception.
                val bytes = responseBody.byteStream()?.let { input ->
                    try {
                        ByteArrayOutputStream().use { out ->
                            val buffer = ByteArray(4096)
                            var len: Int
                            while (input.read(buffer).also { len = it } != -1) {
                                out.write(buffer, 0, len)
                            }
                            out.toByteArray()
                        }
                    } catch (e: IOException) {
                        Logger.trace()
                        ByteArray(0)
                    }
                } ?: ByteArray(0)

                val last = responseBody.contentLength()

                // The copied bytes are wrapped in a BundleHolder, which becomes the body of the
                // returned LoadErrorInfo.
                val payload = BundleHolder(23, false).apply {
                    content = bytes
                }

                val uuid = UUID.randomUUID().toString()

                val extraHeaders = HashMap<String, String>(16).apply {
                    put(
                        "X-Request-ID",
                        if (TextUtils.isEmpty(uuid)) UUID.randomUUID().toString() else uuid
                    )
                    put("Content-Type", "application/json")
                    putAll(headersMap)
                }

                val u = response.b.a.i

                val end = System.currentTimeMillis()

                // The result carries the payload, with response.f as its code.
                LoadErrorInfo('\u0000', 16).apply {
                    body = payload
                    code = response.f
                }            }

            else -> {
                // Works on a builder copy, so the headers and params below land on the copy and
                // the chain receives the built result.
                val requestData: RequestData = (chain.request as RequestData).newBuilder()

                setHeaderSafely(
                    requestData,
                    "X-Device-Type",
                    DeviceInfo.deviceType(AppContext.get()).toString()
                )

                // The phone model is cached in DeviceInfo.phoneModel. The class lock lets the
                // first caller that finds it empty fill it from Build.MODEL, and later calls reuse
                // the cached value.
                val phoneModel = synchronized(DeviceInfo::class.java) {
                    if (TextUtils.isEmpty(DeviceInfo.phoneModel)) {
                        DeviceInfo.phoneModel = Build.MODEL
                    }
                    DeviceInfo.phoneModel
                }

                setHeaderSafely(
                    requestData,
                    "X-PhoneModel",
                    phoneModel
                )

                AuthManager.getInstance()
                setHeaderSafely(
                    requestData,
                    "appid",
                    AuthManager.getAppId()
                )

                // Removes any User-Agent entry already in the copy's headers before the new value
                // is set.
                val oldHeaders = requestData.headers
                val key = "User-Agent"
                if (oldHeaders != null && !TextUtils.isEmpty(key)) {
                    oldHeaders.b.remove(key)
                }

                // An unset or empty http.agent property gives an empty User-Agent value.
                val httpAgent = System.getProperty("http.agent") ?: ""
                val userAgent = if (TextUtils.isEmpty(httpAgent)) {
                    ""
                } else {
                    // Non-printable characters are written as \uXXXX escapes
                    val sb = StringBuilder()
                    var i = 0
                    val length = httpAgent.length
                    while (i < length) {
                        val c = httpAgent[i]
                        if (c.code > 0x1f && c.code < 127) {
                            sb.append(c)
                        } else {
                            sb.append(String.format("\\u%04x", c.code))
                        }
                        i++
                    }
                    sb.toString()
                }

                setHeaderSafely(requestData, "User-Agent", userAgent)

                val sdkVersion = 20800300

                Logger.log("CommonHeadsInterceptor", "clientLiteSDKVersion:$sdkVersion")

                val clientLiteSDKVersion = sdkVersion.toString()
                // The version goes into the request params, not the headers. Params is created as
                // a TreeMap when null, and an existing clientLiteSDKVersion entry is overwritten.
                if (!TextUtils.isEmpty("clientLiteSDKVersion") && !TextUtils.isEmpty(clientLiteSDKVersion)) {
                    if (requestData.params == null) {
                        requestData.params = TreeMap()
                    }
                    requestData.params["clientLiteSDKVersion"] = clientLiteSDKVersion
                }

                // Only at this point is the built copy passed on down the chain.
                chain.proceed(requestData.build())
            }
        }
}
