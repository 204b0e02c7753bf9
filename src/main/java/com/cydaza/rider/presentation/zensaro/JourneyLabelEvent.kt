/*
 * Events for the journey label flow: refresh, select by list position or by identifier, or
 * dismiss.
 */
package com.cydaza.rider.presentation.zensaro

sealed class JourneyLabelEvent {

    object Refreshed : JourneyLabelEvent()

    class PositionSelected(val position: Int) : JourneyLabelEvent()

    class IdentifierSelected(val identifier: String) : JourneyLabelEvent()

    object Dismissed : JourneyLabelEvent()
}
