/*
 * Packs many unrelated zero-argument actions into one function object: the constructor stores a
 * target and an integer kind, and each invoke casts target to the type that kind needs and runs
 * that one branch. A target whose type does not fit its kind fails at that cast with
 * ClassCastException. Branches run for their effect return Unit, others return what they compute,
 * and kind 11 returns true. Kind 1 drops scheduled jobs and runs one database statement inside a
 * transaction. Kind 28 decodes an image stream with BitmapFactory in three passes and applies its
 * EXIF flip and rotation.
 */
package app.core

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build

import androidx.compose.runtime.a3_2
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl

import com.clevertap.android.sdk.customviews.MediaPlayerRecyclerView
import com.stripe.android.paymentsheet.paymentdatacollection.FormArguments

import e0.d1
import e0.p1_2
import e0.q2_2

import ads.o1_2

import i1.f4_2
import i1.t6_2

import app.offers.view.w0_2
import app.offers.view.x1_2

import ra0.y0_2

import x2.c2_2

import kotlin.math.roundToInt

/**
 * A single zero-argument action whose behaviour is selected by [kind] and which works on [target].
 */
class ConfigSource(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {

    // The second argument is not stored.
    constructor(action: com.stripe.android.paymentsheet.o_2, ignored: c2_2) : this(action, 11)

    override fun invoke(): Any? {
        val target = target
        return when (kind) {
            0 -> {
                val work = target as da.o_2
                ma.a_2.a(work)
                Unit
            }
            1 -> {
                val workManager = target as da.r_2
                val context = workManager.a
                // On API 34 and higher, cancelAll is also called on whatever ga.a_2.b returns for
                // the context, before the per-job loop over JobScheduler.
                if (Build.VERSION.SDK_INT >= 34) {
                    ga.a_2.b(context).cancelAll()
                }
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
                val pendingJobs = ga.d_2.e(context, jobScheduler)
                // A null or empty list skips the loop; otherwise each job's id is passed with the
                // scheduler to ga.d_2.d.
                if (pendingJobs != null && !pendingJobs.isEmpty()) {
                    for (info in pendingJobs as ArrayList<JobInfo>) {
                        ga.d_2.d(jobScheduler, info.id)
                    }
                }
                val database = workManager.c
                val workSpecDao = database.u()
                val roomDatabase: WorkDatabase = workSpecDao.a as WorkDatabase_Impl
                roomDatabase.b()
                val resetStatement: h9.t_2 = workSpecDao.n_3 as la.h_2
                val sqliteStatement = resetStatement.a()
                // The inner finally makes k run whether m throws or not, so p runs only after m
                // succeeds; the outer finally hands sqliteStatement back to resetStatement.k even
                // if c or m fails.
                try {
                    roomDatabase.c()
                    try {
                        sqliteStatement.m()
                        roomDatabase.p()
                    } finally {
                        roomDatabase.k()
                    }
                } finally {
                    resetStatement.k(sqliteStatement)
                }
                // Reached only when everything above ran without throwing, since any exception
                // leaves the branch before this call.
                da.i_2.b(workManager.b, database, workManager.e)
                Unit
            }
            2 -> {
                val handler: de.a_2 = target as de.p_2
                handler.n(0)
                Unit
            }
            3 -> {
                val handler: de.a_2 = target as de.u_2
                handler.n(0)
                Unit
            }
            4 -> {
                val handler: de.a_2 = target as de.z_2
                handler.n(0)
                Unit
            }
            5 -> ea0.l_2.a((target as ea0.e_2).h()) as d1
            6 -> (target as q2_2).p
            7 -> {
                (target as o1_2).run()
                Unit
            }
            8 -> FormArguments.a(target as FormArguments)
            9 -> {
                w2.f_2.m(target as h1.a_2)
                Unit
            }
            10 -> (target as k0.w_2).e.a()
            11 -> {
                (target as com.stripe.android.paymentsheet.o_2).invoke()
                true
            }
            12 -> {
                (target as f4_2).f.invoke()
                Unit
            }
            13 -> (target as t6_2).c
            14 -> {
                val owner = target as k9.f_2
                owner.lifecycle.a(k9.a_2(owner))
                Unit
            }
            15 -> (target as md.y_2).e().d
            16 -> target as d2.b_2
            17 -> {
                val serializer = target as na0.f_2
                val descriptor: pa0.h_2 = gw.i_2.h(
                    "kotlinx.serialization.Polymorphic",
                    pa0.c_2.d,
                    emptyArray<pa0.g_2>(),
                    me.c_2(serializer, 4)
                )
                pa0.b_2(descriptor, serializer.a)
            }
            18 -> ((target as ArrayList<*>)[0] as s70.y_2).d()
            19 -> {
                val toggle = target as o0.c_2
                // Passes the negation of the current N to O, so each invoke asks for the opposite
                // of the stored flag; this branch does not write N itself.
                toggle.O.invoke(!toggle.N)
                Unit
            }
            20 -> {
                val descriptor = target as pa0.h_2
                y0_2.g(descriptor, descriptor.k)
            }
            21 -> {
                val view = target as MediaPlayerRecyclerView
                val player = view.j
                player.e()
                player.c()
            }
            22 -> target as h3.h_2
            23 -> x1_2(target as p1_2, 0.0f)
            24 -> (target as w0_2).d()
            25 -> w3.j_2((target as w3.k_2).c())
            26 -> {
                val holder = target as s3.b_2
                // 9205357640488583168L is two NaN floats packed into one long.
                if (((holder.d as a3_2<*>).value as d2.d_2).a != 9205357640488583168L) {
                    val state = holder.d
                    if (!d2.d_2.e(((state as a3_2<*>).value as d2.d_2).a)) {
                        val packedSize = (state.value as d2.d_2).a
                        return holder.b.b(packedSize)
                    }
                }
                null
            }
            27 -> ((target as sa.k_2).o as a3_2<*>).value as bb.i_2
            28 -> {
                // Reads the bounds first, then the EXIF orientation, then decodes the sampled bitmap.
                val options = BitmapFactory.Options()
                val decoder = target as ta.e_2
                val source = decoder.a
                // After every pass safeSource.h is checked and anything stored there is thrown, so
                // a failed read surfaces as that exception and not as a decode result.
                val safeSource = ta.b_2(source.n())
                // buffered.m() feeds the bounds pass and the EXIF pass; only the final decode
                // reads buffered itself and closes it.
                val buffered = wg0.b_2.d(safeSource)
                // With inJustDecodeBounds set, BitmapFactory fills outWidth, outHeight,
                // outMimeType and outConfig without allocating pixels.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeStream(wg0.h_2(buffered.m(), 1), null, options)
                val boundsError = safeSource.h
                if (boundsError != null) {
                    throw boundsError
                }
                options.inJustDecodeBounds = false
                val mimeType = options.outMimeType
                // RESPECT_PERFORMANCE reads EXIF only for MIME types held in ta.n.a; a null MIME
                // type from the bounds pass means no EXIF read.
                val readExif = when (decoder.d.name) {
                    "RESPECT_PERFORMANCE" -> mimeType != null && ta.n.a.contains(mimeType)
                    "IGNORE" -> false
                    "RESPECT_ALL" -> true
                    else -> throw NoWhenBranchMatchedException()
                }
                val exif = if (readExif) {
                    val exifInterface = c6.g_2(ta.j_2(wg0.h_2(buffered.m(), 1)))
                    val orientation = exifInterface.c()
                    // Orientations 2, 4, 5 and 7 are the mirrored ones; combined with the degrees
                    // below, 4 becomes a flip plus 180, 5 a flip plus 270 and 7 a flip plus 90.
                    val flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                    val degrees = when (exifInterface.c()) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    ta.i_2(flipped, degrees)
                } else {
                    ta.i_2.c
                }
                val exifError = safeSource.h
                if (exifError != null) {
                    throw exifError
                }
                options.inMutable = false
                val requestOptions = decoder.b
                val colorSpace = requestOptions.c
                if (colorSpace != null) {
                    options.inPreferredColorSpace = colorSpace
                }
                options.inPremultiplied = requestOptions.h
                val rotation = exif.b
                var config = requestOptions.b
                val isFlipped = exif.a
                // A flip or rotation replaces a null or HARDWARE config with ARGB_8888, because
                // the transform step later creates a new bitmap in the decoded config and draws
                // into it through a Canvas.
                if ((isFlipped || rotation > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                    config = Bitmap.Config.ARGB_8888
                }
                // When requestOptions.g is set, ARGB_8888 JPEG output, which carries no alpha,
                // drops to RGB_565 at two bytes per pixel instead of four.
                if (requestOptions.g && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }
                val outConfig = options.outConfig
                val halfFloatConfig = Bitmap.Config.RGBA_F16
                // An RGBA_F16 source keeps RGBA_F16 unless HARDWARE was chosen, so wide-range
                // pixel data is not narrowed to the chosen config.
                options.inPreferredConfig =
                    if (outConfig == halfFloatConfig && config != Bitmap.Config.HARDWARE) halfFloatConfig else config
                val metadata = source.m()
                val context = requestOptions.a
                val size = requestOptions.d
                // For a ta.q_2 source with size cb.g_2.c there is no sampling; BitmapFactory
                // scales by the ratio of the display's densityDpi to metadata.a.
                if (metadata is ta.q_2 && size == cb.g_2.c) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.a
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else {
                    val outWidth = options.outWidth
                    val outHeight = options.outHeight
                    if (outWidth > 0 && outHeight > 0) {
                        // At 90 or 270 degrees width and height swap, so the target is matched
                        // against the image as it will look after rotation.
                        val srcWidth = if (rotation != 90 && rotation != 270) outWidth else outHeight
                        val srcHeight = if (rotation != 90 && rotation != 270) outHeight else outWidth
                        val scale = requestOptions.e
                        val dstWidth = if (size == cb.g_2.c) srcWidth else eb.f_2.d(size.a, scale)
                        val dstHeight = if (size == cb.g_2.c) srcHeight else eb.f_2.d(size.b, scale)
                        // highestOneBit rounds each ratio down to a power of two. Example: source
                        // 4000x3000 and target 1000x1000 give ratios 4 and 2 (3 rounds down); FILL
                        // takes 2, FIT takes 4.
                        val widthRatio = Integer.highestOneBit(srcWidth / dstWidth)
                        val heightRatio = Integer.highestOneBit(srcHeight / dstHeight)
                        var sampleSize = when (scale) {
                            cb.f_2.FILL -> Math.min(widthRatio, heightRatio)
                            cb.f_2.FIT -> Math.max(widthRatio, heightRatio)
                        }
                        // A source smaller than the target gives a ratio of 0, so the sample size
                        // is raised to 1.
                        if (sampleSize < 1) {
                            sampleSize = 1
                        }
                        options.inSampleSize = sampleSize
                        val sample = sampleSize.toDouble()
                        // Scale still needed after sampling. Continuing the FILL example, sample 2
                        // leaves 2000x1500, so the scales are 0.5 and about 0.667, and FILL keeps
                        // the larger, 0.667.
                        val widthScale = dstWidth / (srcWidth / sample)
                        val heightScale = dstHeight / (srcHeight / sample)
                        var scaleFactor = when (scale) {
                            cb.f_2.FILL -> Math.max(widthScale, heightScale)
                            cb.f_2.FIT -> Math.min(widthScale, heightScale)
                        }
                        // With requestOptions.f set, the image is never enlarged past its sampled
                        // size.
                        if (requestOptions.f && scaleFactor > 1.0) {
                            scaleFactor = 1.0
                        }
                        val unscaled = scaleFactor == 1.0
                        options.inScaled = !unscaled
                        if (!unscaled) {
                            // The factor travels as the ratio inTargetDensity/inDensity with
                            // Int.MAX_VALUE on one side, which keeps rounding error tiny; for
                            // 0.667 inDensity is Int.MAX_VALUE and inTargetDensity about two
                            // thirds of it.
                            if (scaleFactor > 1.0) {
                                options.inDensity = (Int.MAX_VALUE / scaleFactor).roundToInt()
                                options.inTargetDensity = Int.MAX_VALUE
                            } else {
                                options.inDensity = Int.MAX_VALUE
                                options.inTargetDensity = (Int.MAX_VALUE * scaleFactor).roundToInt()
                            }
                        }
                    } else {
                        // Unknown bounds (zero or negative size) decode at full size with no
                        // scaling.
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                }
                // use closes buffered after the final decode, whether it returns or throws.
                var bitmap = buffered.use {
                    BitmapFactory.decodeStream(wg0.h_2(it, 1), null, options)
                }
                val decodeError = safeSource.h
                if (decodeError != null) {
                    throw decodeError
                }
                if (bitmap == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                // Setting the display's densityDpi means the BitmapDrawable made below sizes the
                // bitmap without any further density scaling.
                bitmap.density = context.resources.displayMetrics.densityDpi
                if (isFlipped || rotation > 0) {
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    // Flip about the centre first, then rotate about it; postScale and postRotate
                    // take effect in call order.
                    if (isFlipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotation > 0) {
                        matrix.postRotate(rotation.toFloat(), centerX, centerY)
                    }
                    val bounds = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    // mapRect gives the transformed bounds, and the translation moves their
                    // top-left back to the origin. Example: 400x300 rotated 90 about (200,150)
                    // maps to left 50 and top -50, so it is shifted by (-50, 50) into the new
                    // 300x400 bitmap.
                    matrix.mapRect(bounds)
                    val left = bounds.left
                    if (left != 0.0f || bounds.top != 0.0f) {
                        matrix.postTranslate(-left, -bounds.top)
                    }
                    // Width and height swap only for quarter turns; 180 degrees and plain flips
                    // keep the size.
                    val transformed = if (rotation != 90 && rotation != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(transformed).drawBitmap(bitmap, matrix, ta.l_2.a)
                    // The decoded bitmap is recycled once it has been drawn, so only transformed
                    // stays in use.
                    bitmap.recycle()
                    bitmap = transformed
                }
                val drawable = BitmapDrawable(context.resources, bitmap)
                // True when the result was subsampled or density-scaled during decode.
                val isSampled = options.inSampleSize > 1 || options.inScaled
                ta.g_2(drawable, isSampled)
            }
            else -> {
                // Every kind not matched above, including negative values, lands here; a null f
                // raises IllegalArgumentException before the callback is invoked.
                val action = target as u1.b_2
                val callback = action.b
                val value = action.f ?: throw IllegalArgumentException("Value should be initialized")
                callback.i(action, value)
            }
        }
    }
}
