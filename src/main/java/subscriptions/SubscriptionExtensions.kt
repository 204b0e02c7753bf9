package subscriptions

import be0.a0_2
import be0.r_2
import disposables.addTo
import io.reactivex.disposables.Disposable

/** Subscribes with the error handler first and the value handler last. */
fun <T> a0_2<T>.subscribeWithOnError(onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Disposable =
    subscribe(onSuccess, onError)

/** Subscribes for the end of the stream only: its values are dropped. */
fun <T> r_2<T>.subscribeWithOnComplete(onError: (Throwable) -> Unit, onComplete: () -> Unit): Disposable =
    subscribe({}, onError, onComplete)

/** Keeps the subscription until the process ends, as a screen's one-off request is kept. */
fun Disposable.trackSubscription(): Disposable = addTo()
