/*
 * Rx helpers that take every scheduler from a SchedulersProvider. The apply* variants subscribe on
 * IO and observe on main, and log an error if a result already arrives on the Android main thread
 * before observeOn. The other helpers set only subscribeOn or only observeOn.
 */
package app.threading

import android.os.Looper
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import logging.Logger

fun Completable.subscribeOnCompletable(scheduler: SchedulersProvider): Completable =
    subscribeOn(scheduler.getIoScheduler())

fun Completable.applyCompletableScheduler(scheduler: SchedulersProvider): Completable {
    // Created when the chain is assembled, not when it emits, so the logged stack trace points at
    // the code that built the chain.
    val throwable = Logger.createThrowable()
    // The doOn* check sits before observeOn, so it sees the thread the upstream emitted on;
    // finding main there means subscribeOn did not move that emission off it.
    return subscribeOn(scheduler.getIoScheduler())
        .doOnComplete { logIfOnMainThread(throwable) }
        .observeOn(scheduler.getMainScheduler())
}

fun <T> Single<T>.subscribeOnSingle(scheduler: SchedulersProvider): Single<T> =
    subscribeOn(scheduler.getIoScheduler())

fun <T> Single<T>.applySingleScheduler(scheduler: SchedulersProvider): Single<T> {
    val throwable = Logger.createThrowable()
    return subscribeOn(scheduler.getIoScheduler())
        .doOnSuccess { logIfOnMainThread(throwable) }
        .observeOn(scheduler.getMainScheduler())
}

fun <T> Maybe<T>.applyMaybeScheduler(scheduler: SchedulersProvider): Maybe<T> {
    val throwable = Logger.createThrowable()
    return subscribeOn(scheduler.getIoScheduler())
        .doOnSuccess { logIfOnMainThread(throwable) }
        .observeOn(scheduler.getMainScheduler())
}

/**
 * Work is subscribed on the IO scheduler and items are delivered on the main one; an item emitted
 * on the main thread also logs an error with the call-site stack.
 */
fun <T> Observable<T>.applyObservableScheduler(scheduler: SchedulersProvider): Observable<T> {
    val throwable = Logger.createThrowable()
    return subscribeOn(scheduler.getIoScheduler())
        .doOnNext { logIfOnMainThread(throwable) }
        .observeOn(scheduler.getMainScheduler())
}

fun <T> Observable<T>.subscribeOnObservable(scheduler: SchedulersProvider): Observable<T> =
    subscribeOn(scheduler.getIoScheduler())

/**
 * Only downstream operators move to IO; where the source itself subscribes is not changed.
 */
fun <T> Maybe<T>.observeOnMaybeIo(scheduler: SchedulersProvider): Maybe<T> =
    observeOn(scheduler.getIoScheduler())

fun <T> Observable<T>.observeOnObservableIo(scheduler: SchedulersProvider): Observable<T> =
    observeOn(scheduler.getIoScheduler())

fun <T> Observable<T>.observeOnObservableMain(scheduler: SchedulersProvider): Observable<T> =
    observeOn(scheduler.getMainScheduler())

/**
 * Compares loopers, so only the Android main thread triggers the log; worker threads without a
 * looper get null and log nothing.
 */
private fun logIfOnMainThread(throwable: Throwable) {
    if (Looper.myLooper() == Looper.getMainLooper()) Logger.error("applyScheduler main thread!", throwable)
}
