package reactive.subscribe

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/** Each item, or the error, of a stream that gives one result (a timer, a single read). */
fun <T : Any> Observable<T>.subscribeForResult(onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Disposable =
    subscribe(onSuccess, onError)

fun <T : Any> Single<T>.subscribeForResult(onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Disposable =
    subscribe(onSuccess, onError)
