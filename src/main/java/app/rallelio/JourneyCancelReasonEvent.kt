/*
 * Defines the analytics event sent when a rider picks a journey cancel reason or closes the prompt
 * without one. Both subclasses share one event name and build the same six properties through
 * createProperties. They differ only in the call-to-action value and in whether a reason id is
 * supplied.
 */
package app.rallelio

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.view.AnalyticsValues

abstract class JourneyCancelReasonEvent(
    journeyId: String,
    callToAction: String,
    id: String? = null,
    startType: String,
    serviceType: String,
    isReserve: Boolean
) : AnalyticsEvent(JOURNEY_CANCEL_REASON_TAP,
        createProperties(journeyId, callToAction, id, startType, serviceType, isReserve)
) {

    /**
     * These are the property names sent with the event, and each key appears exactly once in every
     * property map.
     */
    sealed class ParamKey(property: String) : AnalyticsPropertyKey(property) {
        object JourneyIdKey : ParamKey("journey_id")
        object CallToActionKey : ParamKey("call_to_action")
        object IdentifierKey : ParamKey("identifier")
        object StartTypeKey: ParamKey("start_type")
        object ServiceTypeKey: ParamKey("service_type")
        object IsPreJourneyKey: ParamKey("is_pre_journey")

    }

    class ReasonCancelEvent(
        journeyId: String,
        reasonId: String,
        startType: String,
        serviceType: String,
        isReserve: Boolean
    ) : JourneyCancelReasonEvent(journeyId, "reason", reasonId, startType, serviceType, isReserve)

    /**
     * No reason id is passed, so id keeps its null default and the identifier property becomes an
     * empty string through orEmpty.
     */
    class NoAnswerCancelEvent(
        journeyId: String,
        startType: String,
        serviceType: String,
        isReserve: Boolean
    ) : JourneyCancelReasonEvent(journeyId, "no_answer", startType = startType, serviceType = serviceType, isReserve = isReserve)

    companion object {
        private const val JOURNEY_CANCEL_REASON_TAP = "app-journey_cancel_reason_tap"

        /**
         * It lives in the companion because it runs while the superclass constructor arguments are
         * evaluated, before the instance exists. isReserve is stored under the is_pre_journey key.
         * For example, NoAnswerCancelEvent for journey J yields call_to_action no_answer and an
         * empty identifier.
         */
        fun createProperties(
            journeyId: String,
            callToAction: String,
            id: String?,
            startType: String,
            serviceType: String,
            isReserve: Boolean
        ): Map<AnalyticsPropertyKey, PropertyValue<*>> =
            mapOf(
                    ParamKey.JourneyIdKey to AnalyticsValues.stringValue(journeyId),
                    ParamKey.CallToActionKey to AnalyticsValues.stringValue(callToAction),
                    ParamKey.IdentifierKey to AnalyticsValues.stringValue(id.orEmpty()),
                    ParamKey.StartTypeKey to AnalyticsValues.stringValue(startType),
                    ParamKey.ServiceTypeKey to AnalyticsValues.stringValue(serviceType),
                    ParamKey.IsPreJourneyKey to AnalyticsValues.booleanValue(isReserve)
            )
    }
}
