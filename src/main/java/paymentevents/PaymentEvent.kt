package paymentevents

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.view.propertyValue
import journey.JourneyPaymentInfo

/** Payment problems met while ordering a journey. */
sealed class PaymentEvent(name: String, properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyMap()) :
    AnalyticsEvent(name, properties) {

    /** The payment method was declined; the rider is asked to add another. */
    class PaymentMethodDeclinedEvent : PaymentEvent("app-payment_method_declined")

    sealed class Property(propertyName: String) : AnalyticsPropertyKey(propertyName) {
        object PaymentMethodType : Property("payment_method_type")
        object ErrorType : Property("error_type")
        object Action : Property("action")
    }

    companion object {
        /** The journey's payment method type (when it has one) and the error's type. */
        internal fun paymentProperties(
            paymentMethod: JourneyPaymentInfo?,
            errorType: PaymentMethodErrorType
        ): Map<AnalyticsPropertyKey, PropertyValue<*>> =
            listOfNotNull(
                paymentMethod?.journeyPaymentMethod?.let { Property.PaymentMethodType to propertyValue(it.type) },
                Property.ErrorType to propertyValue(errorType.value)
            ).toMap()
    }
}

enum class PaymentMethodErrorType(val value: String) {
    SELECTED_PAYMENT_METHOD_NO_AVAILABLE_FOR_PRODUCT("selected_payment_method_no_available_for_product")
}

/** The selected payment method can't pay for the chosen product. */
class PaymentMethodUnavailableEvent(paymentMethod: JourneyPaymentInfo?, paymentMethodErrorType: PaymentMethodErrorType) :
    AnalyticsEvent("app-payment_method_unavailable", PaymentEvent.paymentProperties(paymentMethod, paymentMethodErrorType))

/** What the rider chose after being told the payment method can't be used. */
class PaymentMethodChangedEvent(
    paymentMethod: JourneyPaymentInfo?,
    paymentMethodErrorType: PaymentMethodErrorType,
    action: Action
) : AnalyticsEvent(
    "app-payment_method_changed",
    PaymentEvent.paymentProperties(paymentMethod, paymentMethodErrorType) +
        (PaymentEvent.Property.Action to propertyValue(action.value))
) {
    enum class Action(val value: String) {
        CHANGE_PAYMENT_METHOD("change_payment_method"),
        ORDER_ANOTHER_CATEGORY("order_another_category")
    }
}
