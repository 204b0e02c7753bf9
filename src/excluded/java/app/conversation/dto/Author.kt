/*
 * A hand-written kotlinx.serialization serializer for an author record with three required string
 * or object fields and an optional, nullable session id. The descriptor fixes element indices 0 to
 * 3, and serialize and deserialize both address elements by those same indices, so adding or
 * reordering an element means changing all three places together. Deserialization supports
 * sequential decoding, where the format hands over every element in index order, and indexed
 * decoding, where elements may arrive in any order or be absent. Both paths collect values into
 * nullable locals, which are checked before the object is built.
 */
package app.conversation.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@Serializable(with = AuthorDto.Serializer::class)
data class AuthorDto(
    val appUserId: String,
    val role: String,
    val client: ClientDto,
    val sessionId: String? = null
) {
    object Serializer : KSerializer<AuthorDto> {
        override val descriptor =
            buildClassSerialDescriptor("zendesk.lorlavex.android.internal.rest.model.AuthorDto") {

                element<String>("appUserId")
                element<String>("role")
                element<ClientDto>("client")
                // Marking sessionId optional lets input omit it; deserialize then leaves it null,
                // which matches the constructor default.
                element<String?>("sessionId", isOptional = true)
            }

        override fun serialize(encoder: Encoder, value: AuthorDto) = encoder.encodeStructure(descriptor) {
            encodeStringElement(Serializer.descriptor, 0, value.appUserId)
            encodeStringElement(Serializer.descriptor, 1, value.role)
            encodeSerializableElement(Serializer.descriptor, 2, ClientDto.serializer(), value.client)
            // A null sessionId is left out unless defaults are encoded
            if (shouldEncodeElementDefault(Serializer.descriptor, 3) || value.sessionId != null) {
                encodeNullableSerializableElement(Serializer.descriptor, 3, String.serializer(), value.sessionId)
            }
        }

        override fun deserialize(decoder: Decoder) = decoder.decodeStructure(descriptor) {
            var appUserId: String? = null
            var role: String? = null
            var client: ClientDto? = null
            var sessionId: String? = null

            if (decodeSequentially()) {
                appUserId = decodeStringElement(Serializer.descriptor, 0)
                role = decodeStringElement(Serializer.descriptor, 1)
                // The client decoded so far is passed as the previous value, which is null the
                // first time the element is seen.
                client =
                    decodeSerializableElement(Serializer.descriptor, 2, ClientDto.serializer(), client)
                sessionId =
                    decodeNullableSerializableElement(Serializer.descriptor, 3, String.serializer())
            } else {
                loop@ while (true) {
                    // A key that appears twice overwrites the earlier value, and any index other
                    // than 0 to 3 or DECODE_DONE raises UnknownFieldException.
                    when (val index = decodeElementIndex(Serializer.descriptor)) {
                        0 -> appUserId = decodeStringElement(Serializer.descriptor, 0)
                        1 -> role = decodeStringElement(Serializer.descriptor, 1)
                        2 -> client =
                            decodeSerializableElement(Serializer.descriptor, 2, ClientDto.serializer(), client)
                        3 -> sessionId =
                            decodeNullableSerializableElement(Serializer.descriptor, 3, String.serializer(), sessionId)
                        // DECODE_DONE ends the loop, and any element never delivered keeps its
                        // initial null.
                        CompositeDecoder.DECODE_DONE -> break@loop
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            // appUserId, role and client are required
            val missingFields = listOfNotNull(
                "appUserId".takeIf { appUserId == null },
                "role".takeIf { role == null },
                "client".takeIf { client == null }
            )
            // For example, input carrying only role and client gives missingFields = [appUserId],
            // and the exception reports it together with the descriptor's serial name.
            if (missingFields.isNotEmpty()) {
                throw MissingFieldException(missingFields, Serializer.descriptor.serialName)
            }

            // The !! assertions cannot throw here because the check above rejects a null in any
            // required field, while sessionId may legitimately stay null.
            AuthorDto(appUserId!!, role!!, client!!, sessionId)
        }
    }
}
