package scheduling

import io.reactivex.Observable

/** Hands the chain on as it is; the threads it runs on are set by applyObservableScheduler after it. */
fun <T> Observable<T>.prepareSource(): Observable<T> = this
