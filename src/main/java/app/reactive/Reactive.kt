package app.reactive

import disposables.addTo
import io.reactivex.disposables.Disposable

typealias LogSink<T> = reactive.LogSink<T>

typealias RepositoryFactory = reactive.RepositoryFactory

/** Keeps the subscription for the life of the process. */
fun Disposable.track(): Disposable = addTo()
