package counteroffer

import be0.a0_2

/** Sends one action on one counter offer; false when the server refuses it. */
interface CounterOfferSubmitter {
    fun submitAction(action: WelvoLorEvent, offerId: String): a0_2<Boolean>
}

/** The repository's name for the action on an offer. */
typealias WelvoLorEvent = counteroffers.ActionKind
