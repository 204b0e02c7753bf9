// Scrambled names of RxJava 2 (io.reactivex) classes, as the Kotlin files use them.
package be0

typealias r_2<T> = io.reactivex.Observable<T>
typealias Observable<T> = io.reactivex.Observable<T>
typealias b_2 = io.reactivex.Completable
typealias Completable = io.reactivex.Completable
typealias a0_2<T> = io.reactivex.Single<T>
typealias Single<T> = io.reactivex.Single<T>
typealias l_2<T> = io.reactivex.Maybe<T>
typealias Maybe<T> = io.reactivex.Maybe<T>
typealias h_2<T> = io.reactivex.Flowable<T>
typealias y_2<T> = io.reactivex.Observer<T>
typealias w_2<T> = io.reactivex.ObservableSource<T>
typealias ObservableSource<T> = io.reactivex.ObservableSource<T>
typealias e0_2<T> = io.reactivex.SingleSource<T>
typealias SingleSource<T> = io.reactivex.SingleSource<T>
typealias f = io.reactivex.CompletableSource
typealias CompletableSource = io.reactivex.CompletableSource
typealias z_2 = io.reactivex.Scheduler
typealias t_2<T> = io.reactivex.ObservableEmitter<T>
typealias c_2 = io.reactivex.CompletableEmitter
typealias CompletableEmitter = io.reactivex.CompletableEmitter
typealias b0_2<T> = io.reactivex.SingleEmitter<T>
typealias m_2<T> = io.reactivex.MaybeEmitter<T>
typealias x_2<U, D> = io.reactivex.ObservableTransformer<U, D>
