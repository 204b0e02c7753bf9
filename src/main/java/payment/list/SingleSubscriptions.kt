package payment.list

import io.reactivex.Single
import io.reactivex.disposables.Disposable

/** Subscribes to the single, handing its value to [onSuccess] and its failure to [onError]. */
fun <T : Any> Single<T>.subscribeSingle(onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Disposable =
    subscribe(onSuccess, onError)
