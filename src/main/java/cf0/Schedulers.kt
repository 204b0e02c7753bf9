// Scrambled name of RxJava 2's Schedulers.
package cf0

typealias a_2 = io.reactivex.schedulers.Schedulers
