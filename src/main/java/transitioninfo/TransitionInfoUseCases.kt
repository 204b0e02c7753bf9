package transitioninfo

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
