/*
 * Converts values of a given class to and from strings; deserialize may return null.
 */
package storage

interface Serializer {

    fun <T: Any> serialize(data: T, type: Class<T>): String
    fun <T: Any> deserialize(source: String, type: Class<T>): T?
}
