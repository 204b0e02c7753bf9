// Scrambled name of RxJava 2's DisposableHelper.
package ie0

typealias d_2 = io.reactivex.internal.disposables.DisposableHelper
