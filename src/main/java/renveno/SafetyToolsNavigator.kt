package renveno

/** Opens a safety tool's action for the journey in progress. */
interface SafetyToolsNavigator {
    fun openAction(action: String, journeyId: String)
}
