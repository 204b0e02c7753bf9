/*
 * RxJava's Observable and ObservableEmitter, named under the reactive package.
 */
package reactive

typealias Observable<T> = io.reactivex.Observable<T>
typealias ObservableEmitter<T> = io.reactivex.ObservableEmitter<T>
