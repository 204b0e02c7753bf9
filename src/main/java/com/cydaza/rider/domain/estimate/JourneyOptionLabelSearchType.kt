package com.cydaza.rider.domain.estimate

/** How the options of an option label are searched: not at all, among its own options, or on the server. */
sealed class JourneyOptionLabelSearchType {
    object Disabled : JourneyOptionLabelSearchType()
    data class Local(val configuration: JourneyOptionLocalSearchConfiguration) : JourneyOptionLabelSearchType()
    data class Remote(val configuration: JourneyOptionRemoteSearchConfiguration) : JourneyOptionLabelSearchType()
}

data class JourneyOptionLocalSearchConfiguration(
    val suggestionsText: JourneyLabelTextWrapper?,
    val placeholder: JourneyLabelTextWrapper?,
)

/**
 * A server search: the query replaces [replacementField] in [urlTemplate].
 */
data class JourneyOptionRemoteSearchConfiguration(
    val urlTemplate: String,
    val replacementField: String,
    val suggestionsText: JourneyLabelTextWrapper?,
    val placeholder: JourneyLabelTextWrapper?,
)
