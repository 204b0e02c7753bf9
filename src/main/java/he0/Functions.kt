// Scrambled name of RxJava 2's Function.
package he0

typealias o_2<T, R> = io.reactivex.functions.Function<T, R>
