/*
 * Defines the billing invoice analytics events as subclasses of one sealed type, each with its own
 * fixed event name. The view, error and tap events for a single invoice also send the invoice id
 * under the "item" property key. All other events send no properties.
 */
package app.nordania

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue

/**
 * Properties default to an empty map, so the singleton events give only their name.
 */
sealed class BillingInvoiceEvent(name: String, properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyMap()) : AnalyticsEvent(name, properties) {
    data object MyCompanyNordaNiaListLoaded : BillingInvoiceEvent("app-my_company_billing_invoice_list_view")

    data object MyCompanyNordaNiaNoMicroView : BillingInvoiceEvent("app-my_company_billing_invoice_no_micro_view")

    class InvoiceViewEvent(invoiceId: String) : BillingInvoiceEvent("app-my_company_billing_invoice_invoice_view", mapOf(ItemKey to PropertyValue(invoiceId)))

    class InvoiceErrorEvent(invoiceId: String) : BillingInvoiceEvent("app-my_company_billing_invoice_invoice_error", mapOf(ItemKey to PropertyValue(invoiceId)))

    class InvoiceTapEvent(invoiceId: String) : BillingInvoiceEvent("app-my_company_billing_invoice_invoice_tap", mapOf(ItemKey to PropertyValue(invoiceId)))

    data object MyCompanyNordaNiaHelpTap : BillingInvoiceEvent("app-my_company_billing_invoice_help_tap")

    data object MyCompanyNordaNiaPreferencesTap : BillingInvoiceEvent("app-my_company_billing_invoice_preferences_tap")

    data object MyCompanyNordaNiaNoMicroActionTap : BillingInvoiceEvent("app-my_company_billing_invoice_no_micro_action_tap")

    companion object {
        /**
         * The shared key for the invoice id that the three per-invoice events send.
         */
        object ItemKey : AnalyticsPropertyKey("item")
    }
}
