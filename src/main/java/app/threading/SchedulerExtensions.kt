package app.threading

import android.os.Looper
import be0.a0_2
import be0.b_2
import be0.l_2
import be0.r_2
import logging.Logger

fun b_2.subscribeOnCompletable(scheduler: SchedulersProvider): b_2 =
    subscribeOn(scheduler.getIoScheduler())

fun b_2.applyCompletableScheduler(scheduler: SchedulersProvider): b_2 {
    // Created when the extension is called, so each logged error carries the stack of the call
    // site rather than of the thread that emits.
    val throwable = Logger.createThrowable()
    return subscribeOn(scheduler.getIoScheduler())
        .doOnComplete { logIfOnMainThread(throwable) }
        .observeOn(scheduler.getMainScheduler())
}

fun <T> a0_2<T>.subscribeOnSingle(scheduler: SchedulersProvider): a0_2<T> =
    subscribeOn(scheduler.getIoScheduler())

fun <T> a0_2<T>.applySingleScheduler(scheduler: SchedulersProvider): a0_2<T> {
    val throwable = Logger.createThrowable()
    return subscribeOn(scheduler.getIoScheduler())
        .doOnSuccess { logIfOnMainThread(throwable) }
        .observeOn(scheduler.getMainScheduler())
}

fun <T> l_2<T>.applyObservableScheduler(scheduler: SchedulersProvider): l_2<T> {
    val throwable = Logger.createThrowable()
    return subscribeOn(scheduler.getIoScheduler())
        .doOnSuccess { logIfOnMainThread(throwable) }
        .observeOn(scheduler.getMainScheduler())
}

/**
 * Work is subscribed on the IO scheduler and items are delivered on the main one; an item emitted
 * on the main thread also logs an error with the call-site stack.
 */
fun <T> r_2<T>.applyFlowableScheduler(scheduler: SchedulersProvider): r_2<T> {
    val throwable = Logger.createThrowable()
    return subscribeOn(scheduler.getIoScheduler())
        .doOnNext { logIfOnMainThread(throwable) }
        .observeOn(scheduler.getMainScheduler())
}

/**
 * Only moves subscription to IO; items arrive on whatever thread emits them.
 */
fun <T> r_2<T>.subscribeOnFlowable(scheduler: SchedulersProvider): r_2<T> =
    subscribeOn(scheduler.getIoScheduler())

fun <T> l_2<T>.observeOnObservableIo(scheduler: SchedulersProvider): l_2<T> =
    observeOn(scheduler.getIoScheduler())

fun <T> r_2<T>.observeOnFlowableIo(scheduler: SchedulersProvider): r_2<T> =
    observeOn(scheduler.getIoScheduler())

fun <T> r_2<T>.observeOnFlowableMain(scheduler: SchedulersProvider): r_2<T> =
    observeOn(scheduler.getMainScheduler())

private fun logIfOnMainThread(throwable: Throwable) {
    if (Looper.myLooper() == Looper.getMainLooper()) Logger.error("applyScheduler main thread!", throwable)
}
