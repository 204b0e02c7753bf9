package transitioninfo

import eventcounter.EventCounterResource
import eventcounter.StorageMode
import io.reactivex.Completable
import io.reactivex.Single

/** Whether a transition notice was shown already. */
interface TransitionInfoShownUseCase {
    fun execute(id: String): Single<Boolean>
}

/** Keeps a transition notice as shown. */
interface TransitionInfoMarkUseCase {
    fun execute(id: String): Completable
}

/** The names CounterOfferModule binds the two by. */
typealias TransitionInfoRepository = TransitionInfoShownUseCase
typealias TransitionInfoShownStore = TransitionInfoMarkUseCase

/** A notice counts as shown once it was dismissed on this device. */
class TransitionInfoRepositoryImpl(private val counter: EventCounterResource) : TransitionInfoShownUseCase {
    override fun execute(id: String): Single<Boolean> =
        Single.fromCallable { counter.count(transitionInfoKey(id), StorageMode.PERSISTENT) > 0 }
}

class TransitionInfoShownStoreImpl(private val counter: EventCounterResource) : TransitionInfoMarkUseCase {
    override fun execute(id: String): Completable =
        Completable.fromAction { counter.increment(transitionInfoKey(id), 1, StorageMode.PERSISTENT) }
}

private fun transitionInfoKey(id: String) = "transition_info_$id"
