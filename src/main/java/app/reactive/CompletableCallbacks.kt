package app.reactive

import be0.b_2
import io.reactivex.disposables.Disposable

fun b_2.subscribeWithCallbacks(onError: (Throwable) -> Unit, onComplete: () -> Unit): Disposable =
    subscribe(onComplete, onError)
