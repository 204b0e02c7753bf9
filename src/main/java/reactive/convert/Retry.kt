package reactive.convert

import io.reactivex.Single

/** One more subscription after a first error; a second error reaches the subscriber. */
fun <T> Single<T>.retryOnce(): Single<T> = retry(1)
