package com.cydaza.rider.domain.estimate

/** How a label is filled in: free text or a choice among options. */
sealed class JourneyLabelType {
    object Text : JourneyLabelType()
    object Option : JourneyLabelType()
}
