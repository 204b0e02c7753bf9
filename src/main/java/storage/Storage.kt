/*
 * Key-value store of typed values, with a class token passed on each read and write.
 */
package storage

interface Storage {

    fun <T : Any> put(key: String, value: T?, type: Class<T>)

    operator fun <T : Any> get(key: String, type: Class<T>): T?

    fun clear()

    fun remove(key: String)
}
