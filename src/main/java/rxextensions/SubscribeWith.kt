/*
 * Subscribes with the error handler listed first, swapping the order that subscribe takes.
 */
package rxextensions

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

fun <T : Any> Observable<T>.subscribeWith(onError: (Throwable) -> Unit, onNext: (T) -> Unit): Disposable = subscribe(onNext, onError)
