// Scrambled names of RxJava 2 subjects.
package df0

typealias b_2<T> = io.reactivex.subjects.BehaviorSubject<T>
typealias BehaviorSubject<T> = io.reactivex.subjects.BehaviorSubject<T>
typealias e_2<T> = io.reactivex.subjects.SingleSubject<T>
typealias PublishSubject<T> = io.reactivex.subjects.PublishSubject<T>
typealias f<T> = io.reactivex.subjects.Subject<T>
