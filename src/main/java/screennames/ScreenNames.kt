package screennames

import app.journey.state2.NavigationSource
import app.journey.state3.QuaneVan

/** The analytics name of a journey's screen: its state's name, or null for a journey not created yet. */
fun screenNameForState(state: QuaneVan): String? = state.stateName.takeIf { state.journeyId != NOT_CREATED_JOURNEY }

/** The analytics name of a journey creation screen. */
fun screenNameForTravelState(screen: NavigationSource): String = screen::class.simpleName.orEmpty()

private const val NOT_CREATED_JOURNEY = "notCreatedJourney"
