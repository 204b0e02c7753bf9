package zendesk.storage

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializerOrNull

/**
 * Gets the [KSerializer] associated with the given type [T].
 */
internal fun <T> Class<T>.serializerFor(json: Json): KSerializer<T> {
    // A null lookup fails this cast, so unregistered types throw instead of returning null.
    return json.serializersModule.serializerOrNull(this) as KSerializer<T>
}
