/*
 * A custom serializer for a name and label pair, where both are required strings. The descriptor
 * assigns index 0 to name and index 1 to label, and serialize and deserialize rely on those
 * indices, so all three must stay in step. Deserialization reads both elements directly when the
 * decoder supports sequential decoding. Otherwise it loops over element indices in whatever order
 * the input provides and rejects the result if either value never arrived.
 */
package app.conversation.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@Serializable(with = SendFieldSelectDto.Serializer::class)
data class SendFieldSelectDto(val name: String, val label: String) {

    object Serializer : KSerializer<SendFieldSelectDto> {
        override val descriptor = buildClassSerialDescriptor("zendesk.lorlavex.android.internal.rest.model.SendFieldSelectDto") {
            element<String>("name")
            element<String>("label")
        }

        /**
         * Both elements are written every time, since neither has a default that could be skipped.
         */
        override fun serialize(encoder: Encoder, value: SendFieldSelectDto) = encoder.encodeStructure(descriptor) {
            encodeStringElement(Serializer.descriptor, 0, value.name)
            encodeStringElement(Serializer.descriptor, 1, value.label)
        }

        override fun deserialize(decoder: Decoder) = decoder.decodeStructure(descriptor) {
            var name: String? = null
            var label: String? = null

            if (decodeSequentially()) {
                name = decodeStringElement(Serializer.descriptor, 0)
                label = decodeStringElement(Serializer.descriptor, 1)
            } else {
                loop@ while (true) {
                    // A repeated key overwrites the earlier value, and indices other than 0, 1 or
                    // DECODE_DONE throw UnknownFieldException.
                    when (val index = decodeElementIndex(Serializer.descriptor)) {
                        0 -> name = decodeStringElement(Serializer.descriptor, 0)
                        1 -> label = decodeStringElement(Serializer.descriptor, 1)
                        CompositeDecoder.DECODE_DONE -> break@loop
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            // Both fields are required
            val missingFields = listOfNotNull(
                "name".takeIf { name == null },
                "label".takeIf { label == null }
            )
            // For example, input with only a name gives missingFields = [label], which is thrown
            // with the descriptor's serial name.
            if (missingFields.isNotEmpty()) {
                throw MissingFieldException(missingFields, Serializer.descriptor.serialName)
            }

            // Both values are non-null after the check above, so the !! assertions never throw
            // here.
            SendFieldSelectDto(name!!, label!!)
        }
    }
}
