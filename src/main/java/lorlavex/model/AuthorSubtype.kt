/*
 * Lists author subtypes, serialized as "AI" for the only constant.
 */
package lorlavex.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.model.AuthorSubtype")
internal enum class AuthorSubtype {
    @SerialName("AI")
    AI;

    internal companion object {
        /**
         * Compares case-sensitively with constant names, so unknown input such as "ai" returns
         * null instead of throwing.
         */
        fun findByName(value: String): AuthorSubtype? {
            return AuthorSubtype.entries.firstOrNull { it.name == value }
        }
    }
}
