// Scrambled names of RxJava 2 disposables.
package fe0

typealias c_2 = io.reactivex.disposables.Disposable
typealias Disposable = io.reactivex.disposables.Disposable
typealias Disposables = io.reactivex.disposables.Disposables
