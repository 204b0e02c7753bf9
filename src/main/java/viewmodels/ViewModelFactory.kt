/*
 * Makes viewmodel.ViewModelFactory usable from this package under the same name.
 */
package viewmodels

typealias ViewModelFactory = viewmodel.ViewModelFactory
