package app.chat.actions

import app.chat.core.Outcome
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import okio.ByteString.Companion.decodeBase64

/**
 * Encapsulates and parses JWT containing user info
 *
 */
internal sealed class UserJwt {

    internal abstract val externalId: String

    internal abstract val exp: Long?

    internal class JwtParser {
        private val json = Json {
            isLenient = true
            // Lets other claims in the payload pass without failing the decode.
            ignoreUnknownKeys = true
            prettyPrint = false
            useArrayPolymorphism = true
        }

        // Decodes the base64 payload segment of the token; any failure is returned as an Outcome.Failure
        fun parse(jwt: String): Outcome<UserJwt> = try {
            // Index 1 is the payload segment; a token with no dot throws here and becomes a
            // Failure.
            val contents = jwt.split(".")[1]
            // Invalid base64 yields null, so an empty string reaches the decoder and fails there
            // rather than here.
            val decoded = contents.decodeBase64()?.utf8().orEmpty()
            Outcome.Success(json.decodeFromString<UnifiedJwt>(decoded))
        } catch (exception: Exception) {
            Outcome.Failure(exception)
        }
    }

    /**
     * Wrapper type for decoding purposes so that generic JWT contents can be parsed into a
     * single convenience object
     */
    @Serializable
    internal class UnifiedJwt(
        @SerialName("external_id")
        override val externalId: String,
        override val exp: Long?,
    ) : UserJwt()
}
