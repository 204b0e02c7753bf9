/*
 * Task group whose execute runs the Completable that implementers build.
 */
package app.startup

import io.reactivex.Completable
import tasks.TaskGroup

interface StartupTaskGroup<T> : TaskGroup {

    fun buildCompletable(): Completable

    override fun execute(): Completable = buildCompletable()
}
