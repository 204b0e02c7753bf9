package journeytest

import androidx.fragment.app.Fragment
import app.journey.state2.CyveZoRepository
import app.state.ClearStateAction
import app.state.NotifyStateAction
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import testing.SignedInRider
import kotlin.reflect.KClass

/** The app picks the rider's journeys up as on a state push (ClearStateAction, NotifyStateAction): it refetches its states. */
fun RiderApplication.refetchJourneys(): CyveZoRepository = getOrCreateCurrentUserComponent()!!.cyveZoRepository().also {
    ClearStateAction(it).execute()
    NotifyStateAction(it).execute()
}

/** The states refetched, until the stand-in's journey [journeyId] is the app's current one. */
fun SignedInRider.pickUp(journeyId: String): CyveZoRepository =
    app.refetchJourneys().also { journeys -> waitUntil(60_000) { journeys.currentRhState()?.journeyId == journeyId } }

/**
 * The home opened once the app has picked up the stand-in's journey [journeyId] (once it has refetched its states, if
 * none), when it shows the [sheet] that the journey navigator opens for the journey's state.
 */
fun SignedInRider.homeShowing(sheet: KClass<out Fragment>, journeyId: String? = null): LormeRiaActivity {
    if (journeyId == null) app.refetchJourneys() else pickUp(journeyId)
    return open(LormeRiaActivity::class.java).also { home -> waitUntil(60_000) { home.supportFragmentManager.fragments.any(sheet::isInstance) } }
}
