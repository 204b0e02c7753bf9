/*
 * Lets reactive code name RxJava's Completable without importing io.reactivex.
 */
package reactive

typealias Completable = io.reactivex.Completable
