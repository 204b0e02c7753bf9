/*
 * Maps between the domain Contact and the form values field by field, checks whether form values
 * can be saved, and turns a country's PhoneCode into a form prefix.
 */
package app.mirator

import com.cydaza.rider.domain.contact.Contact
import com.cydaza.rider.domain.mobiledata.PhoneCode

internal fun Contact.toFormValues() = ContactFormValues(
    name,
    mobileNumber,
    mobileCountryCode,
    email
)

internal fun ContactFormValues.toContact() = Contact(
    name,
    mobileNumber,
    mobileCC,
    email
)

/**
 * && binds tighter than ||: a non-blank name plus a non-blank number or email is needed. For
 * example, name "A", number null and email "x" is valid.
 */
internal fun ContactFormValues.isValid() = name.isNullOrBlank().not() && mobileNumber.isNullOrBlank().not() ||
        name.isNullOrBlank().not() && email.isNullOrBlank().not()

internal fun PhoneCode.toPhonePrefix() = ContactFormPhonePrefix(prefix, flagUrl)
