/*
 * Keys a Uri by its string form; android.resource Uris also append a value computed from a
 * resources configuration.
 */
package app.cache.key

import a0.m_2
import android.content.ContentResolver
import android.net.Uri

class UriCacheKeyer : CacheKeyer<Uri> {

  override fun cacheKey(data: Uri, options: m_2): String? {
    return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
      "$data-${f0.m_2.l(options.g().resources.configuration)}"
    } else {
      data.toString()
    }
  }
}
