/*
 * Maps a label's type to the name reported in analytics: free text or dropdown.
 */
package com.cydaza.rider.presentation.zensaro

import com.cydaza.rider.domain.estimate.JourneyLabel
import com.cydaza.rider.domain.estimate.JourneyLabelType

internal fun JourneyLabel.labelTypeName(): String {
    return when (type) {
        is JourneyLabelType.Text -> "free text"
        is JourneyLabelType.Option -> "dropdown"
    }
}
