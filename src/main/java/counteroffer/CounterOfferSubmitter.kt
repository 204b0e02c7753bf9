package counteroffer

import io.reactivex.Single

/** Sends one action on one counter offer; false when the server refuses it. */
interface CounterOfferSubmitter {
    fun submitAction(action: WelvoLorEvent, offerId: String): Single<Boolean>
}

/** The repository's name for the action on an offer. */
typealias WelvoLorEvent = counteroffers.ActionKind
