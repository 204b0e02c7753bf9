package tasks

import io.reactivex.Completable

/** A step that a task group runs as one Completable. */
interface TaskGroup {
    fun execute(): Completable
}

fun CompletableTaskGroup.add(task: TaskGroup) = add(task.execute())
