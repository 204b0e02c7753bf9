/*
 * Declares a main-thread hook that replaces a T state with the result of a receiver lambda.
 */
package app.resources.ids

import androidx.annotation.MainThread

interface StateUpdater<T> {

    @MainThread
    fun updateState(renderingUpdate: T.() -> T)
}
