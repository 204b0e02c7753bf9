package app.state

import be0.r_2

/**
 * Provides the event stream and reports whether the source is active.
 */
interface JourneyEventSource {
    fun observeEvents(): r_2<JourneyEvent>

    fun isActive(): Boolean
}
