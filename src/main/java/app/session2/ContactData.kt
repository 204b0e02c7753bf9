/*
 * Holds a contact's name, phone number and email, each optional and null by default.
 */
package app.session2

data class ContactData(
    val name: String? = null,
    val phoneNumber: String? = null,
    val email: String? = null,
)
