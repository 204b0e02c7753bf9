/*
 * Maps isPrincipal to a one-entry property map under the item key, giving main_mail or
 * additional_mail.
 */
package app.company.billing

import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue

fun mailAddressesFor(isPrincipal: Boolean): Map<AnalyticsPropertyKey, PropertyValue<String>> =
    mapOf(ItemTag to PropertyValue(if (isPrincipal) "main_mail" else "additional_mail"))
