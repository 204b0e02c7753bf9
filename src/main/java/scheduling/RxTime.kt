package scheduling

import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/** Emits each item the given time after it arrives, one after another. */
fun <T> Observable<T>.delayEach(time: Long, unit: TimeUnit): Observable<T> =
    concatMap { Observable.just(it).delay(time, unit) }

fun secondsToMillis(seconds: Long): Long = TimeUnit.SECONDS.toMillis(seconds)
