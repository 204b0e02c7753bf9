package offer

import app.threading.SchedulersProvider
import counteroffers.ActionKind
import counteroffers.CounterOfferAction
import io.reactivex.Observable
import io.reactivex.Single

/** The counter offer module's names for the offer actions and their client. */
typealias SendCounterOfferAction = CounterOfferAction
typealias CounterOfferApi = counteroffer.CounterOfferSubmitter

/** Sends the actions off the main thread and answers on it; rejecting all sends one action per offer, in order. */
class SendCounterOfferActionImpl(
    private val threadScheduler: SchedulersProvider,
    private val counterOfferApi: CounterOfferApi,
) : SendCounterOfferAction {

    override fun send(kind: ActionKind, offerId: String): Single<Boolean> =
        counterOfferApi.submitAction(kind, offerId)
            .subscribeOn(threadScheduler.getIoScheduler())
            .observeOn(threadScheduler.getMainScheduler())

    override fun rejectAll(offerIds: List<String>): Single<List<Boolean>> =
        Observable.fromIterable(offerIds)
            .concatMapSingle { counterOfferApi.submitAction(ActionKind.Reject, it) }
            .toList()
            .subscribeOn(threadScheduler.getIoScheduler())
            .observeOn(threadScheduler.getMainScheduler())
}
