/*
 * Contact extension checks: a contact counts as complete only when both its name and full phone
 * number have content.
 */
package app.journey.stops

import com.cydaza.rider.domain.contact.Contact
import scheduling.StringUtils

fun Contact.isComplete(): Boolean =
    hasNameAndPhone()

fun Contact.hasNameAndPhone(): Boolean =
    StringUtils.hasContent(name) && StringUtils.hasContent(fullPhoneNumber)
