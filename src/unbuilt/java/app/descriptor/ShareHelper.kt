/*
 * Groups static helpers that connect this app's UI and sharing code to outside libraries, along
 * with an abstract size contract for subclasses. The main flow is onShareResult. It matches an
 * activity result to the one pending share call kept under a shared lock and clears that call. It
 * then deletes the call's staged files and reports cancel, error or success to the holder's
 * callback and through logShareOutcome. getAttachments and createStagingResourceRequest prepare
 * photo content before a share. The other helpers build a layout node, attach releasables to
 * views, match strings, cut URI extensions and pick random ints.
 */
package app.descriptor

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.DisplayMetrics
import android.view.View
import app.analytics.ErrorCode
import app.support2.MaxSizeMeasurePolicy
import app.collections.PageNavListener
import app.content.ComposableContent
import app.crash.ExceptionGuard
import app.dispatch5.CountryLoader
import app.disposal.DefaultReleasable
import app.filter.ConverterHolderDf
import app.launch.ShareLauncher
import app.measure.LayoutMeasurePolicy
import app.modifier.ModifierMaterializer
import app.modifier.UiModifier
import app.nodes.ActivityResultCallback
import app.paths.PathBuilder
import app.random.RandomProvider
import app.random.RandomSource
import app.ranges.IntRangeValue
import app.release.Releasable
import app.util6.IterableUtils
import app.video.VideoSession
import androidx.compose.foundation.lazy.layout.n0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.b_2
import androidx.compose.runtime.n
import com.facebook.AccessToken
import com.facebook.`GraphRequest$ParcelableResourceWithMimeType`
import com.facebook.c0_2
import com.facebook.i0_2
import com.facebook.internal.m0_2
import com.facebook.internal.p0_2
import com.facebook.internal.z0_2
import com.facebook.k_2
import com.facebook.m
import com.facebook.y_2
import com.facebook.share.model.SharePhotoContent
import com.huawei.hms.support.api.client.Status
import com.huawei.hms.support.hianalytics.HiAnalyticsClient
import org.linphone.R
import platform.StringContainsMatcher
import java.io.File
import java.io.FileNotFoundException
import java.util.UUID

/**
 * Subclasses must supply pixel width, height, display metrics and a way to apply a size. Spacing
 * defaults to 0 on both sides, and onSizeChanged and onReset do nothing unless overridden.
 */
abstract class ShareHelper {
    abstract fun getWidthPx(): Int

    abstract fun getHeightPx(): Int

    open fun getSpacing(): Int {
        return 0
    }

    open fun getSpacingEnd(): Int {
        return 0
    }

    abstract fun setSize(size: Int)

    open fun onSizeChanged(
        size: Int,
        sizeUnit: ConverterHolderDf,
    ) {}

    abstract fun getDisplayMetrics(): DisplayMetrics

    open fun onReset() {}

    companion object {
        /**
         * JvmField exposes this to Java callers as a plain mutable static field, so every caller
         * shares one value, and it stays null until someone assigns it.
         */
        @JvmField
        var shareLauncher: ShareLauncher? = null

        // Function for calling a composable that has content
        @JvmStatic
        fun composeWithContent(
            content: UiModifier,
            composableContent: ComposableContent,
            composer: Composer?,
            changed: Int,
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.c0(-1854833411)
            // The bit taken from f(content) is 4 when it returns true and 2 otherwise, and it is
            // ORed into the caller's flags. For example, changed = 16 with f false gives 18.
            val realChanged = (if (composerImpl.f(content)) 4 else 2) or changed
            // Passes the lowest flag bit and whether the bits under mask 0x13 differ from 18. With
            // realChanged = 18 that test is false, and with realChanged = 2 it is true.
            if (composerImpl.R(realChanged and 1, (realChanged and 0x13) != 18)) {
                var policy = composerImpl.O()
                // When O() returns the n.a marker, MaxSizeMeasurePolicy.Instance is handed to l0,
                // so later passes read that instance back from O() instead of the marker.
                if (policy == n.a) {
                    policy = MaxSizeMeasurePolicy.Instance
                    composerImpl.l0(policy)
                }
                val measurePolicy = policy as LayoutMeasurePolicy
                val compCtx = composerImpl.T.hashCode()
                val compositionLocalMap = composerImpl.l()
                val modifier = ModifierMaterializer.materialize(composerImpl, content)
                val factory = ActivityResultCallback.nodeFactory
                composerImpl.e0()
                // The S flag picks between creating the node through the factory and o0(), and the
                // same flag forces the key-hash update below.
                if (composerImpl.S) {
                    composerImpl.k(factory)
                } else {
                    composerImpl.o0()
                }
                b_2.D(composerImpl, measurePolicy, ActivityResultCallback.setMeasurePolicy)
                b_2.D(composerImpl, compositionLocalMap, ActivityResultCallback.setLocalMap)
                val setCompositeKeyHashCode = ActivityResultCallback.setKeyHash
                // The key hash is reapplied only when S is set or when the value read from O()
                // differs from the current composition hash.
                if (composerImpl.S || composerImpl.O() != compCtx) {
                    PathBuilder.applyKeyHash(compCtx, composerImpl, compCtx, setCompositeKeyHashCode)
                }
                b_2.D(composerImpl, modifier, ActivityResultCallback.setModifier)

                // The content lambda runs inside the node that was just opened, and p(true) closes
                // that node afterwards.
                composableContent.invoke(composerImpl, 6)
                composerImpl.p(true)
            } else {
                composerImpl.U()
            }
            // The restart lambda captures the original changed flags, not realChanged, so a
            // restart recomputes the bit from content again.
            val endRestartGroup = composerImpl.t()
            if (endRestartGroup != null) {
                endRestartGroup.d = n0_2(content, composableContent, changed, 2)
            }
        }

        // Reports a module exit with a success status to HiAnalytics
        @JvmStatic
        fun reportExit(
            contex: Context?,
            moduleName: String?,
            errorReason: String?,
            errorCode: ErrorCode,
        ) {
            // Only errorCode.code() varies between calls. The status argument is always
            // Status.SUCCESS.statusCode, and the last argument is a fixed number.
            HiAnalyticsClient.reportExit(
                contex,
                moduleName,
                errorReason,
                Status.SUCCESS.statusCode,
                errorCode.code(),
                60700300,
            )
        }

        /**
         * Uses half-open notation. For example, from 5 until 5 gives "Random range is empty: [5,
         * 5)."
         */
        @JvmStatic
        fun randomRangeError(
            from: Number,
            until: Number,
        ): String = "Random range is empty: [" + from + ", " + until + ")."

        // True if current equals original, or is original wrapped in one outer pair of parentheses
        @JvmStatic
        fun isParenthesizedMatch(
            current: String,
            original: String?,
        ): Boolean {
            // Initial checks
            if (current == original) return true
            // Equality was checked first, so an empty current that reaches here can only be a
            // mismatch.
            if (current.isEmpty()) return false

            var openCount = 0
            // The first character must be '(', so openCount is at least 1 from then on. It can
            // only fall back to 0 at the matching close, and that close must be the last
            // character. For example, "(a)(b)" fails at index 2, while "((a))" passes.
            for (i in current.indices) {
                val c = current[i]
                if (i == 0 && c != '(') return false
                if (c == '(') {
                    openCount++
                } else if (c == ')') {
                    openCount--
                    if (openCount == 0 && i != current.length - 1) return false
                }
            }
            // A count above zero means an unclosed '(', as in "(a". Only a single outer pair is
            // stripped, so "((a))" is compared as "(a)" after StringContainsMatcher.trim.
            return if (openCount == 0) {
                val core = current.substring(1, current.length - 1)
                StringContainsMatcher.trim(core).toString() == original
            } else {
                false
            }
        }

        /**
         * Returns a [Releasable] for the given view.
         * @param view The view to get the releasable for.
         * @return A [Releasable] for the given view.
         */
        @JvmStatic
        fun getOrCreateReleasable(view: View): Releasable {
            // A view that is itself Releasable is returned as is, and no tag is read or written.
            if (view is Releasable) {
                return view
            }

            var list: PageNavListener?
            val cached = view.getTag(R.id.div_releasable_list)
            // Any tag value that is not a PageNavListener is replaced by a new one. Later calls on
            // the same view then find that list again.
            if (cached is PageNavListener) {
                list = cached
            } else {
                list = PageNavListener(0)
                view.setTag(R.id.div_releasable_list, list)
            }

            var releasable: Releasable?
            val cachedReleasable = list.get(0)
            // Key 0 holds the view's releasable. A DefaultReleasable is created and stored only
            // when that slot holds no Releasable, so repeated calls return the same instance.
            if (cachedReleasable is Releasable) {
                releasable = cachedReleasable
            } else {
                releasable = null
            }
            if (releasable == null) {
                releasable = DefaultReleasable()
                list.put(0, releasable)
            }

            return releasable
        }

        @JvmStatic
        fun getAttachments(
            photoContent: SharePhotoContent,
            callId: UUID,
        ): ArrayList<Any?>? {
            // Returns null, not an empty list, when photoContent.i is null.
            val photos = photoContent.i ?: return null

            val attachments = ArrayList<m0_2>()
            for (photo in photos) {
                val attachment: m0_2?
                val photoBitmap = photo?.c
                val photoUri = photo?.d
                attachment =
                    if (photoBitmap != null) {
                        com.facebook.internal.n0_2.b(callId, photoBitmap)
                    } else if (photoUri != null) {
                        com.facebook.internal.n0_2.c(callId, photoUri)
                    } else {
                        null
                    }
                if (attachment != null) {
                    attachments.add(attachment)
                }
            }

            // The initial capacity comes from IterableUtils.sizeOrDefault. Each built attachment
            // adds exactly one entry, its d, in input order.
            val attachmentUrls = ArrayList<Any?>(IterableUtils.sizeOrDefault(attachments, 10))
            for (attachment in attachments) {
                attachmentUrls.add(attachment.d)
            }
            // The d values are read before the whole attachment list is handed to n0_2.a.
            com.facebook.internal.n0_2.a(attachments)
            return attachmentUrls
        }

        @JvmStatic
        fun getFileExtension(uri: Uri?): String? {
            if (uri == null) {
                return null
            }
            val uriString = uri.toString()
            // The search runs over the full URI string, not only its path.
            val index = StringContainsMatcher.lastIndexOf(uriString, '.', 0, 6)
            return if (index != -1) {
                uriString.substring(index)
            } else {
                null
            }
        }

        @JvmStatic
        fun onShareResult(
            requestCode: Int,
            data: Intent?,
            holder: CountryLoader,
        ): Boolean {
            // Returns false, with no callback fired, unless a pending call exists whose a()
            // matches this value and whose request code equals requestCode.
            val pendingResult = p0_2.i(data)
            // Takes the pending call only if it belongs to this result
            val appCall: com.facebook.internal.a_2? =
                if (pendingResult != null) {
                    // The read of a_2.e, the match test and setCurrent(null) all happen under one
                    // lock, so a matched call is taken and cleared together.
                    val lock = com.facebook.internal.a_2.d
                    synchronized(lock) {
                        val pending: com.facebook.internal.a_2? =
                            if (!ExceptionGuard.isTracked(com.facebook.internal.a_2::class.java)) {
                                try {
                                    com.facebook.internal.a_2.e
                                } catch (th: Throwable) {
                                    ExceptionGuard.reportCrash(com.facebook.internal.a_2::class.java, th)
                                    null
                                }
                            } else {
                                null
                            }

                        if (pending != null && pending.a() == pendingResult) {
                            val pendingRequestCode =
                                if (!ExceptionGuard.isTracked(pending)) {
                                    try {
                                        pending.a
                                    } catch (th2: Throwable) {
                                        ExceptionGuard.reportCrash(pending, th2)
                                        0
                                    }
                                } else {
                                    0
                                }
                            if (pendingRequestCode == requestCode) {
                                lock.setCurrent(null)
                                pending
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    }
                } else {
                    null
                }

            if (appCall == null) {
                return false
            }
            val appCallId = appCall.a()
            // Files found for the matched call id are deleted before any outcome is reported.
            val file =
                com.facebook.internal.n0_2.f(
                    appCallId, false,
                )
            if (file != null) {
                VideoSession.deleteRecursively(file)
            }

            val error: m? =
                if (data != null) {
                    val errorData: Bundle? =
                        if (!ExceptionGuard.isTracked(p0_2::class.java)) {
                            try {
                                // The error source is the "error" sub-bundle of p0_2.h(data) when
                                // that bundle exists, and the intent extras otherwise. When
                                // p0_2.o(data) is false, null goes to p0_2.j.
                                if (p0_2.o(data)) {
                                    val errorBundle = p0_2.h(data)
                                    if (errorBundle != null) errorBundle.getBundle("error") else data.extras
                                } else {
                                    null
                                }
                            } catch (th: Throwable) {
                                ExceptionGuard.reportCrash(p0_2::class.java, th)
                                null
                            }
                        } else {
                            null
                        }
                    p0_2.j(errorData)
                } else {
                    null
                }
            if (error != null) {
                // An error of type o_2 counts as a cancel. Every other error goes to onError with
                // its message logged.
                if (error is com.facebook.o_2) {
                    @Suppress("UNCHECKED_CAST")
                    val listener = holder.callback as k_2<com.facebook.share.a_2>?
                    logShareOutcome("cancelled", null)
                    if (listener != null) {
                        listener.onCancel()
                    }
                } else {
                    @Suppress("UNCHECKED_CAST")
                    val listener = holder.callback as k_2<com.facebook.share.a_2>?
                    logShareOutcome("error", error.message)
                    if (listener != null) {
                        listener.onError(error)
                    }
                }
            } else {
                var extras: Bundle? = null
                if (data != null && !ExceptionGuard.isTracked(p0_2::class.java)) {
                    try {
                        val version = p0_2.n(data)
                        extras = data.extras
                        // When p0_2.p accepts the version, results are read from the nested
                        // RESULT_ARGS bundle instead of the top-level extras.
                        if (p0_2.p(version) && extras != null) {
                            extras = extras.getBundle("com.facebook.platform.protocol.RESULT_ARGS")
                        }
                    } catch (th3: Throwable) {
                        ExceptionGuard.reportCrash(p0_2::class.java, th3)
                        extras = null
                    }
                }

                // With null extras nothing is logged or reported, yet the method still returns
                // true because the pending call was consumed.
                if (extras != null) {
                    val gestureResult =
                        (if (extras.containsKey("completionGesture")) extras.getString("completionGesture") else extras.getString("com.facebook.platform.extra.COMPLETION_GESTURE"))
                    @Suppress("UNCHECKED_CAST")
                    val listener = holder.callback as k_2<com.facebook.share.a_2>?
                    if (gestureResult != null &&
                        !"post".equals(gestureResult, ignoreCase = true)
                    ) {
                        if ("cancel".equals(gestureResult, ignoreCase = true)) {
                            logShareOutcome("cancelled", null)
                            if (listener != null) {
                                listener.onCancel()
                            }
                        } else {
                            val error2 = m("UnknownError")
                            logShareOutcome("error", error2.message)
                            if (listener != null) {
                                listener.onError(error2)
                            }
                        }
                    } else {
                        // The post id is looked up under three keys in order: postId, then the
                        // platform POST_ID extra, then post_id. It may end up null.
                        val postId: String?
                        if (extras.containsKey("postId")) {
                            postId = extras.getString("postId")
                        } else if (extras.containsKey("com.facebook.platform.extra.POST_ID")) {
                            postId = extras.getString("com.facebook.platform.extra.POST_ID")
                        } else {
                            postId = extras.getString("post_id")
                        }
                        val context = com.facebook.r_2.a()
                        val logger = com.facebook.appevents.l_2(context, null)
                        // The success case builds the same event as logShareOutcome with outcome
                        // "succeeded" and no error message.
                        val parameters = androidx.preference.d_2.i("fb_share_dialog_outcome", "succeeded")
                        if (i0_2.c()) {
                            logger.g(parameters, "fb_share_dialog_result")
                        }
                        if (listener != null) {
                            listener.onSuccess(
                                com.facebook.share.a_2(
                                    postId
                                )
                            )
                        }
                    }
                }
            }
            return true
        }

        @JvmStatic
        fun logShareOutcome(
            outcome: String,
            errorMessage: String?,
        ) {
            val context = com.facebook.r_2.a()
            val logger = com.facebook.appevents.l_2(context, null)
            val parameters = androidx.preference.d_2.i("fb_share_dialog_outcome", outcome)
            // The error message is added only when it is present. The event is sent only when
            // i0_2.c() returns true.
            if (errorMessage != null) {
                parameters.putString("error_message", errorMessage)
            }
            if (i0_2.c()) {
                logger.g(parameters, "fb_share_dialog_result")
            }
        }

        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun createStagingResourceRequest(
            accessToken: AccessToken?,
            imageUri: Uri,
            callback: z0_2?,
        ): y_2 {
            val path = imageUri.path
            // A file URI with a path is opened as a descriptor, and ParcelFileDescriptor.open
            // throws FileNotFoundException when the file is missing. A file URI without a path
            // falls through to the check below and throws there.
            if ("file".equals(imageUri.scheme, ignoreCase = true) && path != null) {
                val descriptor = ParcelFileDescriptor.open(File(path), 268435456)
                val resource = `GraphRequest$ParcelableResourceWithMimeType`(descriptor)
                val parameters = Bundle(1)
                parameters.putParcelable("file", resource)
                return y_2(accessToken, "me/staging_resources", parameters, c0_2.POST, callback)
            }
            // Any scheme other than file or content, such as https, throws. Both accepted paths
            // POST a one-entry bundle under "file" to "me/staging_resources".
            if (!"content".equals(imageUri.scheme, ignoreCase = true)) {
                throw m("The image Uri must be either a file:// or content:// Uri")
            }
            val resource = `GraphRequest$ParcelableResourceWithMimeType`(imageUri)
            val parameters = Bundle(1)
            parameters.putParcelable("file", resource)
            return y_2(accessToken, "me/staging_resources", parameters, c0_2.POST, callback)
        }

        @JvmStatic
        fun RandomSource.nextIntInRange(range: IntRangeValue): Int {
            // The range is inclusive. The code treats nextInt(a, b) as excluding b.
            if (range.isEmpty()) throw IllegalArgumentException("Cannot get random in empty range: $range")

            val lowerBound = range.first
            val upperBound = range.last

            return when {
                // For 3..5 this calls nextInt(3, 6). The +1 cannot overflow because last is below
                // Int.MAX_VALUE.
                upperBound < Int.MAX_VALUE -> this.nextInt(lowerBound, upperBound + 1)
                // When last is Int.MAX_VALUE, the window is shifted down by one and the result
                // shifted back. For 10..MAX this is nextInt(9, MAX) + 1, which gives values from
                // 10 to MAX. Only the full Int range falls through to plain nextInt().
                lowerBound > Int.MIN_VALUE -> this.nextInt(lowerBound - 1, upperBound) + 1
                else -> this.nextInt()
            }
        }
    }
}
