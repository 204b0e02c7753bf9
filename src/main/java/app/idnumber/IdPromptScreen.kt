/*
 * Analytics events for the ID number prompt: view, tap and success. Each is sent under a fixed
 * name with no properties, and the sealed IdPromptEvent limits its own subclasses to these three.
 */
package app.idnumber

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue

abstract class IdPromptScreen(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = mapOf()
) : AnalyticsEvent(name, properties) {

    sealed class IdPromptEvent(name: String) : IdPromptScreen(name) {
        class IdPromptViewEvent : IdPromptEvent("app-id_number_prompt_view")
        class IdPromptTapEvent : IdPromptEvent("app-id_number_prompt_tap")
        class IdPromptSuccessEvent : IdPromptEvent("app-id_number_prompt_success")
    }
}
