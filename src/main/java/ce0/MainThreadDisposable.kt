// Scrambled name of RxAndroid 2's MainThreadDisposable.
package ce0

typealias a_2 = io.reactivex.android.MainThreadDisposable
