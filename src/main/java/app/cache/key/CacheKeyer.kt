package app.cache.key

import coil3.request.Options

/** Converts [data] of type [T] into a cache key. */
fun interface CacheKeyer<T : Any> {

    /**
     * Map [data] into a cache key.
     */
    fun cacheKey(data: T,options: Options): String?

}
