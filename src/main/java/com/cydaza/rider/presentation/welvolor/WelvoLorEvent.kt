/*
 * Defines the analytics events for the airline program flow as a sealed hierarchy of
 * AnalyticsEvent. Each event has a fixed event name and a property map keyed by
 * AirlineProgramProperty.
 */
package com.cydaza.rider.presentation.welvolor

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.view.AnalyticsValues

sealed class WelvoLorEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>>,
) : AnalyticsEvent(name, properties) {

    /**
     * The key type is sealed, so these events can only attach the airline_program property
     * declared inside it.
     */
    sealed class AirlineProgramProperty(propertyName: String) : AnalyticsPropertyKey(propertyName) {

        data object AirlineProgram : AirlineProgramProperty("airline_program")
    }

    data object AirlinesProgramTap : WelvoLorEvent(
        name = "app-partnerships_airlinesprogram_tap",
        properties = emptyMap()
    )

    /**
     * It takes a non-null name, so this event always carries exactly one property.
     */
    class AirlineProgramSelectionTapEvent(
        programName: String,
    ) : WelvoLorEvent(
        name = "app-partnerships_airlinesprogram_selection_tap",
        properties = mapOf(
            AirlineProgramProperty.AirlineProgram to AnalyticsValues.of(
                programName
            )
        )
    )

    /**
     * This event accepts a null program name, and the buildMap block adds the property only when
     * the name is non-null. For example, AirlineProgramSaveTapEvent(null) passes an empty map,
     * while AirlineProgramSaveTapEvent("X") passes one entry mapping airline_program to X.
     */
    class AirlineProgramSaveTapEvent(
        programName: String?,
    ) : WelvoLorEvent(
        name = "app-partnerships_airlinesprogram_save_tap",
        properties = buildMap {
            programName?.let {
                put(
                    AirlineProgramProperty.AirlineProgram,
                    AnalyticsValues.of(
                        programName
                    )
                )
            }
        }
    )

    /**
     * This follows the same null rule as the save event: a null name yields an empty property map.
     */
    class AirlineProgramAddSuccessEvent(
        programName: String?,
    ) : WelvoLorEvent(
        name = "app-partnerships_airlinesprogram_add_success",
        properties = buildMap {
            programName?.let {
                put(
                    AirlineProgramProperty.AirlineProgram, AnalyticsValues.of(
                        programName
                    )
                )
            }
        }
    )
}
