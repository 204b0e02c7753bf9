/*
 * Holds one flag saying whether typing is enabled, and serializes it with kotlinx.serialization
 * through its own serializer object. Encoding runs from serialize into writeSelf, which writes the
 * boolean as element 0 between beginStructure and endStructure. Decoding reads that element either
 * in a single sequential pass or by looping over reported indices, and fails if it never arrived.
 * equals, hashCode and toString depend only on enabled.
 */
@file:OptIn(InternalSerializationApi::class)

package lorlavex.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlin.jvm.JvmStatic

@Serializable(with = TypingSettings.Companion.TypingSettingsSerializer::class)
class TypingSettings {
    val enabled: Boolean

    constructor(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun toString(): String {
        return "TypingSettings(enabled=" + enabled + ')'
    }

    override fun hashCode(): Int {
        // Uses the Boolean's own hash, so two settings with the same flag hash alike, as equals
        // requires.
        var result: Int = enabled.hashCode()
        return result
    }

    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypingSettings) return false
        val otherSettings: TypingSettings = other as TypingSettings
        if (!(this.enabled == otherSettings.enabled)) return false
        return true
    }

    companion object {
        /**
         * Exposed as a static member for Java callers; it must run between beginStructure and
         * endStructure on the same descriptor.
         */
        @JvmStatic
        fun writeSelf(
            self: TypingSettings,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor
        ) {
            output.encodeBooleanElement(serialDesc, 0, self.enabled)
        }

        fun serializer(): KSerializer<TypingSettings> = TypingSettingsSerializer

        object TypingSettingsSerializer : GeneratedSerializer<TypingSettings> {
            /**
             * Declares a single element, "enabled", at index 0; passing false marks it as not
             * optional, which matches deserialize treating it as required.
             */
            override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("zendesk.lorlavex.android.model.TypingSettings", this, 1)
                .also {
                    it.addElement("enabled", false)
                }

            override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Boolean.serializer())

            override fun deserialize(decoder: Decoder): TypingSettings {
                val desc = descriptor
                val composite = decoder.beginStructure(desc)
                var local0 = false
                // Bit 0x1 records whether index 0 was decoded; an input with no "enabled" leaves
                // seen1 at 0 and the later check throws.
                var seen1 = 0
                // In sequential mode the format promises every element in order, so index 0 is
                // read directly without asking for indices.
                if (composite.decodeSequentially()) {
                    local0 = composite.decodeBooleanElement(desc, 0)
                    seen1 = seen1 or 0x1
                } else {
                    loop@ while (true) {
                        val index = composite.decodeElementIndex(desc)
                        // A repeated index 0 overwrites local0, so the last value wins; any other
                        // index throws UnknownFieldException.
                        when (index) {
                            CompositeDecoder.DECODE_DONE -> break@loop
                            0 -> {
                                local0 = composite.decodeBooleanElement(desc, 0)
                                seen1 = seen1 or 0x1
                            }
                            else -> throw UnknownFieldException(index)
                        }
                    }
                }
                // The structure is closed before the required-field check, so a missing field is
                // only reported after the whole object is consumed.
                composite.endStructure(desc)
                // "enabled" is required
                if (0x1 != (seen1 and 0x1)) {
                    throwMissingFieldException(seen1, 0x1, desc)
                }
                return TypingSettings(local0)
            }

            override fun serialize(encoder: Encoder, value: TypingSettings) {
                val desc = descriptor
                val output = encoder.beginStructure(desc)
                writeSelf(value, output, desc)
                output.endStructure(desc)
            }
        }
    }
}
