package rx

import be0.b_2
import be0.r_2

fun <T : Any> T?.justOrEmpty(): r_2<T> {
    return if (this == null) {
        r_2.empty()
    } else {
        r_2.just(
            this
        )
    }
}

fun <R : Any> b_2.toObservableValue(value: R): r_2<R> {
    return toSingleDefault(
        value
    )
        .toObservable()
}

fun r_2<*>.toCompletable(): b_2 {
    return b_2.fromObservable(
        this
    )
}

/**
 * items is invoked inside the start source, so it is evaluated on each subscription rather than
 * once.
 */
fun <T : Any> r_2<T>.startWithItems(items: () -> Collection<T>): r_2<T> {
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

fun <T : Any> r_2<T>.startWithItem(item: () -> T): r_2<T> {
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
fun <T> r_2<T>.retryOnceThenEmpty(): r_2<T> {
    return retryOnce()
        .onErrorResumeNext { _: Throwable ->
            r_2.empty()
        }
}

fun <T> r_2<T>.retryOnce(): r_2<T> {
    return retry(
        1
    )
}

fun r_2<*>.takeFirstAsCompletable(): b_2 {
    return take(1).toCompletable()
}
