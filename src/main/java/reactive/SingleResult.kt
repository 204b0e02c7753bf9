/*
 * SingleResult and Single are two names for RxJava's Single.
 */
package reactive

typealias SingleResult<T> = io.reactivex.Single<T>
typealias Single<T> = io.reactivex.Single<T>
