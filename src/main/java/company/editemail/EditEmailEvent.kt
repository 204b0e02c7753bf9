/*
 * Defines the billing e-mail page's analytics events, each with a fixed event name. The view, edit
 * and change events take whether the e-mail is the principal one and turn that flag into
 * properties through mailAddressesFor. The add and delete events are singletons with no
 * properties.
 */
package company.editemail

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.company.billing.mailAddressesFor

/** The billing e-mail page's analytics events; the ones about one e-mail say whether it is the principal one. */
sealed class EditEmailEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyMap()
) : AnalyticsEvent(name, properties) {
    /**
     * A null flag is passed on as false, that is, as not principal.
     */
    class EmailPrincipalShownEvent(isPrincipal: Boolean?) :
        EditEmailEvent("app-my_company_billing_email_view", mailAddressesFor(isPrincipal == true))
    class EmailEditStartedEvent(isPrincipal: Boolean?) :
        EditEmailEvent("app-my_company_billing_email_edit_tap", mailAddressesFor(isPrincipal == true))
    class EmailChangedEvent(isPrincipalEmail: Boolean?) :
        EditEmailEvent("app-my_company_billing_email_changed", mailAddressesFor(isPrincipalEmail == true))
    data object AddEmailTappedEvent : EditEmailEvent("app-my_company_billing_email_add_tap")
    data object EmailAddedEvent : EditEmailEvent("app-my_company_billing_email_added")
    data object DeleteEmailTappedEvent : EditEmailEvent("app-my_company_billing_email_delete_tap")
    data object EmailDeletedEvent : EditEmailEvent("app-my_company_billing_email_deleted")
}
