/*
 * Immutable snapshot of the contact form state, passed to the view to redraw it; every field
 * defaults to empty or unchecked.
 */
package contactinfo.detail

data class ContactInfoDetailFormValues(val isMeChecked: Boolean = false,
                                       val name: String = "",
                                       val countryCode: String = "",
                                       val flagUrl: String = "",
                                       val phoneNumber: String = "",
                                       val instructions: String = "")
