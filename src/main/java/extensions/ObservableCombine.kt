package extensions

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/**
 * The latest value of each stream as a pair, each time either emits once both have. RxJava emits
 * no nulls, so a stream typed as nullable still gives values.
 */
fun <A : Any, B : Any> combine(first: Observable<out A?>, second: Observable<out B?>): Observable<Pair<A, B>> =
    Observable.combineLatest<A?, B?, Pair<A, B>>(first, second, BiFunction { a, b -> Pair(a!!, b!!) })
