/*
 * Groups three kinds of static helpers under one abstract class: Compose functions that draw
 * localized dialogs, a privacy banner and a usage-permission prompt; blocking HTTP, hashing and
 * encryption utilities; and reflection helpers for generic Type values. Each Compose function
 * follows one pattern: it builds a dirty mask from changed and defaults, skips its body when the
 * mask and composerImpl.D() allow it, otherwise emits content, and finally hands a recomposer
 * object holding its own arguments to the scope returned by composerImpl.t(). The type helpers
 * feed each other: resolve calls getSupertype and builds the Impl classes that canonicalize,
 * getRawType and typesEqual also handle. The network helpers block the calling thread, so callers
 * need a background thread.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.util.TypedValue
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.LifecycleOwner
import i1.a8_2
import i1.b6_2
import i1.i6_2
import i1.u8_2
import i1.w8_2
import org.linphone.R
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.lang.reflect.GenericArrayType
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Locale
import java.util.NoSuchElementException
import java.util.zip.GZIPInputStream
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Subclasses supply createInstance, which builds an object for the given Class and may surface the
 * declared reflective exceptions; every other member is a static helper in the companion.
 */
abstract class DefaultAdapter {
    @Throws(
        IllegalAccessException::class, InvocationTargetException::class)
    abstract fun createInstance(c: Class<*>?): Any?

    companion object
    {
        // Shared zero-length array that resolve passes as the lower bounds of a rebuilt
        // upper-bounded wildcard, so no new empty array is allocated per call.
        @JvmField
        val EMPTY_TYPE_ARRAY: Array<Type> = arrayOf()

        // The trailing Int parameters of the UI functions are Compose's "changed" and "default" bit masks.
        @JvmStatic
        fun LocalizedSurface(
            f: l70.a_2?,
            flag: Boolean?,
            composer: androidx.compose.runtime.o_2?,
            changed: Int,
            defaults: Int
        ) {
            // The cast makes a non-null composer a precondition; any other composer type throws
            // ClassCastException.
            val composerImpl = composer as androidx.compose.runtime.v_2
            composerImpl.c0(-7020388)
            // Bit 2 of defaults means the caller left flag at its default; bit 1 plays the same
            // role for f.
            val flagDefaulted = defaults and 2
            val dirty: Int
            var currentFlag: Boolean?
            if (flagDefaulted != 0) {
                // A defaulted flag is marked with 0x30 so the skip check treats it as unchanged.
                dirty = changed or 0x30
                currentFlag = flag
            } else if ((changed and 0x70) == 0) {
                currentFlag = flag
                // The second argument's three bits sit in 0x70; f(flag) picks 32 or 16. Example:
                // changed 0, f false gives dirty 16, and 16 and 0x51 equals 16, so the body may be
                // skipped; f true gives 32, which fails the test and runs the body.
                dirty = changed or (if (composerImpl.f(flag)) 32 else 16)
            } else {
                currentFlag = flag
                dirty = changed
            }
            val currentAction: l70.a_2?
            if ((dirty and 0x51) == 16 && composerImpl.D()) {
                composerImpl.U()
                currentAction = f
            } else {
                // Defaults are applied only on the running branch: a defaulted f becomes null and
                // a defaulted flag becomes false.
                currentAction = if ((defaults and 1) != 0) null else f
                if (flagDefaulted != 0) {
                    currentFlag = false
                }
                val state = app.localization.LocalizationService.provider.getInstance()
                // The last argument builds a ConfigSource from the localization instance and the
                // current flag, so the content always sees the flag after defaults were applied.
                i6_2.a(
                    null, null, null, null, null, 0, e2.q_2.f, 0L, null,
                    t1.c_2.b(-274213779, composerImpl, ConfigSource(1, state, currentFlag)),
                    composerImpl, 806879232, 447
                )
            }
            // A null scope ends the function; otherwise the recomposer captures the resolved
            // action and flag plus the original masks, so a later pass repeats this call with the
            // same inputs.
            val scope = composerImpl.t() ?: return
            scope.d = TwoArgRecomposer(currentAction, currentFlag, changed, defaults, 2)
        }

        @JvmStatic
        fun DismissDialog(
            onDismissRequest: l70.a_2,
            composer: androidx.compose.runtime.o_2?,
            changed: Int
        ) {
            val composerImpl = composer as androidx.compose.runtime.v_2
            composerImpl.c0(1551885736)
            // The first slot is tested with composerImpl.g(false), a constant, rather than with a
            // parameter of this function.
            val dirty = if ((changed and 0xe) == 0) {
                (if (composerImpl.g(false)) 4 else 2) or changed
            } else {
                changed
            }
            // The action occupies the second slot; h(onDismissRequest) chooses 32 or 16.
            val dirtyWithAction = if ((changed and 0x70) == 0) {
                dirty or (if (composerImpl.h(onDismissRequest)) 32 else 16)
            } else {
                dirty
            }
            // 0x5b covers bit 0 and the low two bits of each slot; 18 is 2 plus 16, both slots
            // reported unchanged, and only then may composerImpl.D() allow the skip.
            if ((dirtyWithAction and 0x5b) == 18 && composerImpl.D()) {
                composerImpl.U()
            } else {
                val actionChanged = composerImpl.f(onDismissRequest)
                var builder = composerImpl.O()
                // A fresh DismissListener is built and stored with l0 only when f reports the
                // action or O() returns the same object as androidx.compose.runtime.n.a; otherwise
                // the stored listener is reused, so the click handler keeps one identity across
                // passes.
                if (actionChanged || builder === androidx.compose.runtime.n.a) {
                    builder = DismissListener(0, onDismissRequest)
                    composerImpl.l0(builder)
                }
                // The content lambda gets a TouchAwareView tied to the same onDismissRequest as
                // the listener.
                cd.a_2.a(
                    builder as l70.a_2,
                    a4.c0_2(4),
                    t1.c_2.b(1002871039, composerImpl, TouchAwareView(onDismissRequest, 0)),
                    composerImpl, 384, 0
                )
            }
            val scope = composerImpl.t() ?: return
            // The recomposer receives the raw changed mask, not dirtyWithAction, plus the tag 0
            // that OneArgRecomposer is also built with in PrivacyBannerContent using tag 1.
            scope.d = OneArgRecomposer(onDismissRequest, changed, 0)
        }

        @JvmStatic
        fun PermissionDialog(
            f: l70.a_2?,
            callback: l70.a_2?,
            permissionDialogFlag: Boolean?,
            composer: androidx.compose.runtime.o_2?,
            changed: Int,
            defaults: Int
        ) {
            val composerImpl = composer as androidx.compose.runtime.v_2
            composerImpl.c0(-114400789)
            // Defaults bits: 1 marks f, 2 marks callback, 4 marks permissionDialogFlag.
            val actionDefaulted = defaults and 1
            var dirty: Int
            var action: l70.a_2?
            if (actionDefaulted != 0) {
                // A defaulted action sets 6 in the first slot, which the skip test reads as
                // unchanged.
                dirty = changed or 6
                action = f
            } else if ((changed and 0xe) == 0) {
                action = f
                dirty = (if (composerImpl.h(f)) 4 else 2) or changed
            } else {
                action = f
                dirty = changed
            }
            // The flag is the third slot, bits 0x180 and 0x380; the callback slot is never set in
            // dirty.
            val flagDefaulted = defaults and 4
            var flag: Boolean?
            if (flagDefaulted != 0) {
                dirty = dirty or 0x180
                flag = permissionDialogFlag
            } else if ((changed and 0x380) == 0) {
                flag = permissionDialogFlag
                // f(permissionDialogFlag) chooses 256 or 128 for the third slot.
                dirty = dirty or (if (composerImpl.f(permissionDialogFlag)) 256 else 128)
            } else {
                flag = permissionDialogFlag
            }
            val currentCallback: l70.a_2?
            if ((dirty and 0x28b) == 130 && composerImpl.D()) {
                composerImpl.U()
                currentCallback = callback
            } else {
                if (actionDefaulted != 0) {
                    action = null
                }
                currentCallback = if ((defaults and 2) != 0) null else callback
                if (flagDefaulted != 0) {
                    flag = false
                }
                // The following five read-then-store pairs run in a fixed order; each cast right
                // after assumes O() returns what the matching l0 stored, so reordering or
                // inserting pairs would break the casts.
                val empty = androidx.compose.runtime.n.a
                var versionValue = composerImpl.O()
                if (versionValue === empty) {
                    versionValue = androidx.compose.runtime.b_2.y(null)
                    composerImpl.l0(versionValue)
                }
                val version = versionValue as androidx.compose.runtime.h1_2
                var decModeValue = composerImpl.O()
                if (decModeValue === empty) {
                    // The decimal-mode holder starts at 18 while version starts at null and popup
                    // visibility at false.
                    decModeValue = androidx.compose.runtime.b_2.y(18)
                    composerImpl.l0(decModeValue)
                }
                val decModeState = decModeValue as androidx.compose.runtime.h1_2
                var popupVisibleValue = composerImpl.O()
                if (popupVisibleValue === empty) {
                    popupVisibleValue = androidx.compose.runtime.b_2.y(false)
                    composerImpl.l0(popupVisibleValue)
                }
                val popupVisibleState = popupVisibleValue as androidx.compose.runtime.h1_2
                var scopeValue = composerImpl.O()
                if (scopeValue === empty) {
                    scopeValue = androidx.compose.runtime.b_2.m(composerImpl)
                    composerImpl.l0(scopeValue)
                }
                val coroutineScope = scopeValue as ca0.b0_2
                // The Android Context is read from the composition local
                // AndroidCompositionLocals_androidKt.b.
                val ctx = composerImpl.j(AndroidCompositionLocals_androidKt.b) as Context
                var holderValue = composerImpl.O()
                if (holderValue === empty) {
                    holderValue = app.holder5.StateHolder()
                    composerImpl.l0(holderValue)
                }
                val actionAdapter = holderValue as app.holder5.StateHolder
                val localization = app.localization.LocalizationService.provider.getInstance()
                // DisplayMeasurement collects every remembered holder, the context, the scope and
                // the post-default flag and action, so the content shares state that survives
                // repeated passes.
                i6_2.a(
                    null, null, null, null, null, 0, e2.q_2.f, 0L, null,
                    t1.c_2.b(
                        -381594180,
                        composerImpl,
                        DisplayMeasurement(
                            localization,
                            decModeState,
                            version,
                            popupVisibleState,
                            ctx,
                            coroutineScope,
                            actionAdapter,
                            flag,
                            action
                        )
                    ),
                    composerImpl, 806879232, 447
                )
            }
            val scope = composerImpl.t() ?: return
            // The recomposer keeps the resolved action, callback and flag along with both original
            // masks and tag 0.
            scope.d = ThreeArgRecomposer(action, currentCallback, flag, changed, defaults, 0)
        }

        @JvmStatic
        fun PrivacyBannerContent(
            localizationService: app.localization.LocalizationService,
            composer: androidx.compose.runtime.o_2?,
            changed: Int
        ) {
            val composerImpl = composer as androidx.compose.runtime.v_2
            composerImpl.c0(1528251312)
            // Lays out a vertical group: a title then an image, both full width, using the measure
            // policy built on the next lines.
            val horizontalAlignment = x1.c_2.p
            val modifier = x1.o_2.b
            val measurePolicy = i0.v_2.a(i0.l_2.c, horizontalAlignment, composerImpl, 48)
            val compoundKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materializedModifier = x1.a_2.d(composerImpl, modifier)
            val nodeCompanion = w2.k_2.C8
            val constructor = w2.j_2.b
            // Either composerImpl.k(constructor) or composerImpl.o0() runs, chosen by
            // composerImpl.S.
            composerImpl.e0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.o0()
            }
            // The returned block is passed to updateCompoundKeyHash only when S is set or the
            // stored value differs from compoundKeyHash.
            val setCompoundHash = applyLayoutNodeUpdates(nodeCompanion, composerImpl, measurePolicy, composerImpl, localMap)
            if (composerImpl.S || composerImpl.O() != compoundKeyHash) {
                updateCompoundKeyHash(compoundKeyHash, composerImpl, compoundKeyHash, setCompoundHash)
            }
            androidx.compose.runtime.b_2.D(composerImpl, materializedModifier, w2.j_2.d)
            // The title comes from the localization key with a null second argument; its style
            // copies the theme text style with the weight l3.z_2.p and a size built from 16.
            val title = localizationService.getString("data.initialization.usagePermission.title", null)
            val baseStyle = (composerImpl.j(w8_2.a) as u8_2).h
            val fontWeight = l3.z_2.p
            val fontSize = n70.a_2.m(16)
            val style = h3.r0_2.a(baseStyle, e2.q_2.b, fontSize, fontWeight, null, 0L, null, 0, 0L, null, null, 16777208)
            // Only the second padding value, 20f, is non-zero, so the title is pushed down from
            // the top; Int.MAX_VALUE lets it wrap across any number of lines.
            a8_2.c(
                title,
                androidx.compose.foundation.layout.a_2.q(
                    androidx.compose.foundation.layout.c_2.d(modifier, 1.0f),
                    0.0f,
                    20f,
                    0.0f,
                    0.0f,
                    13
                ),
                0L, 0L, null, 0L, t3.k_2(3), 0L, 0, false, Int.MAX_VALUE, 0, style, composerImpl, 48, 24576, 113660
            )
            // The image loads R.drawable.privacy_banner with the description "Privacy Banner", and
            // its top padding is 25f.
            wg.i_2.a(
                dn.b_2.l(R.drawable.privacy_banner, composerImpl, 0),
                "Privacy Banner",
                androidx.compose.foundation.layout.a_2.q(
                    androidx.compose.foundation.layout.c_2.d(
                        androidx.compose.foundation.layout.c_2.f(modifier, 240f),
                        1.0f
                    ),
                    0.0f,
                    25f,
                    0.0f,
                    0.0f,
                    13
                ),
                null, null, 0.0f, null, composerImpl, 440, 120
            )
            // Runs once both children are emitted, before the recomposer is registered.
            composerImpl.p(true)
            val scope = composerImpl.t() ?: return
            scope.d = OneArgRecomposer(localizationService, changed, 1)
        }

        @JvmStatic
        fun UsagePermissionPrompt(
            onGrant: l70.a_2,
            modifier: x1.r_2?,
            composer: androidx.compose.runtime.o_2?,
            changed: Int,
            defaults: Int
        ) {
            val composerImpl = composer as androidx.compose.runtime.v_2
            composerImpl.c0(-1170577867)
            // The onGrant slot is tested with h, the modifier slot with f, matching the masks used
            // in DismissDialog.
            var dirty = if ((changed and 0xe) == 0) {
                changed or (if (composerImpl.h(onGrant)) 4 else 2)
            } else {
                changed
            }
            val modifierDefaulted = defaults and 2
            var currentModifier: x1.r_2?
            if (modifierDefaulted != 0) {
                dirty = dirty or 0x30
                currentModifier = modifier
            } else if ((changed and 0x70) == 0) {
                currentModifier = modifier
                dirty = dirty or (if (composerImpl.f(modifier)) 32 else 16)
            } else {
                currentModifier = modifier
            }
            // Same 0x5b and 18 skip test as DismissDialog: both slots must be reported unchanged.
            if ((dirty and 0x5b) == 18 && composerImpl.D()) {
                composerImpl.U()
            } else {
                val modifierCompanion = x1.o_2.b
                if (modifierDefaulted != 0) {
                    // A defaulted modifier becomes the empty modifier companion; the card itself
                    // is always built from modifierCompanion, and currentModifier is only handed
                    // to the card content.
                    currentModifier = modifierCompanion
                }
                // A new AcmoUsageStatsController is built on every pass that runs the body; it is
                // shared by the callback and the card content below.
                val controller = AcmoUsageStatsController()
                val empty = androidx.compose.runtime.n.a
                var permissionValue = composerImpl.O()
                if (permissionValue === empty) {
                    permissionValue = androidx.compose.runtime.b_2.y(false)
                    composerImpl.l0(permissionValue)
                }
                val permissionState = permissionValue as androidx.compose.runtime.h1_2
                var stateIdValue = composerImpl.O()
                if (stateIdValue === empty) {
                    stateIdValue = androidx.compose.runtime.b_2.y(false)
                    composerImpl.l0(stateIdValue)
                }
                val stateId = stateIdValue as androidx.compose.runtime.h1_2
                // The lifecycle owner comes from the composition local and is both the key and an
                // argument for the CallManager registration.
                val owner = composerImpl.j(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner()) as LifecycleOwner
                var clickSourceValue = composerImpl.O()
                if (clickSourceValue === empty) {
                    clickSourceValue = androidx.compose.runtime.b_2.y(false)
                    composerImpl.l0(clickSourceValue)
                }
                val clickSourceState = clickSourceValue as androidx.compose.runtime.h1_2
                val actionAdapter = app.localization.LocalizationService.provider.getInstance()

                // CallManager gets the owner, all three boolean holders, the controller and
                // onGrant, so it can change the same states the card reads.
                val callback = CallManager(
                    owner,
                    clickSourceState,
                    controller,
                    onGrant,
                    stateId,
                    permissionState
                )

                // Registration is keyed on owner; the callback is built anew each time the body
                // runs.
                androidx.compose.runtime.b_2.d(owner, callback, composerImpl)

                val fullWidth = androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f)
                val padding = 16f
                // Padding of 16f on start, end and bottom with top left at zero; the content
                // lambda receives the permission state, controller, stateId and onGrant.
                b6_2.b(
                    androidx.compose.foundation.layout.a_2.q(fullWidth, padding, 0.0f, padding, padding, 2),
                    p0.i_2.a(5),
                    b6_2.m(e2.q_2.f, composerImpl, 6),
                    b6_2.n(2f, 0.0f, 62),
                    t1.c_2.b(
                        -763902461,
                        composerImpl,
                        PermissionCardContent(currentModifier, actionAdapter, permissionState, controller, stateId, onGrant)
                    ),
                    composerImpl, 196608, 16
                )
            }
            val scope = composerImpl.t() ?: return
            // Tag 1 separates this recomposer from the one built in LocalizedSurface, which uses
            // tag 2.
            scope.d = TwoArgRecomposer(onGrant, currentModifier, changed, defaults, 1)
        }

        @JvmStatic
        fun dpToPx(context: Context, dp: Int): Int {
            // The result is dp times display density, truncated by toInt; at density 2.75, 10 dp
            // gives 27.5 and returns 27.
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(),
                context.resources.displayMetrics
            ).toInt()
        }

        @JvmStatic
        fun screenSize(context: Context): Point {
            val point = Point()
            // An Activity reports its display size through the window manager; any other Context
            // falls back to the resource display metrics.
            if (context is Activity) {
                context.windowManager.defaultDisplay.getSize(point)
            } else {
                point.x = context.resources.displayMetrics.widthPixels
                point.y = context.resources.displayMetrics.heightPixels
            }
            return point
        }

        @JvmStatic
        fun postWithRetry(context: Context, urlAccess: String, postData1: String?): String? {
            // SDK init, conversion and event calls get more attempts than other requests
            val attempts = if (urlAccess.indexOf("Offers/sdk_init") >= 0 || urlAccess.indexOf("Offers/sdk_conversion") >= 0 || urlAccess.indexOf("S2s/sdk_neo/init") >= 0 || urlAccess.indexOf("S2s/sdk_neo/install") >= 0 || urlAccess.indexOf("S2s/sdk_neo/event") >= 0) {
                // Six attempts mean waits of 2, 4, 6, 8 and 10 seconds between tries, 30 seconds
                // at most before the last try.
                6
            } else {
                2
            }
            for (attempt in 0 until attempts) {
                if (attempt > 0) {
                    try {
                        // The delay grows with the attempt number, attempt times two seconds; an
                        // interrupted sleep is ignored and the loop goes on.
                        Thread.sleep(((attempt * 2) * 1000).toLong())
                    } catch (e: Exception) {
                    }
                }
                try {
                    // The body is the a_2.g(context) result with postData1 appended; queryParam
                    // builds such appended pieces.
                    var postData = com.ayetstudios.publishersdk.a_2.g(context)
                    if (postData1 != null) {
                        postData = postData + postData1
                    }
                    // The host is fixed and urlAccess is the path after the slash, so callers pass
                    // only a relative path.
                    val httpURLConnection = URL(
                        "https" + "://" + "www.a" + "yet" + "st" + "ud" + "io" + "s" + "." + "com" + "/" + urlAccess
                    ).openConnection() as HttpURLConnection
                    httpURLConnection.requestMethod = "POST"
                    httpURLConnection.useCaches = false
                    httpURLConnection.connectTimeout = 10000

                    httpURLConnection.readTimeout = 20000
                    httpURLConnection.doInput = true
                    httpURLConnection.doOutput = true
                    val dataOutputStream = DataOutputStream(httpURLConnection.outputStream)
                    // writeBytes sends only the low eight bits of each char, so the body must be
                    // plain ASCII such as URL-encoded text.
                    dataOutputStream.writeBytes(postData)
                    dataOutputStream.flush()
                    dataOutputStream.close()
                    val headerField = httpURLConnection.getHeaderField("Content-Encoding")
                    val isGzip = headerField != null && headerField.lowercase(Locale.getDefault()).contains("gzip")
                    // A FileNotFoundException from inputStream, as HttpURLConnection throws for
                    // 4xx responses, switches to the error stream so that body is still read.
                    val bufferedInputStream = try {
                        val inputStream = httpURLConnection.inputStream
                        if (isGzip) BufferedInputStream(
                            GZIPInputStream(
                                inputStream
                            )
                        ) else BufferedInputStream(
                            inputStream
                        )
                    } catch (e: FileNotFoundException) {
                        val errorStream = httpURLConnection.errorStream
                        if (isGzip) BufferedInputStream(
                            GZIPInputStream(errorStream)
                        ) else BufferedInputStream(errorStream)
                    }
                    val bufferedReader = BufferedReader(InputStreamReader(bufferedInputStream))
                    val stringBuffer = StringBuffer()
                    while (true) {
                        val readLine = bufferedReader.readLine() ?: break
                        stringBuffer.append(readLine)
                        // Lines are joined with a carriage return and the line breaks the server
                        // sent are lost.
                        stringBuffer.append('\r')
                    }
                    bufferedReader.close()
                    httpURLConnection.disconnect()
                    // Server errors (5xx) are retried until the last attempt
                    if (httpURLConnection.responseCode < 500 || httpURLConnection.responseCode >= 600 || attempt >= attempts - 1) {
                        return stringBuffer.toString()
                    }
                    httpURLConnection.responseCode
                } catch (e: IOException) {
                    e.message
                }
            }
            return null
        }

        @JvmStatic
        fun sha1Hex(str: String): String? {
            try {
                val instance = MessageDigest.getInstance("SHA-1")
                // The UTF-8 bytes are hashed whole, offset 0 for their full length.
                instance.update(str.toByteArray(charset("UTF-8")), 0, str.toByteArray(charset("UTF-8")).size)
                val digest = instance.digest()
                val stringBuilder = java.lang.StringBuilder()
                for (b in digest) {
                    // With %02X a Byte is formatted as unsigned, so a byte of -1 becomes FF and
                    // the result is 40 uppercase hex characters.
                    stringBuilder.append(String.format("%02X", b))
                }
                return stringBuilder.toString()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                return null
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                return null
            }
        }

        @JvmStatic
        fun queryParam(key: String, value: String): String {
            return try {
                "&" + key + "=" + URLEncoder.encode(value, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                ""
            }
        }

        @JvmStatic
        fun signAndEncrypt(data: String, keyPrefix: String, keySuffix: String): String {
            StringBuilder().append(keyPrefix).append(keySuffix).append("YOUR_32_CHARACTER_SECRET_KEY_HEX")
            val keySource = keyPrefix + keySuffix + "YOUR_32_CHARACTER_SECRET_KEY_HEX"
            var keyHex = ""
            var i = 0
            while (i < 32) {
                // Builds keyHex one character at a time through DialogClickListener.appendChar and
                // DialogClickListener.toBuilder; a key source shorter than 32 characters throws
                // here, outside the try.
                keyHex = DialogClickListener.appendChar(keySource.get(i), DialogClickListener.toBuilder(keyHex))
                i++
            }
            return try {
                // 32 hex characters give 16 bytes, an AES-128 key; a pair that is not hex throws
                // NumberFormatException, which the catch turns into an empty string.
                val length = keyHex.length / 2
                val keyBytes = ByteArray(length)
                var index = 0
                while (index < length) {
                    val start = index * 2
                    keyBytes[index] = Integer.parseInt(keyHex.substring(start, start + 2), 16).toByte()
                    index++
                }
                val secretKeySpec = SecretKeySpec(keyBytes, "AES")
                val instance = Cipher.getInstance("AES")
                // Mode 1 is Cipher.ENCRYPT_MODE; data is turned into bytes with the platform
                // default charset.
                instance.init(1, secretKeySpec, instance.getParameters())
                val encrypted = instance.doFinal(data.toByteArray())
                val stringBuilder = StringBuilder(encrypted.size * 2)
                for (b in encrypted) {
                    val currentByte = b.toInt() and 255
                    // Values below 16 get a leading 0, so every byte gives two lowercase hex
                    // digits: 10 becomes 0a.
                    if (currentByte < 16) {
                        stringBuilder.append('0')
                    }
                    stringBuilder.append(Integer.toHexString(currentByte))
                }
                stringBuilder.toString()
            } catch (e: Exception) {
                ""
            }
        }

        @JvmStatic
        fun getSupertype(context: Type, rawType: Class<*>, supertype: Class<*>): Type {
            // Returns the generic form under which rawType reaches supertype. For a class Foo
            // extending ArrayList<String>, asking for ArrayList returns the Type
            // ArrayList<String>.
            if (supertype === rawType) {
                return context
            }
            if (supertype.isInterface) {
                val interfaces = rawType.interfaces
                for (i in interfaces.indices) {
                    val candidate = interfaces[i]
                    if (candidate === supertype) {
                        // genericInterfaces and interfaces are indexed in parallel, so index i
                        // holds the generic form of the matching raw interface.
                        return rawType.genericInterfaces[i]
                    }
                    if (supertype.isAssignableFrom(candidate)) {
                        // An interface that merely extends supertype is searched again,
                        // recursively, from its own generic form.
                        return getSupertype(rawType.genericInterfaces[i], interfaces[i], supertype)
                    }
                }
            }
            if (!rawType.isInterface) {
                var current: Class<*> = rawType
                // Climbs the superclass chain and stops before Object; interfaces skip this walk
                // because their superclass is null.
                while (current !== Any::class.java) {
                    val superclass: Class<*> = current.superclass
                    if (superclass === supertype) {
                        return current.genericSuperclass
                    }
                    if (supertype.isAssignableFrom(superclass)) {
                        return getSupertype(current.genericSuperclass, superclass, supertype)
                    }
                    current = superclass
                }
            }
            // When no path is found, the raw supertype comes back and resolve then leaves the
            // variable unresolved.
            return supertype
        }

        @JvmStatic
        fun resolve(context: Type, contextRawType: Class<*>, toResolve: Type?): Type? {
            var current: Type? = toResolve
            // Type variables are replaced again and again until a non-variable appears. Example:
            // List's E, seen from Foo extends ArrayList<String>, first maps to ArrayList's E
            // through List<E>, then to String through ArrayList<String>.
            while (current is TypeVariable<*>) {
                val typeVariable: TypeVariable<*> = current
                val declaredBy = typeVariable.genericDeclaration as? Class<*>
                var resolved: Type = typeVariable
                if (declaredBy != null) {
                    val declaringSupertype = getSupertype(context, contextRawType, declaredBy)
                    if (declaringSupertype is ParameterizedType) {
                        val index = declaredBy.typeParameters.indexOf(typeVariable)
                        // A variable missing from its own declarer's parameters cannot be mapped,
                        // so NoSuchElementException is thrown.
                        if (index == -1) {
                            throw NoSuchElementException()
                        }
                        resolved = declaringSupertype.actualTypeArguments[index]
                    }
                }
                // A variable with no binding, for example one declared by a method or reached
                // through a raw supertype, is returned as is.
                if (resolved === typeVariable) {
                    return resolved
                }
                current = resolved
            }
            if (current is Class<*> && current.isArray) {
                val componentType = current.componentType
                val newComponentType = resolve(context, contextRawType, componentType)
                // Array classes come back unchanged unless their component type resolves to
                // something new, then as a GenericArrayTypeImpl.
                return if (componentType !== newComponentType) GenericArrayTypeImpl(newComponentType) else current
            }
            if (current is GenericArrayType) {
                val original = current.genericComponentType
                val newComponentType = resolve(context, contextRawType, original)
                return if (original !== newComponentType) GenericArrayTypeImpl(newComponentType) else current
            }
            if (current is ParameterizedType) {
                val ownerType = current.ownerType
                val newOwnerType = resolve(context, contextRawType, ownerType)
                var changed = newOwnerType !== ownerType
                var args = current.actualTypeArguments
                for (i in args.indices) {
                    val resolvedType = resolve(context, contextRawType, args[i])
                    if (resolvedType !== args[i]) {
                        // The argument array is copied only on the first change, so an unchanged
                        // ParameterizedType is returned as the same object.
                        if (!changed) {
                            args = args.clone()
                            changed = true
                        }
                        args[i] = resolvedType
                    }
                }
                return if (changed) {
                    ParameterizedTypeImpl(newOwnerType, current.rawType, args)
                } else current
            }
            if (current is WildcardType) {
                val lowerBounds = current.lowerBounds
                val upperBounds = current.upperBounds
                // A single lower bound marks a super wildcard, rebuilt with Object as upper bound;
                // otherwise a single upper bound is resolved and the lower bounds stay empty.
                if (lowerBounds.size == 1) {
                    val newLowerBound = resolve(context, contextRawType, lowerBounds[0])
                    if (newLowerBound !== lowerBounds[0]) {
                        return WildcardTypeImpl(arrayOf<Type?>(Any::class.java), arrayOf(newLowerBound))
                    }
                } else if (upperBounds.size == 1) {
                    val newUpperBound = resolve(context, contextRawType, upperBounds[0])
                    if (newUpperBound !== upperBounds[0]) {
                        return WildcardTypeImpl(arrayOf(newUpperBound), EMPTY_TYPE_ARRAY)
                    }
                }
            }
            return current
        }

        @JvmStatic
        fun checkArgument(z: Boolean) {
            // Throws IllegalArgumentException with no message on false.
            if (!z) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun typesEqual(type: Type?, type2: Type?): Boolean {
            if (type === type2) {
                return true
            }
            if (type is Class<*>) {
                // Kotlin == here is equals, so two Class objects match only if they are the same
                // class.
                return type == type2
            }
            if (type is ParameterizedType) {
                if (type2 !is ParameterizedType) {
                    return false
                }
                // Owner types are compared null-safely, and arguments element by element through
                // Arrays.equals.
                return type.ownerType == type2.ownerType &&
                    type.rawType == type2.rawType &&
                    Arrays.equals(type.actualTypeArguments, type2.actualTypeArguments)
            }
            if (type is GenericArrayType) {
                if (type2 !is GenericArrayType) {
                    return false
                }
                return typesEqual(type.genericComponentType, type2.genericComponentType)
            }
            if (type is WildcardType) {
                if (type2 !is WildcardType) {
                    return false
                }
                return Arrays.equals(type.upperBounds, type2.upperBounds) &&
                    Arrays.equals(type.lowerBounds, type2.lowerBounds)
            }
            if (type is TypeVariable<*>) {
                if (type2 !is TypeVariable<*>) {
                    return false
                }
                // Type variables match only when declared by the very same object and sharing a
                // name.
                return type.genericDeclaration === type2.genericDeclaration && type.name == type2.name
            }
            return false
        }

        @JvmStatic
        fun fetchWithUserAgent(urlString: String, userAgent: String): String? {
            return try {
                // Issues a GET with the given User-Agent and a 5 second connect and 10 second read
                // limit; no body bytes are written, and the output stream is only flushed and
                // closed.
                val httpURLConnection = URL(urlString).openConnection() as HttpURLConnection
                httpURLConnection.requestMethod = "GET"
                httpURLConnection.useCaches = false
                httpURLConnection.connectTimeout = 5000

                httpURLConnection.readTimeout = 10000
                httpURLConnection.doInput = true
                httpURLConnection.doOutput = true
                httpURLConnection.setRequestProperty("User-Agent", userAgent)
                val dataOutputStream = DataOutputStream(httpURLConnection.outputStream)
                dataOutputStream.flush()
                dataOutputStream.close()
                val headerField = httpURLConnection.getHeaderField("Content-Encoding")
                val isGzip = headerField != null && headerField.lowercase(Locale.getDefault()).contains("gzip")
                val bufferedInputStream = try {
                    val inputStream = httpURLConnection.inputStream
                    if (isGzip) BufferedInputStream(
                        GZIPInputStream(
                            inputStream
                        )
                    ) else BufferedInputStream(
                        inputStream
                    )
                } catch (e: FileNotFoundException) {
                    val errorStream = httpURLConnection.errorStream
                    if (isGzip) BufferedInputStream(
                        GZIPInputStream(errorStream)
                    ) else BufferedInputStream(errorStream)
                }
                val bufferedReader = BufferedReader(InputStreamReader(bufferedInputStream))
                val stringBuffer = StringBuffer()
                while (true) {
                    val readLine = bufferedReader.readLine() ?: break
                    stringBuffer.append(readLine)
                    stringBuffer.append('\r')
                }
                bufferedReader.close()
                httpURLConnection.disconnect()
                // Any status other than 200 yields null, even when a body was read; an IOException
                // also yields null.
                if (httpURLConnection.responseCode != 200) {
                    null
                } else stringBuffer.toString()
            } catch (e: IOException) {
                e.message
                null
            }
        }

        @JvmStatic
        fun canonicalize(type: Type?): Type? {
            if (type is Class<*>) {
                // Array classes become GenericArrayTypeImpl over their canonical component, so
                // String[] and a GenericArrayType over String end up the same kind of object;
                // other classes pass through.
                return if (type.isArray) GenericArrayTypeImpl(
                    canonicalize(
                        type.componentType
                    )
                ) else type
            }
            if (type is ParameterizedType) {
                // ParameterizedType, GenericArrayType and WildcardType are always copied into the
                // matching Impl class; type variables and null are returned unchanged.
                return ParameterizedTypeImpl(
                    type.ownerType,
                    type.rawType,
                    type.actualTypeArguments
                )
            }
            if (type is GenericArrayType) {
                return GenericArrayTypeImpl(type.genericComponentType)
            }
            return if (type is WildcardType) {
                WildcardTypeImpl(type.upperBounds, type.lowerBounds)
            } else type
        }

        @JvmStatic
        fun checkNotPrimitive(type: Type?) {
            // Passes for any non-Class type and for non-primitive classes; int's class throws
            // IllegalArgumentException.
            checkArgument(type !is Class<*> || !type.isPrimitive)
        }

        @JvmStatic
        fun getRawType(toResolve: Type?): Class<*> {
            if (toResolve is Class<*>) {
                return toResolve
            }
            if (toResolve is ParameterizedType) {
                val rawType = toResolve.rawType
                checkArgument(rawType is Class<*>)
                return rawType as Class<*>
            }
            if (toResolve is GenericArrayType) {
                // A zero-length array of the raw component type is built only to get its class, so
                // List<String>[] yields the class of List[].
                return java.lang.reflect.Array.newInstance(
                    getRawType(
                        toResolve.genericComponentType
                    ), 0
                ).javaClass
            }
            if (toResolve is TypeVariable<*>) {
                // An unresolved type variable falls back to Object.
                return Any::class.java
            }
            if (toResolve !is WildcardType) {
                // A null input reaches this branch and the message names it "null".
                val typeName = if (toResolve == null) "null" else toResolve.javaClass.name
                throw IllegalArgumentException(
                    "Expected a Class, ParameterizedType, or GenericArrayType, but <" + toResolve + "> is of type " + typeName
                )
            }
            // A wildcard uses its first upper bound, so ? super Integer gives Object and ? extends
            // Number gives Number.
            return getRawType(toResolve.upperBounds[0])
        }

        @JvmStatic
        fun typeToString(type: Type): String {
            // Classes use getName, so a String array prints as [Ljava.lang.String;, while other
            // types use their own toString.
            return if (type is Class<*>) type.getName() else type.toString()
        }

        @JvmStatic
        fun hashWith(i: Int, value: String?): Int {
            // Passes 31 and the value to DialogClickListener.hashStep together with i.
            return DialogClickListener.hashStep(i, 31, value)
        }

        @JvmStatic
        fun applyLayoutNodeUpdates(
            nodeCompanion: w2.j_2,
            composer: androidx.compose.runtime.o_2?,
            measurePolicy: u2.s0_2?,
            composer2: androidx.compose.runtime.o_2?,
            localMap: androidx.compose.runtime.t1_2?
        ): w2.h_2 {
            // Stores measurePolicy with w2.j_2.f and localMap with w2.j_2.e, in that order, then
            // returns the block that PrivacyBannerContent hands to updateCompoundKeyHash.
            androidx.compose.runtime.b_2.D(composer, measurePolicy, w2.j_2.f)
            androidx.compose.runtime.b_2.D(composer2, localMap, w2.j_2.e)
            return w2.j_2.g
        }

        @JvmStatic
        fun updateCompoundKeyHash(hash: Int, composer: androidx.compose.runtime.o_2?, key: Int, block: w2.h_2?) {
            val composerImpl = composer as androidx.compose.runtime.v_2
            // Stores hash with l0 first and then passes key and block to composerImpl.b.
            composerImpl.l0(hash)
            composerImpl.b(key, block)
        }
    }
}
