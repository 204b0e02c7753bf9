package rx

import io.reactivex.Completable
import io.reactivex.Observable

fun <T : Any> T?.justOrEmpty(): Observable<T> {
    return if (this == null) {
        Observable.empty()
    } else {
        Observable.just(
            this
        )
    }
}

fun <R : Any> Completable.toObservableValue(value: R): Observable<R> {
    return toSingleDefault(
        value
    )
        .toObservable()
}

fun Observable<*>.toCompletable(): Completable {
    return Completable.fromObservable(
        this
    )
}

/**
 * items is invoked inside the start source, so it is evaluated on each subscription rather than
 * once.
 */
fun <T : Any> Observable<T>.startWithItems(items: () -> Collection<T>): Observable<T> {
    return startWith { observer ->
        items.invoke()
            .forEach {
                observer.onNext(
                    it
                )
            }
        observer.onComplete()
    }
}

fun <T : Any> Observable<T>.startWithItem(item: () -> T): Observable<T> {
    return startWith {
        it.onNext(
            item.invoke()
        )
        it.onComplete()
    }
}

/**
 * After one resubscription, a second error is swallowed and the stream ends without items.
 */
fun <T> Observable<T>.retryOnceThenEmpty(): Observable<T> {
    return retryOnce()
        .onErrorResumeNext { _: Throwable ->
            Observable.empty()
        }
}

fun <T> Observable<T>.retryOnce(): Observable<T> {
    return retry(
        1
    )
}

fun Observable<*>.takeFirstAsCompletable(): Completable {
    return take(1).toCompletable()
}
