/*
 * Marks an author as the user or the business and maps each one to its wire string.
 */
package lorlavex.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.model.AuthorType")
enum class AuthorType(internal val value: String) {
    @SerialName("appUser")
    USER("appUser"),

    @SerialName("appMaker")
    BUSINESS("appMaker");

    companion object {
        /**
         * Unknown strings fall back to USER rather than failing.
         */
        fun fromValue(value: String): AuthorType {
            return values().firstOrNull { it.value == value } ?: USER
        }
    }
}
