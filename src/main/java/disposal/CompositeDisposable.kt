/*
 * Gives DisposeBag a second name, CompositeDisposable, inside the disposal package.
 */
package disposal

typealias CompositeDisposable = DisposeBag
