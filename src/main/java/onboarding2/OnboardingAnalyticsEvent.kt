/*
 * Defines the analytics events sent during new user onboarding, each a subclass that passes a
 * fixed event name and a property map to AnalyticsEvent. Enums turn user choices into the string
 * values that are recorded, and EventProperty supplies the three property keys the events share.
 * Events with no properties use the default empty map.
 */
package onboarding2

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import analytics3.toPropertyValue

sealed class OnboardingAnalyticsEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyMap()
) : AnalyticsEvent(name, properties) {

    /**
     * Records the region's value string, such as ES, under the location key.
     */
    class WelcomeViewEvent(location: Region2) : OnboardingAnalyticsEvent(
        name = "app-auth_onboarding_welcome_screen_view",
        properties = mapOf(
            EventProperty.LocationProperty to location.value.toPropertyValue()
        )
    )

    /**
     * Each value string equals its entry name.
     */
    enum class Region2(val value: String) {
        ES("ES"),
        LATAM("LATAM")
    }

    class WelcomeTapEvent(result: WelcomeResult) : OnboardingAnalyticsEvent(
        name = "app-auth_onboarding_welcome_screen_tap",
        properties = mapOf(
            EventProperty.ResultProperty to result.value.toPropertyValue()
        )
    )

    enum class WelcomeResult(val value: String) {
        CLOSE("close"),
        CONTINUE("continue"),
        ADD_PHOTO("add_photo")
    }

    class PaymentMethodTapEvent(result: PaymentMethodResult) : OnboardingAnalyticsEvent(
        name = "app-auth_onboarding_payment_method_tap",
        properties = mapOf(
            EventProperty.ResultProperty to result.value.toPropertyValue()
        )
    )

    /**
     * Unlike the other tap events, this takes a raw string rather than an enum, and records it
     * under the same result key.
     */
    class PaymentMethodSelectionEvent(defaultOption: String) : OnboardingAnalyticsEvent(
        name = "app-auth_onboarding_payment_method_selection_tap",
        properties = mapOf(
            EventProperty.ResultProperty to defaultOption.toPropertyValue()
        )
    )

    enum class PaymentMethodResult(val value: String) {
        NOT_NOW("not_now"),
        CONTINUE("continue")
    }

    /**
     * A null default option is recorded as the string none, so the property is present on every
     * view event.
     */
    class PaymentMethodViewEvent(defaultOption: String?) : OnboardingAnalyticsEvent(
        name = "app-auth_onboarding_payment_method_view",
        properties = mapOf(
            EventProperty.DefaultOptionProperty to (defaultOption?.toPropertyValue() ?: "none".toPropertyValue())
        )
    )

    class AddPhotoDialogTapEvent(result: AddPhotoAction) : OnboardingAnalyticsEvent(
        name = "app-auth_onboarding_add_photo_dialog_tap",
        properties = mapOf(
            EventProperty.ResultProperty to result.value.toPropertyValue()
        )
    )

    enum class AddPhotoAction(val value: String) {
        TAKE_PHOTO("take_photo"),
        GALERY("galery"),
        CLOSE("close")
    }

    /**
     * A singleton, because this event carries no properties and needs no per-instance data.
     */
    object  AddPhotoDialogViewEvent : OnboardingAnalyticsEvent(
        name = "app-auth_onboarding_add_photo_dialog_view"
    )

    object  AddPhotoSuccessEvent : OnboardingAnalyticsEvent(
        name = "app-auth_onboarding_add_photo_success"
    )

    class AccessibilityTapEvent(result: AccessibilityResult) : OnboardingAnalyticsEvent(
        name = "app-auth_onboarding_accesibility_tap",
        properties = mapOf(
            EventProperty.ResultProperty to result.value.toPropertyValue()
        )
    )

    enum class AccessibilityResult(val value: String) {
        NOT_NOW("not_now"),
        SAVE("save")
    }

    /**
     * Sealed, so the property keys are limited to these three objects, and each one passes its key
     * name to AnalyticsPropertyKey.
     */
    sealed class EventProperty(propertyName: String) : AnalyticsPropertyKey(propertyName) {
        object LocationProperty : EventProperty("location")
        object DefaultOptionProperty : EventProperty("default_option")
        object ResultProperty : EventProperty("result")
    }
}
