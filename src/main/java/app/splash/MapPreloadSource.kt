/*
 * Contract for the map preload step, invoked as a function.
 */
package app.splash

import io.reactivex.Completable

interface MapPreloadSource {
    operator fun invoke(): Completable
}
