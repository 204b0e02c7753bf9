package payment.list

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/** Subscribes with the error handler named first; each item reaches [onNext]. */
fun <T : Any> Observable<T>.subscribeBy(onError: (Throwable) -> Unit, onNext: (T) -> Unit): Disposable =
    subscribe(onNext, onError)

/** Subscribes with the error handler named first, then the completion. */
fun Completable.subscribeBy(onError: (Throwable) -> Unit, onComplete: () -> Unit): Disposable =
    subscribe(onComplete, onError)
