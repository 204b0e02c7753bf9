package verification

import android.net.Uri
import app.idverification.IdVerificationResult
import app.idverification.IdVerificationStateHolder
import app.navigation2.Navigator2
import app.navigation5.DeeplinkRouter
import viewstate.StateWriter

/** Ends the ID verification screen, saving how it ended for the journey being set up. */
class IdVerificationNavigator(
    private val activityNavigator: Navigator2,
    private val resultStateSaver: StateWriter,
    private val appRouter: DeeplinkRouter
) {

    fun finishVerified() {
        resultStateSaver.saveState(IdVerificationStateHolder::class, IdVerificationResult.Success)
        activityNavigator.goBack()
    }

    /** The page handed over to one of the app's own links: it is verified, and the app routes the link. */
    fun finishVerifiedTo(url: String) {
        resultStateSaver.saveState(IdVerificationStateHolder::class, IdVerificationResult.Success)
        appRouter.routeInternally(Uri.parse(url))
        activityNavigator.goBack()
    }

    /** The rider left the page before it ended. */
    fun onLeft() {
        resultStateSaver.saveState(IdVerificationStateHolder::class, IdVerificationResult.Fallback)
    }
}
