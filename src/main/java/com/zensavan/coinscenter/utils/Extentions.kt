/*
 * Independent helpers that the coins centre screens call: debug logging, context unwrapping,
 * lifecycle-aware flow collection, colour and date parsing, layout size checks, drawing modifiers,
 * bitmap builders, sharing and invite links, and cancelling reminder alarms. None keeps state
 * between calls. The @Composable ones read CompositionLocals and work only inside composition; the
 * rest take a Context where they need the platform.
 */
package com.zensavan.coinscenter.utils

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color as AndroidColor
import android.graphics.Paint
import android.net.Uri
import android.util.Log
import android.util.Patterns
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint as ComposePaint
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle as lifecycleCollect
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.zensavan.coinscenter.R
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Ranges
import com.zensavan.coinscenter.ui.components.LocalBoundsRegistry
import com.zensavan.coinscenter.ui.components.TooltipModel
import com.zensavan.common.utils.NumeroPrefsManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.Flow

private const val TAG = "CoinsCenter"

fun log(message: String?) {
    Log.d(TAG, message ?: "null")
}

/**
 * A null receiver logs the text null, since Kotlin's toString on null returns it.
 */
fun Any?.log() = log(this.toString())

/**
 * Follows baseContext links until an Activity appears; a chain that ends in a plain Context gives
 * null.
 */
fun Context.getActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.getActivity()
    else -> null
}

/**
 * Wraps the lifecycle library's collector under the same name, and the import alias keeps this
 * call from recursing into itself. Collection pauses while the lifecycle is below STARTED.
 */
@Composable
fun <T> Flow<T>.collectAsStateWithLifecycle(initial: T): State<T> = lifecycleCollect(initial)

/** "#RRGGBB" or "#AARRGGBB" as a colour; anything else is transparent. */
fun String.hexToColor(): Color = try {
    // Color.parseColor throws IllegalArgumentException for text it cannot read, and the catch
    // turns that into Transparent.
    Color(AndroidColor.parseColor(this))
} catch (e: IllegalArgumentException) {
    Color.Transparent
}

/**
 * The extension and this function would both compile to a static hexToColor(String), so the JVM
 * name keeps them apart for Java callers.
 */
@JvmName("hexStringToColor")
fun hexToColor(hex: String): Color = hex.hexToColor()

/** True when the "yyyy-MM-dd" date lies before today. */
fun isBeforeToday(date: String): Boolean {
    val day = try {
        SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date)
    } catch (e: Exception) {
        null
    } ?: return false
    // Today is cut to midnight, so a date equal to today is not before it and returns false; an
    // unparseable date also returns false.
    val today = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }
    return day.before(today.time)
}

/**
 * Formats in the device's default time zone, so the same instant can give a different day
 * elsewhere.
 */
fun formatDateFromMilliseconds(millis: Long): String =
    SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date(millis))

/**
 * With no items visible the last index is null and the total minus one is -1, so an empty list
 * reports false.
 */
fun LazyListState.isScrolledToTheEnd(): Boolean =
    layoutInfo.visibleItemsInfo.lastOrNull()?.index == layoutInfo.totalItemsCount - 1

@Composable
fun isSmallDevice(): Boolean = LocalConfiguration.current.screenHeightDp < 700

@Composable
fun isTablet(): Boolean = LocalConfiguration.current.smallestScreenWidthDp >= 600

fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

/** Draws the content without colour, as expired offers show. */
fun Modifier.grayScale(): Modifier = drawWithContent {
    // Saturation 0 maps every colour to its grey.
    val paint = ComposePaint().apply {
        colorFilter = ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) })
    }
    drawIntoCanvas { canvas ->
        canvas.saveLayer(androidx.compose.ui.geometry.Rect(0f, 0f, size.width, size.height), paint)
        drawContent()
        canvas.restore()
    }
}

/** Registers the element's bounds as a step of the coins centre tour. */
fun Modifier.tooltipAnchor(model: () -> TooltipModel): Modifier = composed {
    val registry = LocalBoundsRegistry.current
    // composed lets each element read the registry. With no registry provided nothing is recorded,
    // and the bounds are sent again on every new position.
    onGloballyPositioned { registry?.updateBounds(model(), it.boundsInRoot()) }
}

/** A flag drawn from the phone number's country calling code. */
fun String.getCountryFlagFromPhoneNumber(): ImageBitmap {
    val bitmap = Bitmap.createBitmap(34, 34, Bitmap.Config.ARGB_8888)
    // The hue comes from up to the first three digits, taken mod 360. For example, digits 442 give
    // hue 82, and no digits give hue 0. The result is a 34-pixel coloured circle.
    val paint = Paint().apply { color = AndroidColor.HSVToColor(floatArrayOf((filter { it.isDigit() }.take(3).toIntOrNull() ?: 0) % 360f, 0.6f, 0.9f)) }
    Canvas(bitmap).drawCircle(17f, 17f, 17f, paint)
    return bitmap.asImageBitmap()
}

/** The link as a QR code. */
fun String.encodeAsBitmap(size: Int = 512): Bitmap {
    // Each matrix module becomes one black or white pixel of a square of the given size.
    val matrix = QRCodeWriter().encode(this, BarcodeFormat.QR_CODE, size, size)
    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565)
    for (x in 0 until size) for (y in 0 until size) {
        bitmap.setPixel(x, y, if (matrix[x, y]) AndroidColor.BLACK else AndroidColor.WHITE)
    }
    return bitmap
}

fun shareLink(context: Context, link: String) {
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
    context.startActivity(Intent.createChooser(intent, context.getString(R.string.cc_share_link_platform)))
}

/** Builds the user's invitation link and hands the short link to [onLink]. */
fun createDynamicLink(type: Type, onLink: (ShortDynamicLink) -> Unit) {
    // the user's own code, as the older invite (promo-) and the referral screen (ref-) make it
    val code = (if (type == Type.Promo) "promo-" else "ref-") + NumeroPrefsManager.getInstance().clientID
    // Only success is handled: if the short link cannot be built, onLink is never called.
    FirebaseDynamicLinks.getInstance().createDynamicLink()
        .setLink(Uri.parse("https://www.app.example/invite?type=${type.name}&code=$code"))
        .setDomainUriPrefix("https://www.app.example/link")
        .buildShortDynamicLink()
        .addOnSuccessListener { onLink(it) }
}

fun openGameZop(gameId: String, context: Context) {
    // The client ID goes in the sub query parameter.
    val url = "https://your-property-id.play.gamezop.com/$gameId?sub=" + NumeroPrefsManager.getInstance().clientID
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

/** One line per video range, e.g. "1-5 videos = 10 coins". */
fun rangeText(context: Context, list: List<Ranges?>?): String = list.orEmpty().filterNotNull().joinToString("\n") {
    "${it.rangeTxt ?: "${it.rangeMin ?: 0}-${it.rangeMax ?: 0}"} = ${it.giftAmount ?: 0} ${it.giftType ?: context.getString(R.string.cc_coins)}"
}

/**
 * Cancels the coins centre's daily reminders when the session ends: the alarms DailyReminder
 * schedules for its receiver, one per tag (one-time coins centre, coins centre, wheel, check-in).
 */
fun Context.removeReminders() {
    // AlarmManager.cancel removes alarms whose intent matches, so each PendingIntent is rebuilt
    // with the same receiver class and with the tag as its request code.
    val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
    for (tag in intArrayOf(4232, 2232, 1231, 3323)) {
        val intent = Intent().setClassName(this, "numero.coins.reminder.DailyReminderReceiver")
        alarmManager.cancel(PendingIntent.getBroadcast(this, tag, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
    }
}
