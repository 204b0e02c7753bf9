package com.cydaza.rider.database.repository

import cache.CacheItemHeader

/**
 * Renaming these properties changes the stored JSON keys, so saved entries lose their values.
 */
@DontObfuscate // Gson serializes this class so we need it not to be obfuscated.
class CacheItem<out T>(
    val value: T,
    version: Int,
    timestamp: Long
) : CacheItemHeader(version, timestamp)
