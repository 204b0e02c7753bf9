package app.cache.key

import a0.m_2
import java.io.File

internal class FileCacheKeyer(
  private val addLastModifiedToFileCacheKey: Boolean,
) : CacheKeyer<File> {

  override fun cacheKey(data: File, options: m_2): String? {
    // Modification time makes a rewritten file map to a new key.
    return if (addLastModifiedToFileCacheKey) "${data.path}:${data.lastModified()}" else data.path
  }
}
