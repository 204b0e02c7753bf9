/*
 * Defines the billing screen's analytics events as a sealed set over AnalyticsEvent, each with a
 * fixed event name; three are singletons without properties, while the edit-email tap builds its
 * properties with mailAddressesFor.
 */
package app.company.billing

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue

sealed class BillingAnalyticsEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyMap()
) : AnalyticsEvent(name, properties) {
    data object MyCompanyBillingView : BillingAnalyticsEvent("app-my_company_billing_view")
    data object MyCompanyBillingHelpTap : BillingAnalyticsEvent("app-my_company_billing_help_tap")
    data object MyCompanyBillingAddEmailTap : BillingAnalyticsEvent("app-my_company_billing_add_email_tap")
    /**
     * A class, not an object, because its properties depend on isPrincipal, so each tap builds a
     * new instance.
     */
    class MyCompanyBillingEditEmailTap(isPrincipal: Boolean) :
        BillingAnalyticsEvent("app-my_company_billing_edit_email_tap", mailAddressesFor(isPrincipal))
}
