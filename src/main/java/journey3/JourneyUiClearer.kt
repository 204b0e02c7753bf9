package journey3

/**
 * Defines the contract for clearing the journey from the UI layer.
 */

interface JourneyUiClearer {

    /**
     * Clears the UI state of the given journey.
     */
    fun clearJourneyUi(journeyId: String)

}
