/*
 * Property delegate that reads and writes one key of a Storage. Getting calls the storage's get
 * with the stored class, and setting calls put, passing null through unchanged.
 */
package storage

import kotlin.reflect.KProperty

class StorageDelegate<T: Any>(
    private val storage: Storage,
    private val key: String,
    private val clazz: Class<T>,
) {

    operator fun getValue(thisRef: Any, property: KProperty<*>): T? =
        storage[key, clazz]

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: T?) {
        storage.put(key, value, clazz)
    }
}
