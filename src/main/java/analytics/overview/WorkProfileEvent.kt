/*
 * Defines the analytics events for the work profile screens as one sealed hierarchy, so every
 * event is a fixed subtype. Each subtype passes an event name from the private companion constants
 * to AnalyticsEvent. Events without data are singleton objects. Events with data are classes that
 * build a one-entry property map: the key is an EventParameter and the value is converted by
 * getAnalyticsValue. The enums supply the string values sent for item-type properties.
 */
package analytics.overview

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.view.getAnalyticsValue

/**
 * Properties default to an empty map, so the object events carry only their name.
 */
sealed class WorkProfileEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = mapOf()
) : AnalyticsEvent(name, properties) {

    object InvoiceYesTapEvent : WorkProfileEvent(EVENT_NAME_INVOICE_YES_TAP)

    object InvoiceNoTapEvent : WorkProfileEvent(EVENT_NAME_INVOICE_NO_TAP)

    object CreationErrorViewEvent : WorkProfileEvent(EVENT_NAME_CREATION_ERROR_VIEW)

    object CreateSuccessEvent : WorkProfileEvent(EVENT_NAME_CREATE_SUCCESS)

    object HomeContactTapEvent : WorkProfileEvent(EVENT_NAME_HOME_CONTACT_TAP)

    /**
     * Sends the enum's string, not its name: HomeItemSource.INVOICES becomes "invoices" under the
     * "item" key.
     */
    class HomeItemTapEvent(source: HomeItemSource) : WorkProfileEvent(
        name = EVENT_NAME_HOME_ITEM_TAP,
        properties = mapOf(EventParameter.ItemParameter to getAnalyticsValue(source.value))
    )

    /**
     * The Boolean is converted directly and sent under "with_tax_data".
     */
    class HomeViewEvent(hasFiscalData: Boolean) : WorkProfileEvent(
        name = EVENT_NAME_HOME_VIEW,
        properties = mapOf(EventParameter.WithTaxDataParameter to getAnalyticsValue(hasFiscalData))
    )

    object TaxFormContactTapEvent : WorkProfileEvent(EVENT_NAME_TAX_FORM_CONTACT_TAP)

    object TaxDataSaveTapEvent : WorkProfileEvent(EVENT_NAME_TAX_DATA_SAVE_TAP)

    object InvoiceListHelpTapEvent : WorkProfileEvent(EVENT_NAME_INVOICE_LIST_HELP_TAP)

    /**
     * The invoice id is sent unchanged under "invoice_id". The tap-error event below uses the same
     * key and differs only in its name.
     */
    class InvoiceListInvoiceTapEvent(invoiceId: String) : WorkProfileEvent(
        name = EVENT_NAME_INVOICE_LIST_INVOICE_TAP,
        properties = mapOf(
            EventParameter.InvoiceIdParameter to getAnalyticsValue(invoiceId)
        )
    )

    class InvoiceListInvoiceTapErrorEvent(invoiceId: String) : WorkProfileEvent(
        name = EVENT_NAME_INVOICE_LIST_INVOICE_TAP_ERROR,
        properties = mapOf(
            EventParameter.InvoiceIdParameter to getAnalyticsValue(invoiceId)
        )
    )

    object InvoiceListViewEvent : WorkProfileEvent(EVENT_NAME_INVOICE_LIST_VIEW)

    class BillingInvoiceViewEvent(invoiceId: String) : WorkProfileEvent(
        name = EVENT_NAME_BILLING_INVOICE_INVOICE_VIEW,
        properties = mapOf(
            EventParameter.InvoiceIdParameter to getAnalyticsValue(invoiceId)
        )
    )

    /**
     * Uses the same "item" key as HomeItemTapEvent but takes its values from ContactSourceType, so
     * EMAIL is sent as "email".
     */
    class HomeAddInfoTapEvent(source: ContactSourceType) : WorkProfileEvent(
        name = EVENT_NAME_HOME_ADD_INFO_TAP,
        properties = mapOf(EventParameter.ItemParameter to getAnalyticsValue(source.value))
    )

    class CheckoutSwitchEvent(status: Boolean) : WorkProfileEvent(
        name = EVENT_NAME_CHECKOUT_SWITCH_TAP,
        properties = mapOf(EventParameter.StatusParameter to getAnalyticsValue(status))
    )

    /**
     * Property keys: the string each object passes is the key name sent with the event.
     */
    sealed class EventParameter(propertyName: String) : AnalyticsPropertyKey(
        propertyName
    ) {

        object ItemParameter : EventParameter("item")
        object InvoiceIdParameter : EventParameter("invoice_id")
        object WithTaxDataParameter : EventParameter("with_tax_data")
        object StatusParameter : EventParameter("status")
    }

    /**
     * The value string, not the constant name, is what reaches analytics.
     */
    enum class HomeItemSource(val value: String) {
        TAX_DATA("tax_data"), INVOICES("invoices")
    }

    enum class ContactSourceType(val value: String) {
        TAX("tax"), EMAIL("email")
    }

    /**
     * The companion is private, so these names can be used only inside this class and its
     * subtypes.
     */
    private companion object EventName {
        const val EVENT_NAME_INVOICE_YES_TAP = "app-workprofile_yes_invoice_tap"
        const val EVENT_NAME_INVOICE_NO_TAP = "app-workprofile_no_invoice_tap"
        const val EVENT_NAME_CREATION_ERROR_VIEW = "app-workprofile_creation_error_view"
        const val EVENT_NAME_CREATE_SUCCESS = "app-workprofile_create_success"
        const val EVENT_NAME_HOME_CONTACT_TAP = "app-workprofile_home_contact_tap"
        const val EVENT_NAME_HOME_ITEM_TAP = "app-workprofile_home_item_tap"
        const val EVENT_NAME_HOME_VIEW = "app-workprofile_home_view"
        const val EVENT_NAME_TAX_FORM_CONTACT_TAP = "app-workprofile_tax_form_contact_tap"
        const val EVENT_NAME_TAX_DATA_SAVE_TAP = "app-workprofile_tax_data_save_tap"
        const val EVENT_NAME_INVOICE_LIST_HELP_TAP = "app-workprofile_invoice_list_help_tap"
        const val EVENT_NAME_INVOICE_LIST_INVOICE_TAP = "app-workprofile_invoice_list_invoice_tap"
        const val EVENT_NAME_BILLING_INVOICE_INVOICE_VIEW = "app-workprofile_billing_invoice_invoice_view"
        const val EVENT_NAME_INVOICE_LIST_INVOICE_TAP_ERROR = "app-workprofile_invoice_list_invoice_tap_error"
        const val EVENT_NAME_INVOICE_LIST_VIEW = "app-workprofile_invoice_list_view"
        const val EVENT_NAME_HOME_ADD_INFO_TAP = "app-workprofile_home_add_info_tap"
        const val EVENT_NAME_CHECKOUT_SWITCH_TAP = "app-workprofile_checkout_switch_tap"
    }
}
