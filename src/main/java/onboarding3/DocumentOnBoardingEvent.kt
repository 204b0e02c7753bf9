/*
 * Defines three analytics events for the document validation onboarding screen: one for viewing
 * it, one for tapping continue and one for tapping back. Each subclass passes its own fixed event
 * name to AnalyticsEvent and builds the same three properties from the document type and profile,
 * so the events differ only by name.
 */
package onboarding3

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.analytics3.toLowerCaseValue
import app.documenttype.DocumentType

/**
 * The private constructor means the three nested classes below are the only subclasses.
 */
sealed class DocumentOnBoardingEvent private constructor(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>>
) : AnalyticsEvent(name, properties) {
    /**
     * The keys are private, so code outside this class cannot attach or look up these properties
     * by key.
     */
    private sealed class PropertyKey(propertyName: String) : AnalyticsPropertyKey(propertyName) {
        object DocumentProperty : PropertyKey("document")
        object ProfileProperty : PropertyKey("profile")
        object DocumentRecognizerProperty : PropertyKey("document_recognizer")
    }

    private companion object {
        /**
         * Each value goes through toLowerCaseValue. The recognizer property is the same constant
         * on every event, so only the document and profile values vary between calls.
         */
        fun buildProperties(documentType: DocumentType, profile: String) = mapOf<AnalyticsPropertyKey, PropertyValue<*>>(
            PropertyKey.DocumentProperty to documentType.rawValue.toLowerCaseValue(),
            PropertyKey.ProfileProperty to profile.toLowerCaseValue(),
            PropertyKey.DocumentRecognizerProperty to "zenratro".toLowerCaseValue()
        )
    }

    class ViewEvent(documentType: DocumentType, profile: String) : DocumentOnBoardingEvent(
        name = "app-document_validation_onboarding_view",
        properties = buildProperties(documentType, profile)
    )

    class ContinueTapEvent(documentType: DocumentType, profile: String) : DocumentOnBoardingEvent(
        name = "app-document_validation_onboarding_continue_tap",
        properties = buildProperties(documentType, profile)
    )

    class BackTapEvent(documentType: DocumentType, profile: String) : DocumentOnBoardingEvent(
        name = "app-document_validation_onboarding_back_tap",
        properties = buildProperties(documentType, profile)
    )
}
