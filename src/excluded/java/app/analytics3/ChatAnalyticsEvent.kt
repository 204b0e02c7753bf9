/*
 * Defines chat analytics events as a sealed hierarchy in which each subclass fixes an event name
 * and builds its property map from constructor arguments, such as flags or a chat message. The
 * base class hands a mutable copy of that map to AnalyticsEvent. That lets addJourneyProperties
 * add the journey state and id to an event that is already built.
 */
package app.analytics3

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.chat2.ChatMessage
import app.view.ofBoolean
import app.view.ofInt
import app.view.ofString
import com.cydaza.hermes.domain.extension.messageText
import com.cydaza.hermes.domain.extension.messageType

sealed class ChatAnalyticsEvent(name: String, properties: Map<AnalyticsPropertyKey, PropertyValue<*>>) : AnalyticsEvent(name, properties.toMutableMap()) {

    /**
     * Adds two keys in place and overwrites any existing entries with the same key. The cast
     * relies on the constructor having passed a MutableMap up. The state goes through
     * toPropertyValue, so "IN_PROGRESS" is stored as "inprogress", while the journey id is stored
     * unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    fun addJourneyProperties(journeyId: String, quaneVan: String) {
        (properties as MutableMap<AnalyticsPropertyKey, PropertyValue<*>>).putAll(
            mapOf(
                AnalyticsPropertyKey("state") to quaneVan.toPropertyValue(),
                AnalyticsPropertyKey("journey_id") to PropertyValue(journeyId)
            )
        )
    }

    class ChatViewEvent(isHotHire: Boolean, isMonitoringMessageShown: Boolean) : ChatAnalyticsEvent(
        "app-chat_view",
        mapOf(
            AnalyticsPropertyKey("hot_hired") to isHotHire.ofBoolean(),
            AnalyticsPropertyKey("monitoring_message_shown") to isMonitoringMessageShown.ofBoolean()
        )
    )

    class ChatReportedEvent(isMonitoringMessageShown: Boolean) : ChatAnalyticsEvent(
        "app-chat_reported",
        mapOf(
            AnalyticsPropertyKey("monitoring_message_shown") to isMonitoringMessageShown.ofBoolean()
        )
    )

    class ChatMessageReceivedEvent(message: ChatMessage) : ChatAnalyticsEvent(
        "app-chat_message_received",
        mapOf(
            AnalyticsPropertyKey("monitoring_message_shown") to message.isMonitoringMessageShown().ofBoolean(),
            AnalyticsPropertyKey("offensive_message") to message.isOffensive().ofBoolean()
        )
    )

    /**
     * The message type's enum name is lowercased, and a missing message text is sent as an empty
     * string rather than left out.
     */
    class ChatMessageSentEvent(message: ChatMessage, serviceType: String, stopNumber: Int) : ChatAnalyticsEvent(
        name = "app-chat_message_sent",
        properties = mapOf(
            AnalyticsPropertyKey("service_type") to serviceType.ofString(),
            AnalyticsPropertyKey("stops") to stopNumber.ofInt(),
            AnalyticsPropertyKey("type") to message.messageType.name.toLowerCaseValue(),
            AnalyticsPropertyKey("text") to (message.messageText ?: "").ofString(),
            AnalyticsPropertyKey("monitoring_message_shown") to message.isMonitoringMessageShown().ofBoolean(),
            AnalyticsPropertyKey("offensive_message") to message.isOffensive().ofBoolean()
        )
    )

    class ChatPhoneTapEvent(isPhoneAvailable: Boolean) : ChatAnalyticsEvent(
        "app-chat_phone_tap",
        mapOf(
            AnalyticsPropertyKey("phone_available") to isPhoneAvailable.ofBoolean()
        )
    )
}
