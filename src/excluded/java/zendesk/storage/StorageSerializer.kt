package zendesk.storage

import storage.Serializer
import kotlinx.serialization.json.Json as b
import ui0.b_2

/**
 * Implementation of the [Serializer] used to serialize and deserialize data with
 * kotlinx.serialization.
 */
class StorageSerializer(private val json: b_2 = b { e(true) }) :
    Serializer {
    /**
     * Uses the provided [json] to serialize the [data] using the internal
     * kotlinx.serializer.
     */
    override fun <T> serialize(data: T, type: Class<T>): String {
        // Failures propagate, including a type with no registered serializer, unlike deserialize.
        return json.b(type.serializerFor(json), data)
    }

    /**
     * Uses the provided [json] to deserialize the [source] using the internal
     * kotlinx.serializer.
     */
    override fun <T> deserialize(source: String, type: Class<T>): T? = try {
        json.a(type.serializerFor(json), source)
    } catch (e: Exception) {
        // Every exception, from malformed input to a missing serializer, is reported as null.
        null
    }
}
