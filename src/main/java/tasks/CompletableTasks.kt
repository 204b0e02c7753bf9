package tasks

import android.app.Application
import coordination.Startable
import io.reactivex.Completable

/**
 * Builds one Completable from tasks: a sequential group runs its tasks one after another, a
 * parallel group runs them at once (with delayErrors, every task runs before an error is passed
 * on), a fire-and-forget group starts its tasks and completes at once, ignoring their errors.
 * Nothing runs until the result is subscribed.
 */
class CompletableTaskGroup internal constructor(
    private val parallel: Boolean,
    private val delayErrors: Boolean = false,
    private val application: Application? = null,
) {
    private val tasks = mutableListOf<Completable>()

    fun add(task: Completable) {
        tasks.add(task)
    }

    fun addTask(task: Completable) = add(task)

    /** A start step of the application. */
    fun add(starter: Startable<Application>) = add(starter.startCompletable(application!!))

    fun sequential(block: CompletableTaskGroup.() -> Unit) =
        add(CompletableTaskGroup(false, application = application).apply(block).build())

    fun parallel(delayErrors: Boolean = false, block: CompletableTaskGroup.() -> Unit) =
        add(CompletableTaskGroup(true, delayErrors, application).apply(block).build())

    fun fireAndForget(block: CompletableTaskGroup.() -> Unit) {
        val group = CompletableTaskGroup(true, true, application).apply(block).build()
        add(Completable.fromAction { group.onErrorComplete().subscribe() })
    }

    internal fun build(): Completable = when {
        !parallel -> Completable.concat(tasks)
        delayErrors -> Completable.mergeDelayError(tasks)
        else -> Completable.merge(tasks)
    }
}

fun coordinateCompletableTasks(block: CompletableTaskGroup.() -> Unit): Completable =
    CompletableTaskGroup(false).apply(block).build()

object CompletableTasks {
    /** The same, for the application's start steps. */
    fun coordinateCompletableTasks(application: Application, block: CompletableTaskGroup.() -> Unit): Completable =
        CompletableTaskGroup(false, application = application).apply(block).build()
}
