/*
 * Handles a tap at a character offset in annotated legal text by opening a linked URL through
 * CommonsKt.acmoLaunchURL. Variant 0 looks only at annotations tagged "URL". Other variants take
 * the first annotation of any tag and open it only when its tag is "TOS" or "PP".
 */
package onboarding2

import android.content.Context
import com.quatano.sdk.acmo.helpers.CommonsKt
import app.dispatch7.AnnotatedText
import app.dispatch7.LinkEntry
import kotlin.jvm.internal.Lambda

class UrlLaunchLambda(
    private val legalLinks: AnnotatedText,
    private val context: Context,
    private val kind: Int
) : Lambda<Unit>(1), (Int) -> Unit {
    override fun invoke(p0: Int) {
        when (kind) {
            0 -> {
                // Querying the range p0..p0 finds annotations that cover the tapped offset. When
                // there are none, firstOrNull gives null and nothing is launched.
                val linkEntry = legalLinks.getStringAnnotations(p0, p0, "URL").firstOrNull() as LinkEntry?
                if (linkEntry != null) {
                    CommonsKt.acmoLaunchURL(context, linkEntry.item as String)
                }
            }
            else -> {
                val linkEntry = legalLinks.getAnnotations(p0, p0).firstOrNull() as LinkEntry?
                if (linkEntry != null) {
                    val type = linkEntry.tag
                    val url = linkEntry.item
                    // A tag other than TOS or PP falls through this when, so no action is taken.
                    when (type) {
                        "TOS" -> CommonsKt.acmoLaunchURL(context, url as String)
                        "PP" -> CommonsKt.acmoLaunchURL(context, url as String)
                    }
                }
            }
        }
    }
}
