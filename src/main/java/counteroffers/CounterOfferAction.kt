package counteroffers

import io.reactivex.Single

/** Accepts or rejects drivers' counter offers; each gives whether the server took it. */
interface CounterOfferAction {
    fun send(kind: ActionKind, offerId: String): Single<Boolean>

    fun rejectAll(offerIds: List<String>): Single<List<Boolean>>
}
