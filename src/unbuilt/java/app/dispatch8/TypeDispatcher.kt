/*
 * Implements many callback and factory interfaces in one class, and the constructor's type value
 * picks what each shared method does. fromBundle rebuilds media objects (ad playback states, ad
 * groups, color info, formats, ratings, media items, clipping, DRM and live settings) from Bundle
 * keys, filling defaults for missing entries. createExtractor finds extractor constructors by
 * reflection. g starts crash, error-report or ANR reporting, and create hands executors or a
 * user-agent publisher to a component container. The instance holds only type; the other overrides
 * forward to static handlers or return fixed values, and any shared state lives in the static
 * singletons that the branches touch.
 */
package app.dispatch8

import analysis.ExceptionAnalyzer
import android.graphics.Bitmap
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.media3.common.AdPlaybackState
import androidx.media3.common.DrmInitData
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.Metadata
import jalratec.AnrReportUploader
import jalratec.AnrReporter
import app.core3.BalanceCallback
import builders.ConfigBuilder
import callbacks.ActionCallback
import clipping.ClippingBuilder
import collect.ImmutableList
import collect.ImmutableMap
import collect.RegularImmutableList
import collect.RegularImmutableMap
import collections.ListSorting
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener
import com.adjust.sdk.OnDeferredDeeplinkResponseListener
import com.facebook.a0_2
import com.facebook.i0_2
import com.facebook.internal.b0_2
import com.facebook.internal.v_2
import com.facebook.z_2
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.zensavan.common.utils.tracking.adjust.AdjustUtils
import app.sort2.ItemComparator
import components.ComponentFactory
import components.Qualified
import app.bidon.adapters.EmptyConsumer
import containers.ComponentContainer
import crash.CrashHandler
import app.crash.ExceptionGuard
import drm.DrmConfigBuilder
import errors.StackTraceEntry
import events.Event
import events.EventListener
import executors.UiExecutor
import extractor.Extractor
import app.logs.LogFileFilter
import graph.SettingsProvider
import insets.InsetsCompat
import insets.InsetsListener
import bellefen.AnrFileStore
import bellefen.AnrReportFactory
import java.io.File
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import media.AdGroup
import media.AdsConfiguration
import media.Bundleable
import media.BundleableCreator
import media.ClippingConfiguration
import media.ClippingProperties
import media.ColorInfo
import media.DrmConfiguration
import media.FormatBuilder
import media.HeartRating
import media.LiveConfiguration
import media.LocalConfiguration
import media.MediaMetadata
import media.Rating
import media.RequestMetadata
import mediautil.Assertions
import mediautil.Util
import numero.api.ApiCallback
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.linphone.ChatListFragment
import org.linphone.LinphoneLauncherActivity
import platforminfo.LibraryVersion
import platforminfo.LibraryVersionRegistrar
import platforminfo.UserAgentPublisher
import responses.Response

/**
 * The type value is fixed at construction and read by createExtractor, fromBundle, g and create to
 * choose a branch; values that match no listed case fall into each method's else branch.
 */
class TypeDispatcher(val type:Int): ActionCallback,
    OnDeferredDeeplinkResponseListener, OnAttributionChangedListener,
    EventListener, suppliers.ValueSupplier, InsetsListener, v_2, ComponentFactory,
    BalanceCallback, ApiCallback, BundleableCreator
{
    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    // Returns a constructor, not an extractor, so the caller must still call newInstance;
    // reflection errors such as ClassNotFoundException when a decoder module is not on the
    // classpath propagate to the caller as declared.
    fun createExtractor():Constructor<*>?{
        var clazz:Constructor<*>? = null
        when(type){
            // Uses the one-int constructor only when FlacLibrary.isAvailable() returns
            // Boolean.TRUE; a false or null result yields null rather than an exception.
            6 ->  clazz=if (java.lang.Boolean.TRUE == Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null)) Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor::class.java).getConstructor(Int::class.javaPrimitiveType) else null
            else -> clazz=Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor::class.java).getConstructor()
        }
        return clazz
    }

    override fun onEventReceived(event: Event) =Unit

    // Always returns the consumed insets, whatever the view or incoming insets are.
    override fun  onApplyWindowInsets(view: View, insets: InsetsCompat)= InsetsCompat.CONSUMED

    override fun onResponse(response: Response) {
        LinphoneLauncherActivity.handleResponse(response)
    }

    override fun onCancel() {
        ChatListFragment.handleCancel()
    }

    // Every branch except 23 dereferences bundle with !! before any null check, so a null bundle
    // throws NullPointerException there.
    override fun fromBundle(bundle: Bundle?): Bundleable? {
        when(type){
            20-> {
                val adGroupBundleList = bundle!!.getParcelableArrayList<Bundle>(
                    AdPlaybackState.k)
                // A missing ad-group list becomes an empty array; otherwise each nested bundle is
                // decoded in order through AdGroup.CREATOR.
                val adGroups = if (adGroupBundleList == null) arrayOfNulls<AdGroup>(0) else Array<AdGroup?>(adGroupBundleList.size) { index ->
                    AdGroup.CREATOR.fromBundle(
                        adGroupBundleList[index]
                    ) as AdGroup?
                }
                val adResumePositionUs = bundle.getLong(AdPlaybackState.l, 0L)
                // Missing values fall back to 0 resume position, content duration
                // -9223372036854775807 (one above Long.MIN_VALUE) and 0 removed groups.
                val contentDurationUs = bundle.getLong(AdPlaybackState.m, -9223372036854775807L)
                val removedAdGroupCount = bundle.getInt(AdPlaybackState.n, 0)
                return AdPlaybackState(null, adGroups, adResumePositionUs, contentDurationUs, removedAdGroupCount)
            }
            21-> {
                val timeUs = bundle!!.getLong(AdGroup.KEY_TIME_US)
                val originalCount = bundle.getInt(AdGroup.KEY_COUNT)
                val states = bundle.getInt(AdGroup.KEY_ORIGINAL_COUNT)
                val parcelableUris =
                    bundle.getParcelableArrayList<Uri>(AdGroup.KEY_URIS)?.toTypedArray<Uri?>()

                val stateList = bundle.getIntArray(AdGroup.KEY_STATES)
                val durations = bundle.getLongArray(AdGroup.KEY_DURATIONS_US)

                val contentResumeOffsetUs = bundle.getLong(AdGroup.KEY_CONTENT_RESUME_OFFSET_US)
                val isServerSideInserted = bundle.getBoolean(AdGroup.KEY_IS_SERVER_SIDE_INSERTED)
                // Missing state, URI and duration arrays are replaced with empty arrays, so
                // AdGroup never receives null arrays.
                val adStates = if (stateList == null) IntArray(0) else stateList
                val uris = if (parcelableUris == null) arrayOfNulls<Uri>(0) else parcelableUris
                val adDurationsUs = if (durations == null) LongArray(0) else durations
                return AdGroup(
                    timeUs,
                    originalCount,
                    states ,
                    adStates,
                    uris,
                    adDurationsUs,
                    contentResumeOffsetUs,
                    isServerSideInserted
                )
            }
            22-> {
                val defaultColorInfo = ColorInfo.DEFAULT
                // Each int field defaults to -1 when its key is absent; the HDR static info byte
                // array stays null if missing.
                val colorSpace =
                    bundle!!.getInt(ColorInfo.KEY_COLOR_SPACE, -1)
                val colorRange =
                    bundle.getInt(ColorInfo.KEY_COLOR_RANGE, -1)
                val colorTransfer =
                    bundle.getInt(ColorInfo.KEY_COLOR_TRANSFER, -1)
                val hdrStaticInfo =
                    bundle.getByteArray(ColorInfo.KEY_HDR_STATIC_INFO)
                val lumaBitdepth =
                    bundle.getInt(ColorInfo.KEY_LUMA_BITDEPTH, -1)
                val chromaBitdepth =
                    bundle.getInt(ColorInfo.KEY_CHROMA_BITDEPTH, -1)
                return ColorInfo(
                    colorSpace, colorRange, colorTransfer, lumaBitdepth, chromaBitdepth, hdrStaticInfo
                )
            }
            23-> {
                val builder = FormatBuilder()
                if (bundle != null) {
                    val classLoader = Assertions::class.java.classLoader
                    val sdkInt = Util.SDK_INT
                    bundle.setClassLoader(classLoader)
                }
                // Each Format field below falls back to the matching field of the Format.L
                // defaults object when its key is absent or null.
                val id = bundle!!.getString(Format.M)
                val defaults = Format.L
                val defaultId = defaults.b
                builder.id = id ?: defaultId
                val label = bundle.getString(Format.N)
                builder.label = label ?: defaults.c
                val language = bundle.getString(Format.O)
                builder.language = language ?: defaults.d
                builder.selectionFlags = bundle.getInt(Format.P, defaults.f)
                builder.roleFlags = bundle.getInt(Format.Q, defaults.g)
                builder.averageBitrate = bundle.getInt(Format.R, defaults.h)
                builder.peakBitrate = bundle.getInt(Format.S, defaults.i)
                val codecs = bundle.getString(Format.T)
                builder.codecs = codecs ?: defaults.k
                val metadata = bundle.getParcelable<Metadata>(Format.U)
                builder.metadata = metadata ?: defaults.l
                val containerMimeType = bundle.getString(Format.V)
                builder.containerMimeType = containerMimeType ?: defaults.m
                val sampleMimeType = bundle.getString(Format.W)
                builder.sampleMimeType = sampleMimeType ?: defaults.n
                builder.maxInputSize = bundle.getInt(Format.X, defaults.o)
                // Initialization data is stored under indexed keys until the first missing one
                val initializationData = ArrayList<ByteArray>()
                var index = 0
                while (true) {
                    // Keys end in the index written in base 36, so index 10 reads key Format.Y +
                    // "_a"; the loop stops at the first missing index, so entries after a gap are
                    // never read.
                    val data = bundle.getByteArray(Format.Y + "_" + Integer.toString(index, 36)) ?: break
                    initializationData.add(data)
                    index++
                }
                builder.initializationData = initializationData
                // drmInitData and projectionData have no default and stay null when absent.
                builder.drmInitData = bundle.getParcelable<DrmInitData>(Format.Z)
                builder.subsampleOffsetUs = bundle.getLong(Format.a0, defaults.r)
                builder.width = bundle.getInt(Format.b0, defaults.s)
                builder.height = bundle.getInt(Format.c0, defaults.t)
                builder.frameRate = bundle.getFloat(Format.d0, defaults.u)
                builder.rotationDegrees = bundle.getInt(Format.e0_3, defaults.v)
                builder.pixelWidthHeightRatio = bundle.getFloat(Format.f0, defaults.w)
                builder.projectionData = bundle.getByteArray(Format.g0)
                builder.stereoMode = bundle.getInt(Format.h0, defaults.y)
                val colorInfoBundle = bundle.getBundle(Format.i0)
                // colorInfo is set only when a nested bundle exists; otherwise the builder keeps
                // its own value.
                if (colorInfoBundle != null) {
                    builder.colorInfo = ColorInfo.CREATOR.fromBundle(colorInfoBundle) as ColorInfo?
                }
                builder.channelCount = bundle.getInt(Format.j0, defaults.A)
                builder.sampleRate = bundle.getInt(Format.k0, defaults.B)
                builder.pcmEncoding = bundle.getInt(Format.l0, defaults.C)
                builder.encoderDelay = bundle.getInt(Format.m0, defaults.D)
                builder.encoderPadding = bundle.getInt(Format.n0, defaults.E)
                builder.accessibilityChannel = bundle.getInt(Format.o0, defaults.F)
                builder.tileCountHorizontal = bundle.getInt(Format.q0, defaults.H)
                builder.tileCountVertical = bundle.getInt(Format.r0, defaults.I)
                builder.cryptoType = bundle.getInt(Format.p0, defaults.J)
                return Format(builder)
            }
            24-> {
                bundle!!
                // Fails through Assertions.checkArgument unless the stored rating type is 0,
                // including when the key is missing and -1 is read.
                Assertions.checkArgument(bundle.getInt(Rating.KEY_RATING_TYPE, -1) == 0)
                // An unrated bundle gives the no-argument HeartRating; a rated one passes the
                // heart flag, which defaults to false.
                return if (bundle.getBoolean(HeartRating.KEY_RATED, false))
                    HeartRating(
                        bundle.getBoolean(HeartRating.KEY_IS_HEART, false)
                    )
                else
                    HeartRating()
            }
            25-> {
                // The media id defaults to an empty string when the key is absent.
                val mediaId= bundle!!.getString(MediaItem.j, "")
                checkNotNull(mediaId)
                val clippingBundle: Bundle? = bundle.getBundle(MediaItem.k)
                // Each nested bundle below is decoded by the CREATOR of the type it is cast to,
                // and a missing bundle is replaced by that type's UNSET or EMPTY constant.
                val clippingConfiguration =
                    if (clippingBundle == null) LiveConfiguration.UNSET else
                        LiveConfiguration.CREATOR.fromBundle(clippingBundle) as LiveConfiguration?
                val drmConfigurationBundle: Bundle? = bundle.getBundle(MediaItem.l)

                val drmConfiguration =
                    if (drmConfigurationBundle == null) MediaMetadata.EMPTY else
                        MediaMetadata.CREATOR.fromBundle(drmConfigurationBundle) as MediaMetadata?
                val adsConfigurationBundle: Bundle? = bundle.getBundle(MediaItem.m)

                val adsConfiguration =
                    if (adsConfigurationBundle == null) ClippingProperties.UNSET else
                        ClippingConfiguration.CREATOR.fromBundle(adsConfigurationBundle) as ClippingProperties?
                val liveConfigurationBundle: Bundle? = bundle.getBundle(MediaItem.n)

                val liveConfiguration =
                    if (liveConfigurationBundle == null) RequestMetadata.EMPTY else
                        RequestMetadata.CREATOR.fromBundle(liveConfigurationBundle) as RequestMetadata?
                val localConfigurationBundle: Bundle? = bundle.getBundle(MediaItem.o)
                // Unlike the other nested configurations, a missing local configuration stays null
                // instead of taking a constant.
                val localConfiguration =
                    if (localConfigurationBundle == null) null else
                        LocalConfiguration.CREATOR.fromBundle(localConfigurationBundle) as LocalConfiguration?
                return MediaItem(
                    mediaId ,
                    adsConfiguration , localConfiguration,
                    clippingConfiguration , drmConfiguration,
                    liveConfiguration
                )
            }
            26-> {
                // The ad tag URI is required; a missing key throws NullPointerException from !!.
                val adTagUri = bundle!!.getParcelable<Uri>(AdsConfiguration.KEY_AD_TAG_URI)!!
                val builder = ConfigBuilder(12, false)
                builder.uri = adTagUri
                return AdsConfiguration(builder)
            }
            27-> {
                val builder = ClippingBuilder()
                val defaults = ClippingConfiguration.UNSET
                // Missing positions and flags take the values of ClippingConfiguration.UNSET.
                val startPositionMs = bundle!!.getLong(ClippingConfiguration.KEY_START_POSITION_MS, defaults.startPositionMs)
                Assertions.checkArgument(startPositionMs >= 0L)
                builder.startPositionMs = startPositionMs
                val endPositionMs = bundle.getLong(ClippingConfiguration.KEY_END_POSITION_MS, defaults.endPositionMs)
                // The end position must be Long.MIN_VALUE or non-negative; for example, -5 fails
                // the check while 0 and Long.MIN_VALUE pass.
                Assertions.checkArgument(endPositionMs == Long.MIN_VALUE || endPositionMs >= 0L)
                builder.endPositionMs = endPositionMs
                builder.relativeToLiveWindow = bundle.getBoolean(ClippingConfiguration.KEY_RELATIVE_TO_LIVE_WINDOW, defaults.relativeToLiveWindow)
                builder.relativeToDefaultPosition = bundle.getBoolean(ClippingConfiguration.KEY_RELATIVE_TO_DEFAULT_POSITION, defaults.relativeToDefaultPosition)
                builder.startsAtKeyFrame = bundle.getBoolean(ClippingConfiguration.KEY_STARTS_AT_KEY_FRAME, defaults.startsAtKeyFrame)
                return ClippingProperties(builder)
            }
            28-> {
                // The scheme string is required, and UUID.fromString throws
                // IllegalArgumentException when it is not a valid UUID.
                val uuid = UUID.fromString(bundle!!.getString(DrmConfiguration.KEY_SCHEME)!!)
                val licenseServerUri = bundle.getParcelable<Uri>(DrmConfiguration.KEY_LICENSE_URI)
                val emptyBundle: BaseBundle = Bundle.EMPTY
                val licenseHeadersBundle: BaseBundle = bundle.getBundle(DrmConfiguration.KEY_LICENSE_REQUEST_HEADERS) ?: emptyBundle
                val emptyHeaders = RegularImmutableMap.EMPTY
                // The identity comparison detects that the headers key was absent and reuses the
                // shared empty map; otherwise only entries whose getString result is non-null are
                // copied, so non-string values are dropped.
                val licenseHeaders = if (licenseHeadersBundle === emptyBundle) {
                    emptyHeaders
                } else {
                    val headers = HashMap<String, String>()
                    if (licenseHeadersBundle !== emptyBundle) {
                        for (key in licenseHeadersBundle.keySet()) {
                            val value = licenseHeadersBundle.getString(key)
                            if (value != null) {
                                headers[key] = value
                            }
                        }
                    }
                    ImmutableMap.copyOf(headers)
                }
                val multiSession = bundle.getBoolean(DrmConfiguration.KEY_MULTI_SESSION, false)
                val playClearContentWithoutKey = bundle.getBoolean(DrmConfiguration.KEY_PLAY_CLEAR_CONTENT_WITHOUT_KEY, false)
                val forceDefaultLicenseUri = bundle.getBoolean(DrmConfiguration.KEY_FORCE_DEFAULT_LICENSE_URI, false)
                val emptyTrackTypes = ArrayList<Int>()
                val trackTypeList = bundle.getIntegerArrayList(DrmConfiguration.KEY_FORCED_SESSION_TRACK_TYPES)
                // An absent track-type list becomes an empty immutable list.
                val forcedSessionTrackTypes = ImmutableList.copyOf(trackTypeList ?: emptyTrackTypes)
                val keySetId = bundle.getByteArray(DrmConfiguration.KEY_KEY_SET_ID)
                val builder = DrmConfigBuilder(0)
                builder.scheme = uuid
                builder.licenseRequestHeaders = emptyHeaders
                builder.forcedSessionTrackTypes = RegularImmutableList.EMPTY
                builder.licenseUri = licenseServerUri
                builder.licenseRequestHeaders = ImmutableMap.copyOf(licenseHeaders)
                builder.multiSession = multiSession
                builder.forceDefaultLicenseUri = forceDefaultLicenseUri
                builder.playClearContentWithoutKey = playClearContentWithoutKey
                builder.forcedSessionTrackTypes = ImmutableList.copyOf(forcedSessionTrackTypes)
                // The key set id is copied with Arrays.copyOf, so the builder does not hold the
                // same array object the bundle returned.
                builder.keySetId = if (keySetId != null) Arrays.copyOf(keySetId, keySetId.size) else null
                return DrmConfiguration(builder)

            }
            else->{
                val unset = LiveConfiguration.UNSET
                // Missing offsets default to -9223372036854775807 (one above Long.MIN_VALUE) and
                // missing speeds to -3.4028235E38f, the negative of Float.MAX_VALUE.
                return LiveConfiguration(bundle!!.getLong(LiveConfiguration.KEY_TARGET_OFFSET_MS, -9223372036854775807L),
                                 bundle.getLong(LiveConfiguration.KEY_MIN_OFFSET_MS, -9223372036854775807L),
                                 bundle.getLong(LiveConfiguration.KEY_MAX_OFFSET_MS, -9223372036854775807L),
                                 bundle.getFloat(LiveConfiguration.KEY_MIN_PLAYBACK_SPEED, -3.4028235E38f),
                                 bundle.getFloat(LiveConfiguration.KEY_MAX_PLAYBACK_SPEED, -3.4028235E38f))
            }
        }
    }

    // Every branch acts only when enabled is true; a false argument does nothing for any type.
    override fun g(enabled: Boolean) {
        when(type){
            10 -> if (enabled) {
                // The check and install run under CrashHandler.LOCK, so two concurrent calls
                // cannot both install a handler.
                synchronized(CrashHandler.LOCK) {
                    val context = com.facebook.r_2.a
                    if (i0_2.c()) {
                        EmptyConsumer.sendPendingReports()
                    }
                    if (CrashHandler.instance != null) {
                        Log.w("qh.a", "Already enabled!")
                    } else {
                        // The previous default handler is passed into the new CrashHandler, and
                        // the new handler then replaces it process-wide; a second call only logs a
                        // warning.
                        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                        CrashHandler.instance = CrashHandler(defaultHandler)
                        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance)
                    }
                }
                if (b0_2.b(com.facebook.internal.y_2.CrashShield)) {
                    ExceptionAnalyzer.enabled = true
                    if (i0_2.c() && !com.facebook.internal.w0_2.y()) {
                        val reportDir = AnrFileStore.getReportDir()
                        val reportFiles: Array<File> = if (reportDir == null) {
                            arrayOf()
                        } else {
                            // A missing report directory, or a null listFiles result, gives an
                            // empty array, so no requests are built.
                            reportDir.listFiles(LogFileFilter(7)) ?: arrayOf()
                        }
                        val requests = ArrayList<com.facebook.y_2>()
                        for (reportFile in reportFiles) {
                            val report = AnrReportFactory.load(reportFile)
                            // Only reports that pass isValid() become requests, each posted with a
                            // JSON body holding the report under "crash_shield".
                            if (report.isValid()) {
                                val body = JSONObject()
                                try {
                                    body.put("crash_shield", report.toString())
                                    val requestTag = com.facebook.y_2.j
                                    requests.add(
                                        SettingsProvider.newPostRequest(
                                            null,
                                            String.format("%s/instruments", com.facebook.r_2.b()),
                                            body,
                                            com.facebook.c_2(report, 1)
                                        )
                                    )
                                } catch (e: JSONException) {
                                }
                            }
                        }
                        // Requests are batched and run on the executor from r_2.c() only when at
                        // least one report produced a request.
                        if (!requests.isEmpty()) {
                            val batch = a0_2(requests)
                            val requestTag = com.facebook.y_2.j
                            com.facebook.internal.n0_2.l(batch)
                            z_2(batch).executeOnExecutor(com.facebook.r_2.c())
                        }
                    }
                    // ExceptionGuard is enabled only inside the CrashShield check, after any
                    // pending reports are queued.
                    ExceptionGuard.enabled = true
                }
                b0_2.b(com.facebook.internal.y_2.ThreadCheck)
            }
            11->{if(enabled) {
                val context = com.facebook.r_2.a
                if (i0_2.c() && !com.facebook.internal.w0_2.y()) {
                    val reportFolder = AnrFileStore.getReportDir()
                    val stackTraceFiles: Array<File>
                    // Files are listed through LogFileFilter(8), and each file is then read back
                    // by its name through AnrFileStore.readReport.
                    stackTraceFiles = if (reportFolder == null) arrayOf() else reportFolder.listFiles(
                        LogFileFilter(8)
                    )
                    val arrayList = ArrayList<StackTraceEntry>()
                    for (i in stackTraceFiles.indices) {
                        val file: File = stackTraceFiles[i]
                        val entry = StackTraceEntry()
                        val name = file.name
                        entry.filename = name
                        val contentFromStackTraceFile = AnrFileStore.readReport(name)
                        if (contentFromStackTraceFile != null) {
                            // A missing timestamp reads as 0 and a missing message as null;
                            // entries are kept only if both fields are non-null after this step.
                            entry.timestamp = contentFromStackTraceFile.optLong("timestamp", 0L)
                            entry.errorMessage = contentFromStackTraceFile.optString("error_message", null)
                        }
                        if (entry.errorMessage != null && entry.timestamp != null) {
                            arrayList.add(entry)
                        }
                    }
                    // Sorting happens before truncation, so the 1000 entries sent are the first
                    // 1000 in ItemComparator(10) order.
                    ListSorting.sortWith(arrayList, ItemComparator(10))

                    // Send at most 1000 of the sorted reports
                    val stackTracesForReport = JSONArray()
                    for (i in arrayList.indices) {
                        if (i >= 1000) {
                            break
                        }
                        val entry: StackTraceEntry = arrayList[i]
                        stackTracesForReport.put(entry)
                    }
                    // The callback receives the full sorted list, including any entries beyond the
                    // 1000 that were put in the payload.
                    AnrFileStore.sendReports(
                        "error_reports",
                        stackTracesForReport,
                        com.facebook.c_2(arrayList, 2)
                    )
                }
            }}
            else ->  if(enabled){
                val ctx = AnrReportUploader.sending


                // Holding the class lock and checking ExceptionGuard.isObjectCrashing first means
                // nothing runs for a class already marked as crashing.
                synchronized(AnrReportUploader::class.java){
                    if (!ExceptionGuard.isObjectCrashing(AnrReportUploader::class.java)) {
                        try {
                            // getAndSet(true) lets only the first call past this point; later
                            // calls see true and skip both upload and scheduling.
                            if (!ctx.getAndSet(true) ) {
                                val context = com.facebook.r_2.a
                                if (i0_2.c()) {
                                    AnrReportUploader.uploadReports()
                                }

                                AnrReporter.appUid
                                if (!ExceptionGuard.isObjectCrashing(AnrReporter::class.java)) {
                                    try {
                                        // Runs AnrReporter.lock with no initial delay and then
                                        // every 500 milliseconds on the reporter's scheduler.
                                        AnrReporter.scheduler.scheduleWithFixedDelay(AnrReporter.lock, 0L, 500L, TimeUnit.MILLISECONDS)
                                    } catch (th: Throwable) {
                                        // Throwables are passed to ExceptionGuard.handleThrowable
                                        // with the owning class instead of propagating to the
                                        // caller.
                                        ExceptionGuard.handleThrowable(
                                            AnrReporter::class.java,
                                            th
                                        )
                                    }
                                }
                            }
                        } catch (th2: Throwable) {
                            ExceptionGuard.handleThrowable(AnrReportUploader::class.java, th2)
                        }
                    }
                }
            }
        }
    }

    // Returns true only on API level 34, and only when copying a 1x1 ALPHA_8 bitmap to HARDWARE
    // config returns null; every other API level returns false without creating bitmaps.
    override fun get() = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        val sourceTestBitmap = Bitmap.createBitmap(
            /* width= */ 1,
            /* height= */ 1,
            Bitmap.Config.ALPHA_8
        )

        val copyTestBitmap: Bitmap? = sourceTestBitmap.copy(Bitmap.Config.HARDWARE, /* isMutable= */ false)
        // The source bitmap is recycled right after the copy attempt, and the copy is recycled
        // after the flag is computed, so neither test bitmap is kept.
        sourceTestBitmap.recycle()

        val calculateNeedsGainmapDecodeWorkarounds = copyTestBitmap == null
        if (Log.isLoggable("GainmapWorkaroundCalc", Log.VERBOSE)) {
            Log.v(
                "GainmapWorkaroundCalc",
                "calculateNeedsGainmapDecodeWorkaround=$calculateNeedsGainmapDecodeWorkarounds"
            )
        }

        copyTestBitmap?.recycle()
        calculateNeedsGainmapDecodeWorkarounds
    } else {
        false
    }

    override fun launchReceivedDeeplink(uri: Uri?)=AdjustUtils.handleDeferredDeeplink(uri)

    override fun onAttributionChanged(attribution: AdjustAttribution?) {
        AdjustUtils.handleAttributionChanged(attribution)
    }


    // Only casts the argument, so a value of another type throws ClassCastException and nothing
    // else happens.
    override fun invoke(p1: Any?) {
        p1 as DispatchEvent
    }

    override fun create(container: ComponentContainer): Any =
            when(type){
                // Types 13, 14 and 15 read ExecutorsRegistrar fields a, c and b respectively, and
                // each cast throws ClassCastException if the provided object is not a
                // ScheduledExecutorService.
                13-> ExecutorsRegistrar.a.get() as ScheduledExecutorService
                14-> ExecutorsRegistrar.c.get() as ScheduledExecutorService
                15-> ExecutorsRegistrar.b.get() as ScheduledExecutorService
                16-> {
                    val lazyExecutor = ExecutorsRegistrar.a
                    UiExecutor.INSTANCE
                }
                else-> {
                    val libraryVersions = container.setOf(Qualified.unqualified(LibraryVersion::class.java))
                    // Double-checked initialization: the second read inside the class lock stops
                    // two threads from each creating and storing their own registrar.
                    var registrar = LibraryVersionRegistrar.instance
                    if (registrar == null) {
                        synchronized(LibraryVersionRegistrar::class.java) {
                            registrar = LibraryVersionRegistrar.instance
                            if (registrar == null) {
                                registrar = LibraryVersionRegistrar(0)
                                LibraryVersionRegistrar.instance = registrar
                            }
                        }
                    }
                    // The publisher receives every unqualified LibraryVersion component in the
                    // container together with the single shared registrar.
                    UserAgentPublisher(libraryVersions, registrar)
                }
            }
}
