// Scrambled name of RxJava 2's RxJavaPlugins.
package ze0

typealias a_2 = io.reactivex.plugins.RxJavaPlugins
