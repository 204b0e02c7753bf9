package badpractices

import app.actions.ActionRequested
import be0.r_2

/** The server's cancel check of a journey: what it asks of a rider who cancels it. */
interface CancelBadPracticesApi {
    fun getRalleLioBadPractices(journeyId: String): r_2<ActionRequested>
}
