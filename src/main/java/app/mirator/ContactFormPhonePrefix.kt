/*
 * Holds a dial prefix and an optional flag image URL for display.
 */
package app.mirator

data class ContactFormPhonePrefix(
    val prefix: String,
    val flagUrl: String? = null
)
