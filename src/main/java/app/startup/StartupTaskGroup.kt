package app.startup

import be0.b_2
import tasks.TaskGroup

interface StartupTaskGroup<T> : TaskGroup {

    fun buildCompletable(): b_2

    /**
     * Implementers supply only buildCompletable, and TaskGroup callers reach it through execute.
     */
    override fun execute(): b_2 = buildCompletable()
}
