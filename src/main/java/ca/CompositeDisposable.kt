// Scrambled names of RxJava 2's CompositeDisposable.
package ca

typealias b_2 = io.reactivex.disposables.CompositeDisposable
typealias CompositeDisposable = io.reactivex.disposables.CompositeDisposable
