/*
 * Builds Coil cache keys for Uri sources: android.resource URIs get the current uiMode night bits
 * appended, so day and night variants key apart, while other URIs key on their string form.
 */
package uricache

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.key.Keyer
import coil.request.Options

class UriCacheKeyGenerator : Keyer<Any> {

  override fun key(source: Any, config: Options): String {
    val uri = source as Uri
    return if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
      val orientationFlag =
        config.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
      "$uri-$orientationFlag"
    } else {
      uri.toString()
    }
  }
}
