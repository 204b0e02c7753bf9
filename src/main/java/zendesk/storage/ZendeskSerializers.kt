package zendesk.storage

import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializerOrNull
import ui0.b_2

/**
 * Gets the [KSerializer] associated with the given type [T].
 */
internal fun <T> Class<T>.serializerFor(json: b_2): KSerializer<T> {
    // A null lookup fails this cast, so unregistered types throw instead of returning null.
    return json.serializersModule.serializerOrNull(this) as KSerializer<T>
}
