package com.cydaza.rider.database.repository

import cache.Keyed
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/** The Gson type of a stored CacheItem of V, kept whole at run time for DataSerializer. */
@Suppress("unused")
inline fun <K, reified V : Keyed<K>> typeOfSerializedData(): Type = object : TypeToken<CacheItem<V>>() {}.type
