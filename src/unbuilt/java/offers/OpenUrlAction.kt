/*
 * Refreshes privacy status through the Quatano instance on every call. Then, only for a non-blank
 * pending URL, it opens the URL with an ACTION_VIEW intent and tells the view model the event is
 * handled. A null or blank URL does nothing further.
 */
package offers

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.h1_2
import com.quatano.sdk.Quatano
import com.quatano.sdk.acmo.modules.premium_widgets.view_model.TopOffersViewModel

class OpenUrlAction(
    private val urlState: h1_2<String?>,
    private val context: Context,
    private val viewModel: TopOffersViewModel,
) {
    suspend operator fun invoke() {
        Quatano.getInstance().initializePrivacyStatus()
        // Opens a pending URL in an outside app, then marks the event as handled.
        urlState.value?.let { url ->
            if (!url.isBlank()) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                    // The new-task flag lets startActivity work when the context is not an
                    // Activity.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                // If no app can handle the URL, startActivity throws, and the event is not marked
                // handled.
                context.startActivity(intent)
                viewModel.onUrlEventHandled()
            }
        }
    }
}
