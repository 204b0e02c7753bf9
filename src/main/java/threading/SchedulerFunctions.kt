package threading

import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import app.threading.applyObservableScheduler
import app.threading.applySingleScheduler
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/** The scheduler helpers in the form the hire sheet calls them: the stream first, then the schedulers. */
fun <T> applyObservableScheduler(stream: Observable<T>, schedulers: SchedulersProvider): Observable<T> =
    stream.applyObservableScheduler(schedulers)

fun <T> applySingleScheduler(single: Single<T>, schedulers: SchedulersProvider): Single<T> =
    single.applySingleScheduler(schedulers)

fun applyCompletableScheduler(completable: Completable, schedulers: SchedulersProvider): Completable =
    completable.applyCompletableScheduler(schedulers)
