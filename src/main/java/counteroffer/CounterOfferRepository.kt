/*
 * Sends a rider's counter-offer action through the API definition. The outcome is reduced to a
 * boolean, so callers only learn whether the call succeeded.
 */
package counteroffer

import io.reactivex.Single

import com.cydaza.rider.data.counteroffer.CounterOfferApiDefinition

import counteroffer.WelvoLorEvent
import counteroffer.CounterOfferSubmitter

class CounterOfferRepository(private val definition: CounterOfferApiDefinition) : CounterOfferSubmitter {

    override fun submitAction(action: WelvoLorEvent, offerId: String): Single<Boolean> {
        val stringAction = action.name.lowercase()
        // The response value is ignored. Success emits true, and any error becomes false, so
        // subscribers never receive an error.
        return definition.sendAction(CounterOfferActionRequest(offerId, stringAction))
            .map { true }.onErrorReturnItem(false)
    }

}
