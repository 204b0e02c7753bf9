package injection.ralrolor

import app.navigation2.Navigator2

/** Where the per-service onboarding screen leads: back with its answer, or to a terms link. */
class RalroLorNavigator(
    private val activityNavigator: Navigator2
) {
    fun close() = activityNavigator.finishWithCancelResult()

    fun finishAccepted() = activityNavigator.finishWithSuccessfulResult()

    fun openLink(url: String) = activityNavigator.openExternalLink(url)
}
