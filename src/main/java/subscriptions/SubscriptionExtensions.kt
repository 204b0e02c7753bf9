package subscriptions

import disposables.addTo
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/** Subscribes with the error handler first and the value handler last. */
fun <T> Single<T>.subscribeWithOnError(onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Disposable =
    subscribe(onSuccess, onError)

/** Subscribes for the end of the stream only: its values are dropped. */
fun <T> Observable<T>.subscribeWithOnComplete(onError: (Throwable) -> Unit, onComplete: () -> Unit): Disposable =
    subscribe({}, onError, onComplete)

/** Keeps the subscription until the process ends, as a screen's one-off request is kept. */
fun Disposable.trackSubscription(): Disposable = addTo()
