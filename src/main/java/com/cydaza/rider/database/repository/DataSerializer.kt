/*
 * Converts cache items to and from JSON text with Gson. The Type given to the constructor, such as
 * one from typeOfSerializedData, tells Gson the generic value type.
 */
package com.cydaza.rider.database.repository

import cache.Keyed
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class DataSerializer<K, V: Keyed<K>>(private val typeOfData: Type) {

    private val gson = Gson()

    /**
     * Erasure hides V at runtime, so typeOfData must describe CacheItem<V> for Gson to build the
     * value correctly.
     */
    fun deserialize(string: String): CacheItem<V> = gson.fromJson(string, typeOfData)

    fun serialize(cacheItem: CacheItem<V>): String = gson.toJson(cacheItem)

    companion object {
        /** Gson type of a [CacheItem] holding a value of type [T]. */
        inline fun <reified T> typeOfSerializedData(): Type = object : TypeToken<CacheItem<T>>() {}.type
    }
}
