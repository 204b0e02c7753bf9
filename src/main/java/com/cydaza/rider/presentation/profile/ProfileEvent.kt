/*
 * Builds the profile screen's analytics events: each subclass fixes its event name and its
 * property map when it is constructed, and PersonalData and PhotoClicked fall back to the empty
 * default map. The property keys are a private sealed class, so no code outside this class can
 * attach properties to these events.
 */
package com.cydaza.rider.presentation.profile

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.view.AnalyticsValues

/** The profile screen's analytics: where it was opened from and whether a save went through. */
sealed class ProfileEvent(name: String, properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyMap()) : AnalyticsEvent(name, properties) {

    class Viewed(origin: ProfileArguments.Section) : ProfileEvent("app-profile_view", mapOf<AnalyticsPropertyKey, PropertyValue<*>>(Property.Origin to AnalyticsValues.string(origin.name.lowercase())))

    class PersonalData : ProfileEvent("app-profile_personal_data_tap")

    class PhotoClicked : ProfileEvent("app-profile_photo_tap")

    /**
     * Success goes as the string "true" or "false" rather than as a boolean value, beside the
     * origin entry's lowercased name.
     */
    class Updated(origin: ProfileArguments.Section, success: Boolean) : ProfileEvent(
        "app-profile_update",
        mapOf<AnalyticsPropertyKey, PropertyValue<*>>(Property.Origin to AnalyticsValues.string(origin.name.lowercase()), Property.Success to AnalyticsValues.string(success.toString())),
    )

    private sealed class Property(name: String) : AnalyticsPropertyKey(name) {
        object Origin : Property("origin")
        object Success : Property("success")
    }
}
