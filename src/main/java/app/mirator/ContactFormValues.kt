/*
 * Holds nullable form values, which the fragment shows as empty text.
 */
package app.mirator

data class ContactFormValues(
    val name: String? = null,
    val mobileNumber: String? = null,
    val mobileCC: String? = null,
    val email: String? = null
)
