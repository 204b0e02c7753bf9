package du

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue

/** The screen an error was shown on. */
sealed class ErrorSource(val value: String) {
    object AddCreditCard : ErrorSource("add_credit_card")
}

/** An error screen shown, and its main action tapped. */
sealed class ErrorEvent(name: String, source: ErrorSource) :
    AnalyticsEvent(name, mapOf(AnalyticsPropertyKey("source") to PropertyValue(source.value))) {
    class ErrorShown(source: ErrorSource) : ErrorEvent("app-error_shown", source)

    class ErrorCtaTapped(source: ErrorSource) : ErrorEvent("app-error_cta_tapped", source)
}
