package support.chat

import com.cydaza.rider.domain.state.Driver

/** What the driver chat of a journey is set up from: the journey, its driver (once assigned) and whether it was a street hail. */
data class JourneyChatState(
    val journeyId: String,
    val driver: Driver?,
    val isHotHire: Boolean,
)
