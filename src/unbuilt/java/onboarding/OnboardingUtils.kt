/*
 * Collects stateless helpers of four kinds. Claim parsers read fields from a decoded JSON map
 * through ClaimReader, turn epoch seconds into Date, and report bad input as ParseException.
 * Compose functions build the consent screen: localized title and explanation, link spans whose
 * clicks go to LinkTextClick, and an accept button. Blocking Task waits refuse the main thread.
 * Div helpers resolve a container's children: explicit items are wrapped with the current
 * resolver, while an item builder evaluates its data array, builds a per-row resolver, picks the
 * first matching prototype and copies it under a new id.
 */
package onboarding

import actions.ClickAction
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import awaiting.Waiter
import functions.DispatchFunction
import builders.ItemCallbacks
import checks.Checks
import colors.parseColorToLong
import com.facebook.appevents.g_2
import com.google.android.gms.tasks.Task
import com.quatano.sdk.Quatano
import com.yandex.div.core.view2.divs.widgets.DivCustomWrapper
import controllers.VariableController
import divs.ContainerData
import divs.ContainerDiv
import divs.CustomData
import divs.CustomDiv
import divs.DefaultAdapter
import divs.GalleryData
import divs.GalleryDiv
import divs.GifImageDiv
import divs.ImageDiv
import divs.IndicatorDiv
import divs.InputDiv
import divs.ItemBuilder
import divs.PagerData
import divs.PagerDiv
import divs.PagerItemsData
import divs.PagerItemsDiv
import divs.SelectDiv
import divs.SeparatorDiv
import divs.SliderDiv
import divs.StateDiv
import divs.TabsData
import divs.TabsDiv
import divs.TextDiv
import divs.VideoDiv
import evaluators.Evaluator
import expressions.LocaleInfo
import app.dispatch7.TextStyles
import fonts.ValueMap
import holders.EvaluatorHolder
import java.io.ByteArrayInputStream
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.text.ParseException
import java.util.ArrayList
import java.util.Date
import java.util.LinkedList
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import jose.Algorithm
import jsonutils.ClaimReader
import jwk.KeyType
import jwk.KeyUse
import jwk.ReasonCode
import jwk.RevokedInfo
import kotlin.math.roundToInt
import listutils.ListHelper
import app.localization.LocalizationService
import org.json.JSONArray
import org.json.JSONObject
import org.linphone.R
import parsing.ParsingException
import parsing.ParsingExceptionReason
import resolvers.RuntimeResolver
import sources.VariableSource
import taskresults.TaskResults
import theme.ThemeValues
import unnamed.ThemeColors
import app.core4.ValueHolder
import variables.IntegerVariable
import variables.JsonVariable
import views.ChildViews

object OnboardingUtils {
    /**
     * A missing key and a key mapped to null both give null. Otherwise the value is read as whole
     * seconds and scaled to milliseconds: 60 becomes Date(60000). A ParseException from
     * ClaimReader passes on to the caller.
     */
    @JvmStatic
    @Throws(ParseException::class)
    fun parseExpiration(map: Map<String?, *>): Date? {
        if (map["exp"] == null) {
            return null
        }
        val seconds = ClaimReader.readLong("exp", map)
        return Date(seconds * 1000)
    }

    /**
     * Uses the same null-or-seconds conversion as parseExpiration. The presence check and the read
     * use one key, so they always agree on which claim is converted.
     */
    @JvmStatic
    @Throws(ParseException::class)
    fun parseEpochDateA(map: Map<String?, *>): Date? {
        if (map[""] == null) {
            return null
        }
        val seconds = ClaimReader.readLong("", map)
        return Date(seconds * 1000)
    }

    /**
     * Reads a nested "revoked" object. Inside it, "revoked_at" is required seconds and "reason" is
     * an optional code.
     */
    @JvmStatic
    @Throws(ParseException::class)
    fun parseRevokedInfo(map: Map<String?, Any?>): RevokedInfo? {
        if (map["revoked"] == null) {
            // Undefined claim
            return null
        }

        // Only runs once the claim is known to be present, so a null here can only come from
        // ClaimReader itself.
        val revokedInfo = ClaimReader.readMap("revoked", map)

        // Read without a presence check. A missing timestamp is left to ClaimReader.readLong to
        // report.
        val seconds = ClaimReader.readLong("revoked_at", revokedInfo)
        val revokedAt = Date(seconds * 1000)

        val reasonVal = revokedInfo["reason"]
        // An absent or null reason gives a RevokedInfo with a null reason rather than an error.
        val reason: ReasonCode? = if(reasonVal == null) {
            null
        } else {
            val reasonStr = ClaimReader.readValue(revokedInfo, "reason", String::class.java)
            // Each constant sits on the left of ==, so the comparison is null-tolerant. A string
            // matching no constant, such as "custom", becomes a new ReasonCode holding that text.
            when {
                ReasonCode.UNSPECIFIED.value == reasonStr -> ReasonCode.UNSPECIFIED
                ReasonCode.KEY_COMPROMISE.value == reasonStr -> ReasonCode.KEY_COMPROMISE
                ReasonCode.SUPERSEDED.value == reasonStr -> ReasonCode.SUPERSEDED
                else -> ReasonCode(reasonStr)
            }
        }

        return RevokedInfo(revokedAt, reason)
    }

    /**
     * Converts KeyType.parse's IllegalArgumentException into ParseException, so callers of the
     * claim parsers handle a single checked exception type.
     */
    @JvmStatic
    @Throws(ParseException::class)
    fun parseKeyType(map: Map<String?, *>): KeyType {
        return try {
            KeyType.parse(ClaimReader.readString("", map))
        } catch (e: IllegalArgumentException) {
            // Error offset 0 is used because the failure refers to a whole value, not a position
            // inside a string.
            throw ParseException(e.message, 0)
        }
    }

    /**
     * Returns null when the claim is absent. The two known uses map to their shared constants. Any
     * other non-blank string, for example "custom", becomes a new KeyUse.
     */
    @JvmStatic
    @Throws(ParseException::class)
    fun parseKeyUse(map: Map<String?, *>): KeyUse? {
        val use = ClaimReader.readString("use", map) ?: return null
        return when {
            use == KeyUse.SIGNATURE.value -> KeyUse.SIGNATURE
            use == KeyUse.ENCRYPTION.value -> KeyUse.ENCRYPTION
            // trim { it <= ' ' } strips spaces and control characters from both ends. So a value
            // made only of spaces or tabs is rejected, not kept as an empty custom use.
            use.trim { it <= ' ' }.isEmpty() -> throw ParseException("JWK use value must not be empty or blank", 0)
            else -> KeyUse(use)
        }
    }

    /**
     * Uses the same null-or-seconds conversion as parseEpochDateA.
     */
    @JvmStatic
    @Throws(ParseException::class)
    fun parseEpochDateB(map: Map<String?, *>): Date? {
        if (map[""] == null) {
            return null
        }
        val seconds = ClaimReader.readLong("", map)
        return Date(seconds * 1000)
    }

    /**
     * A null or zero-length array returns null before any factory is created. Otherwise exactly
     * one certificate is decoded from the bytes.
     */
    @JvmStatic
    @Throws(CertificateException::class)
    fun parseX509Certificate(encodedCert: ByteArray?): X509Certificate? {
        if (encodedCert == null || encodedCert.isEmpty()) return null
        // CertificateFactory.getInstance throws CertificateException when no installed provider
        // supports the requested type.
        val certFactory = CertificateFactory.getInstance("")
        val cert =
            certFactory.generateCertificate(ByteArrayInputStream(encodedCert))
        // The factory may produce another Certificate subtype. That case is reported with its type
        // name instead of returning a wrongly typed object.
        if (cert !is X509Certificate) {
            throw CertificateException("Not a X.509 certificate: " + cert.type)
        }
        return cert
    }

    /**
     * Reads a list claim and casts it, unchecked, to List<String>?. ListHelper.compact turns it
     * into a LinkedList.
     */
    @JvmStatic
    @Throws(ParseException::class)
    fun parseCertificateList(jsonItem: Map<String?, Any?>): LinkedList<*>? {
        val list: LinkedList<*>? = ListHelper.compact(
            ClaimReader.readValue(
                jsonItem,
                "",
                List::class.java
            ) as List<String>?
        )
        // An empty list is reported as null, so callers test only for null to mean "no
        // certificates".
        return if (list != null && list.isEmpty()) {
            null
        } else list
    }

    /**
     * Uses float arithmetic, and toInt truncates toward zero: total 37 at 50 percent gives 18.5f,
     * then 18.
     */
    @JvmStatic
    fun percentOf(total: Int, percent: Int): Int {
        return (total * percent / 100.0f).toInt()
    }

    /**
     * getFontMetricsInt(null) returns the font's own line spacing in pixels. Only the difference
     * is added as extra spacing, with multiplier 1. For a default of 19 and a target of 24, 5 px
     * are added; a target below the default gives negative spacing, which tightens the lines.
     */
    @JvmStatic
    fun applyLineHeight(view: TextView, lineHeight: Int) {
        Checks.checkNonNegative(lineHeight)
        val defaultHeight = view.paint.getFontMetricsInt(null)
        // When the target already equals the font's spacing, setLineSpacing is not called at all.
        if (lineHeight != defaultHeight) {
            view.setLineSpacing((lineHeight - defaultHeight).toFloat(), 1f)
        }
    }

    /**
     * Keeps the input order and gives every item the same resolver. The ArrayList is pre-sized to
     * the input length.
     */
    @JvmStatic
    fun List<DefaultAdapter>.resolveList(localeData: LocaleInfo): ArrayList<DispatchFunction> =
        mapTo(ArrayList(size)) { item -> item.wrapForResolve(localeData) }

    /**
     * Only pairs the div with the resolver in a DispatchFunction. Nothing is evaluated here.
     */
    @JvmStatic
    fun DefaultAdapter.wrapForResolve(localeData: LocaleInfo): DispatchFunction {
        return DispatchFunction(this, localeData)
    }

    /**
     * Calls Throwable.addSuppressed through reflection. Every Exception is swallowed, including
     * the NullPointerException that addSuppressed raises for a null argument, which reaches this
     * catch wrapped in InvocationTargetException. Errors still propagate.
     */
    @JvmStatic
    fun addSuppressedReflective(exception: Throwable, suppressed: Throwable?) {
        try {
            val suppressed_method = Throwable::class.java.getDeclaredMethod(
                "addSuppressed",
                Throwable::class.java
            )
            suppressed_method.invoke(exception, suppressed)
        } catch (t: Exception) {
        }
    }

    /**
     * Wraps the permission card in a white Scaffold. All callbacks and the dialog flag pass
     * unchanged to PermissionCardContent.
     */
    @Composable
    @JvmStatic
    fun QuatanoScreen(
        onAccept: (() -> Unit)? = null,
        onDecline: (() -> Unit)? = null,
        showDialog: Boolean? = false,
    ) {
        val colors = ThemeValues.get()
        // The safe cast yields null when the composition's context is not a ComponentActivity.
        // PermissionCardContent receives that null as it is.
        val activity = LocalContext.current as? ComponentActivity
        val localizationService = LocalizationService.getInstance()
        val context = LocalContext.current

        Scaffold(
            containerColor = Color.White
        ) {
            PermissionCardContent(
                colors = colors,
                localizationService = localizationService,
                showDialog = showDialog,
                onAccept = onAccept,
                onDecline = onDecline,
                activity = activity,
            )
        }
    }

    /**
     * Stacks the localized title, a banner image and the localized subtitle in a padded column.
     * Both text widths are fractions of the window width.
     */
    @Composable
    @JvmStatic
    fun IntroTitleSection(displayText: LocalizationService) {
        val fontProvider = TextStyles()
        val lexendFamily = g_2.a(
            ValueMap(
                "Lexend",
                fontProvider,
                FontWeight.Normal
            ),
            ValueMap(
                "Lexend",
                fontProvider,
                FontWeight.p
            ),
            ValueMap(
                "Lexend",
                fontProvider,
                FontWeight.r
            )
        )
        // containerSize is in pixels. The next line converts it to dp, so the width fractions
        // below scale with the screen.
        val containerWidth = LocalWindowInfo.current.containerSize.width
        // For example, 1080 px at density 2.625 gives 411.4 dp. The title is then about 205.7 dp
        // wide and the subtitle about 246.9 dp.
        val screenWidth = LocalDensity.current.run { containerWidth.toDp() }.value
        Column(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
            horizontalAlignment = Alignment.p
        ) {
            Text(
                text = displayText.translate("data.initialization.intro.title", null),
                modifier = Modifier.width((0.5 * screenWidth).dp),
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.p,
                    fontFamily = lexendFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 22.sp
                )
            )
            Spacer(modifier = Modifier.height(25.dp))
            Image(
                painter = painterResource(id = R.drawable.privacy_banner), contentDescription = "Privacy Banner",
                modifier = Modifier
                    .height(160.dp)
                    .fillMaxWidth()
                    .wrapContentSize(Alignment.g)
            )
            Spacer(modifier = Modifier.height(18.dp))
            // The explicit textAlign and lineHeight arguments take precedence over the same fields
            // in style, so this subtitle is laid out at 22.4.sp line height.
            Text(
                text = displayText.translate("data.initialization.intro.subtitle", null),
                modifier = Modifier.width((screenWidth * 0.6).dp),
                textAlign = TextAlign.Center,
                lineHeight = 22.4.sp,
                style = MaterialTheme.typography.k.copy(
                    color = Color.Black,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = lexendFamily,
                    textAlign = TextAlign.Center
                )
            )
        }
    }

    /**
     * Full-width row holding one button at its aligned edge. Tapping it finishes the host
     * activity.
     */
    @Composable
    @JvmStatic
    fun ActivityButtonBar() {
        val context = LocalContext.current
        val activity = context as? ComponentActivity
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 20.dp),
        ) {
            // If the context is not a ComponentActivity, the safe call leaves the click with no
            // effect.
            IconButton(onClick = { activity?.finish() }, modifier = Modifier.align(Alignment.d)) { }
        }
    }

    /**
     * Draws the localized legal explanation. The whole text gets a base style, then each match of
     * the link pattern gets a URL annotation and the accent color.
     */
    @Composable
    @JvmStatic
    fun LegalExplanation(displayText: LocalizationService) {
        val context = LocalContext.current
        val fontProvider = TextStyles()
        val lexendFamily = g_2.a(
            ValueMap(
                "Open Sans",
                fontProvider,
                FontWeight.Normal
            ),
            ValueMap(
                "Open Sans",
                fontProvider,
                FontWeight.p
            ),
            ValueMap(
                "Open Sans",
                fontProvider,
                FontWeight.r
            )
        )
        val explanationStr = displayText.translate("data.initialization.legal.explanation", null)

        val annotatedLinkString = buildAnnotatedString {
            // The base span covers the entire string, in black at alpha 0x9B and 14.sp. The link
            // spans added later are layered over it.
            withStyle(
                style = SpanStyle(
                    color = Color(0x9B000000),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.o,
                    fontFamily = lexendFamily
                )
            ) {
                append(explanationStr)
            }

            Regex("")
                .findAll(explanationStr)
                .forEach { matchResult ->
                    val start = matchResult.range.first
                    // range.last is inclusive while annotation ends are exclusive, hence the +1. A
                    // match over 10..24 is annotated from 10 to 25.
                    val end = matchResult.range.last + 1
                    val url = matchResult.value
                    addUrlAnnotation(
                        UrlAnnotation(url),
                        start,
                        end
                    )
                    // Uses the SDK's main color when one is set, and the theme primary color
                    // otherwise. The same fallback is used by TermsLinkText and AcceptSection.
                    addStyle(SpanStyle(
                        color = Quatano.Companion.a().mainColor?.parseColorToLong() ?: Color(ThemeColors.primary),
                    ), start, end)
                }
        }

        // The tapped character offset is ignored. LinkTextClick receives the whole annotated
        // string and the context.
        ClickableText(
            annotatedLinkString,
            onClick = {
                LinkTextClick(annotatedLinkString, context)
            },
        )
    }

    @Composable
    @JvmStatic
    fun TermsLinkText(displayText: LocalizationService) {
        val context = LocalContext.current
        val fontProvider = TextStyles()
        val lexendFamily = g_2.a(
            ValueMap(
                "Inter",
                fontProvider,
                FontWeight.Normal
            ),
            ValueMap(
                "Inter",
                fontProvider,
                FontWeight.p
            ),
            ValueMap(
                "Inter",
                fontProvider,
                FontWeight.r
            )
        )
        val explanationStr = displayText.translate("data.initialization.intro.label.iHaveRead", null)

        val annotatedLinkString = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    fontFamily = lexendFamily
                )
            ) {
                val termsRegex = Regex("")
                val privacyRegex = Regex("")
                // Matches of both patterns, processed in text order
                val toLink = sequenceOf(termsRegex.findAll(explanationStr), privacyRegex.findAll(explanationStr))
                    .flatten()
                    .sortedBy { it.range.first }
                // lastEnd is the exclusive end of the previous match. Matches must not overlap,
                // since a match starting before lastEnd would make substring throw.
                var lastEnd: Int = 0
                // Example: for a 30-character string with one match over 5..14 whose group 1 is
                // "Terms", the output is characters 0–4, then the annotated "Terms", then
                // characters 15–29.
                toLink.forEach { matchResult ->
                    append(explanationStr.substring(lastEnd, matchResult.range.first))

                    val outerTag = matchResult.value
                    // The tag selects which of two fixed URLs is attached. LinkTextClick can read
                    // it later as the annotation tag.
                    val tag = if(outerTag.endsWith("")) ""
                    else "PP"
                    val url = when(tag) {
                        "" -> "https://quatano.com/tyrsdk-terms-of-service/"
                        else -> "https://quatano.com/tyrsdk-privacy-policy/"
                    }
                    // Requires each pattern to have at least one capture group. Without one,
                    // groupValues[1] throws IndexOutOfBoundsException.
                    val innerTag = matchResult.groupValues[1]

                    // The push/pop pair limits the annotation to the link text appended in
                    // between, so surrounding plain text stays unannotated.
                    pushStringAnnotation(tag = tag, annotation = url)
                    withStyle(
                        style = SpanStyle(
                            color = Quatano.Companion.a().mainColor?.parseColorToLong() ?: Color(ThemeColors.primary),
                        )
                    ) {
                        append(innerTag)
                    }
                    pop()
                    lastEnd = matchResult.range.last + 1
                }
                // Appends any text after the last match. With no matches, lastEnd stays 0 and the
                // whole string is copied here.
                if(lastEnd < explanationStr.length) append(explanationStr.substring(lastEnd))
            }
        }

        ClickableText(
            text = annotatedLinkString,
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp),
            style = MaterialTheme.typography.k.copy(
                textAlign = TextAlign.Center,
            ),
            onClick = {
                LinkTextClick(annotatedLinkString, context)
            },
        )
    }

    /**
     * Lays out, centered from top to bottom: the terms text, the accept button in the accent
     * color, and a secondary text button.
     */
    @Composable
    @JvmStatic
    fun AcceptSection(displayText: LocalizationService, acceptOnTap: () -> Unit, onSecondaryTap: ClickAction) {
        Column(
            modifier = Modifier
                .padding(top = 20.dp, bottom = 50.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.p
        ) {
            Box(
                modifier = Modifier
                    .padding(horizontal = 30.dp)
            ) {
                TermsLinkText(displayText)
            }
            // RoundedCornerShape with an Int argument is a percentage of the shorter side, so this
            // 35 dp tall button gets corners of about 2.8 dp.
            Button(
                onClick = acceptOnTap,
                modifier = Modifier
                    .width(160.dp)
                    .height(35.dp),
                shape = RoundedCornerShape(
                    8
                ),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Quatano.Companion.a().mainColor?.parseColorToLong() ?: Color(ThemeColors.primary),
                )
            ) {
                Text(
                    text = "",
                )
            }
            TextButton(onClick = onSecondaryTap) {
                Text(
                    text = "",
                )
            }
        }
    }

    /**
     * Blocks the calling thread until the task settles, then reads the outcome through
     * TaskResults.resultOf. It must run off the main thread, because Task listeners added without
     * an executor are delivered on the main thread and would never run while it is blocked.
     */
    @JvmStatic
    fun Task<*>.await(): Any?
    {
        // Calling this on the main thread fails at once with IllegalStateException instead of
        // hanging.
        check(Looper.myLooper() != Looper.getMainLooper()) { "await must not be called on the UI thread" }
        // An already completed task returns immediately, without registering any listeners.
        if (isComplete)
        {
            return TaskResults.resultOf(this)
        }
        val waiter = Waiter()
        // The waiter is registered for success, failure and cancellation, so the latch is released
        // whatever way the task ends.
        addOnSuccessListener(waiter).addOnFailureListener(waiter).addOnCanceledListener(waiter)

        waiter.latch.await()

        return TaskResults.resultOf(this)
    }

    /**
     * Works like await, but waits at most the given time. An already completed task skips the wait
     * entirely.
     */
    @JvmStatic
    @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
    fun Task<*>.awaitTimeout(amount: Long, unit: TimeUnit): Any?
    {
        check(Looper.myLooper() != Looper.getMainLooper()) { "await must not be called on the UI thread" }

        if (!isComplete)
        {
            val waiter = Waiter()
            addOnSuccessListener(waiter).addOnFailureListener(waiter).addOnCanceledListener(waiter)

            val reached = waiter.latch.await(amount, unit)

            // A false return from the latch means the time ran out before any listener fired. In
            // that case the task result is never read.
            if (!reached)
            {
                throw TimeoutException("Timed out waiting for Task")
            }
        }

        return TaskResults.resultOf(this)
    }

    /**
     * Evaluates the builder's data, which must be a JSONArray or the cast throws. Each row becomes
     * at most one item, so the list can be shorter than the array: with 3 rows where the second is
     * a plain string, 2 items come back.
     */
    @JvmStatic
    fun ItemBuilder.buildItemList(localeData: LocaleInfo): ArrayList<DispatchFunction> {
        val rows = (data.evaluate(localeData) as JSONArray)
        val length = rows.length()
        val items = ArrayList<DispatchFunction>(length)

        for(index in 0 until length)
        {
            val row = rows.get(index)

            // Null means the row was rejected and already logged by resolveItemContext, so no item
            // is made for it.
            val itemContext: LocaleInfo? = resolveItemContext(row, index, localeData)

            var item: DispatchFunction? = null
            if (itemContext != null) {
                // Prototypes are tried in list order and the first whose selector evaluates to
                // true wins. A row that matches none is dropped.
                val prototype = prototypes.firstOrNull { entry -> entry.selector.evaluate(itemContext) as Boolean }
                if (prototype != null) {
                    // Without an id expression, the prototype is copied with a null id. Each
                    // selected prototype is rebuilt, so rows never share one div instance.
                    val id = prototype.id?.evaluate(itemContext) as String?
                    item = prototype.div.rebuildWithId(id).wrapForResolve(itemContext)
                }
            }

            if (item != null) {
                items.add(item)
            }
        }

        return items
    }

    /**
     * Explicit items take precedence when both sources are set. With neither, the result is an
     * empty list.
     */
    @JvmStatic
    fun ContainerData.resolveContainerItems(localeData: LocaleInfo): List<Any?> =
        when {
            items != null -> items!!.resolveList(localeData)
            itemBuilder != null ->  itemBuilder!!.buildItemList(localeData)
            else -> emptyList()
        }

    /**
     * Applies the same items-first precedence to pager data.
     */
    @JvmStatic
    fun PagerData.resolvePagerItems(localeData: LocaleInfo): List<Any?> =
        when {
            items != null -> items!!.resolveList(localeData)
            itemBuilder != null -> itemBuilder!!.buildItemList(localeData)
            else        -> emptyList()
        }

    /**
     * Applies the same items-first precedence to gallery data.
     */
    @JvmStatic
    fun GalleryData.resolveGalleryItems(localeData: LocaleInfo): List<Any?> =
        when {
            items != null -> items!!.resolveList(localeData)
            itemBuilder != null -> itemBuilder!!.buildItemList(localeData)
            else -> emptyList()
        }

    /**
     * Returns null for a null handler. Otherwise it creates a dynamic proxy implementing only the
     * given type, which must be an interface visible from this object's class loader, or
     * newProxyInstance throws IllegalArgumentException.
     */
    @JvmStatic
    fun <T> createProxy(type: Class<T>, handler: InvocationHandler?): T? {
        if (handler == null) {
            return null
        }
        return type.cast(
            Proxy.newProxyInstance(
                OnboardingUtils::class.java.classLoader,
                arrayOf<Class<*>>(type),
                handler
            )
        )
    }

    /**
     * Copies the div with the given id; nested items keep their own ids.
     */
    @JvmStatic
    fun DefaultAdapter.rebuildWithId(id: String?): DefaultAdapter =
        when (this) {
            is ImageDiv -> ImageDiv(value.copy(id = id))
            is GifImageDiv -> GifImageDiv(value.copy(id = id))
            is TextDiv -> TextDiv(value.copy(id = id))
            is SeparatorDiv -> SeparatorDiv(value.copy(id = id))
            is ContainerDiv -> ContainerDiv(
                value.copy(
                    id = id,
                    items = value.items?.map { child -> child.rebuildWithOwnId() }
                )
            )
            is PagerItemsDiv -> PagerItemsDiv(
                value.copy(
                    id = id,
                    items = value.items?.map { child -> child.rebuildWithOwnId() }
                )
            )
            is PagerDiv -> PagerDiv(
                value.copy(
                    id = id,
                    items = value.items?.map { child -> child.rebuildWithOwnId() }
                )
            )
            is GalleryDiv -> GalleryDiv(
                value.copy(
                    id = id,
                    items = value.items?.map { child -> child.rebuildWithOwnId() }
                )
            )
            is TabsDiv -> TabsDiv(
                value.copy(
                    id = id,
                    items = value.items.map { tab -> tab.copy(div = tab.div.rebuildWithOwnId()) }
                )
            )
            is StateDiv -> StateDiv(
                value.copy(
                    divId = id,
                    id = id,
                    states = value.states.map { state -> state.copy(div = state.div?.rebuildWithOwnId()) }
                )
            )
            is CustomDiv -> CustomDiv(value.copy(id = id))
            is IndicatorDiv -> IndicatorDiv(value.copy(id = id))
            is SliderDiv -> SliderDiv(value.copy(id = id))
            is InputDiv -> InputDiv(value.copy(id = id))
            is SelectDiv -> SelectDiv(value.copy(id = id))
            is VideoDiv -> VideoDiv(value.copy(id = id))
        }

    /**
     * Calls rebuildWithId with the div's current id. For the container kinds this recurses into
     * each child, so a whole subtree is rebuilt while every nested id is kept.
     */
    @JvmStatic
    fun DefaultAdapter.rebuildWithOwnId(): DefaultAdapter = rebuildWithId(base().id)

    /**
     * Wraps any value, including null, in a ValueHolder with fixed remaining arguments.
     */
    @JvmStatic
    fun Any?.wrapValue(): ValueHolder = ValueHolder(this, null, false, 21)

    /**
     * roundToInt rounds ties toward positive infinity. At density 2.5, 3 dp becomes 7.5, then 8
     * px; at 2.625, 10 dp becomes 26.25, then 26 px.
     */
    @JvmStatic
    fun Int.dpToPx(context: Context): Int {
        val density = context.resources.displayMetrics.density
        return (this * density).roundToInt() // Round to nearest int
    }

    /**
     * getChildAt returns null for a missing index, which is turned into an exception. An empty
     * wrapper fails with "Index: 0, Size: 0".
     */
    @JvmStatic
    fun DivCustomWrapper.getWrappedChild(): View =
        getChildAt(0) ?: throw IndexOutOfBoundsException("Index: 0, Size: $childCount")

    /**
     * Wraps the group in ChildViews with the fixed second argument 0.
     */
    @JvmStatic
    fun ViewGroup.wrapViewGroup(): ChildViews = ChildViews(this, 0)

    /**
     * Creates a resolver for one item of the collection, exposing the item data and its index
     * as variables. Returns null when the item data is not a JSON object.
     */
    @JvmStatic
    fun ItemBuilder.resolveItemContext(
        element: Any,
        index: Int,
        localeInfo: LocaleInfo,
    ): LocaleInfo? {
        // When the resolver is not a RuntimeResolver, it is returned unchanged. The row is then
        // neither type-checked nor bound as a variable, and every row shares the outer resolver.
        val w = localeInfo as? RuntimeResolver ?: return localeInfo

        val errorCollector = w.errorCollector
        val row = element as? JSONObject
        // A row that is not a JSONObject is logged as TYPE_MISMATCH, with its index and class
        // name. Returning null makes buildItemList skip the row.
        if (row == null) {
            errorCollector.logError(
                ParsingException(
                    ParsingExceptionReason.TYPE_MISMATCH,
                    "Item builder data at " +
                            "$index position has wrong type: " +
                            element.javaClass.name,
                    null,
                    null,
                    null,
                    28
                )
            )
            return null
        }

        // The row is bound under the builder's data element name and its position under "index".
        // If dataElementName is itself "index", mapOf keeps the later entry, so the integer wins.
        val bindings = mapOf(
            dataElementName to JsonVariable(dataElementName, row),
            "index" to IntegerVariable("index", index),
        )

        val variableSource = VariableSource(bindings, ItemCallbacks.DEFAULT, ArrayList())
        // A fresh controller is built from the outer controller and this item's source, so each
        // row sees its own bindings.
        val variableController = VariableController(w.variableController, variableSource, false, 16)
        val evaluator = w.evaluatorHolder.evaluator
        // The new evaluator reuses the outer provider and handler but reads the per-item
        // controller. The error collector and callbacks are shared, so errors from every row reach
        // one collector.
        return RuntimeResolver(
            variableController,
            EvaluatorHolder(Evaluator(variableController, evaluator.provider, evaluator.handler), 25),
            errorCollector,
            w.callbacks,
        )
    }

    /**
     * Maps null items to an empty list, so callers can iterate without a null check.
     */
    @JvmStatic
    val CustomData.itemsOrEmpty: List<DefaultAdapter>
        get() = items ?: emptyList()

    @JvmStatic
    val PagerItemsData.itemsOrEmpty: List<DefaultAdapter>
        get() = items ?: emptyList()

    /**
     * Tests only the mode bits of a MeasureSpec. The size bits are ignored.
     */
    @JvmStatic
    fun Int.isExactMeasureSpec(): Boolean = View.MeasureSpec.getMode(this) == View.MeasureSpec.EXACTLY

    /**
     * A null items list yields an empty result rather than an error.
     */
    @JvmStatic
    fun PagerItemsData.resolveGridItems(localeData: LocaleInfo): ArrayList<DispatchFunction> =
        itemsOrEmpty.resolveList(localeData)

    /**
     * Wraps each tab's div with the same resolver, one entry per tab, in tab order.
     */
    @JvmStatic
    fun TabsData.resolveTabTitles(localeData: LocaleInfo): ArrayList<DispatchFunction> =
        items.mapTo(ArrayList(items.size)) { item -> item.div.wrapForResolve(localeData) }

    /**
     * Returns null when the name is absent. Otherwise it returns a new Algorithm carrying the name
     * exactly as read, with no lookup among known algorithms.
     */
    @Throws(ParseException::class)
    @JvmStatic
    fun <T> Map<String?, T?>.parseAlgorithm(): Algorithm? {
        val name = ClaimReader.readString("", this)
        return if (name == null) {
            Algorithm.NONE
            null
        } else {
            Algorithm(name)
        }
    }
}
