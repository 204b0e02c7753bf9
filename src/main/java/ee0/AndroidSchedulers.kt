// Scrambled name of RxAndroid 2's AndroidSchedulers.
package ee0

typealias a_2 = io.reactivex.android.schedulers.AndroidSchedulers
