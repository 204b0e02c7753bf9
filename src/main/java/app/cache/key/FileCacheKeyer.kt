/*
 * Keys a file by its path, appending its last-modified time when enabled, so rewriting the file
 * changes the key.
 */
package app.cache.key

import coil3.request.Options
import java.io.File

internal class FileCacheKeyer(
  private val addLastModifiedToFileCacheKey: Boolean,
) : CacheKeyer<File> {

  override fun cacheKey(data: File, options: Options): String? {
    return if (addLastModifiedToFileCacheKey) "${data.path}:${data.lastModified()}" else data.path
  }
}
