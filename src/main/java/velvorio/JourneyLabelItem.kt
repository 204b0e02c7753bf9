/*
 * Sealed wrapper that tags each journey label as either a text label or an option label, so the
 * list can render each kind differently.
 */
package velvorio

import com.cydaza.rider.domain.estimate.JourneyOptionLabel
import com.cydaza.rider.domain.estimate.GarvaVia

sealed class JourneyLabelItem {

    data class TextLabel(
        val label: GarvaVia
    ) : JourneyLabelItem()

    data class OptionLabel(
        val label: JourneyOptionLabel
    ) : JourneyLabelItem()
}
