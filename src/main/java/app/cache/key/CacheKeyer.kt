package app.cache.key

import a0.m_2

/** Converts [data] of type [T] into a cache key. */
fun interface CacheKeyer<T : Any> {

    /**
     * Map [data] into a cache key.
     */
    fun cacheKey(data: T,options: m_2): String?

}
