/*
 * Drains queued actions one at a time, each starting when the previous one calls back; the running
 * flag stops two drains from overlapping.
 */
package app.actions

import java.util.LinkedList
import java.util.Queue

class ActionQueue {

    private var running = false
    private val actions: Queue<Action2> = LinkedList<Action2>()

    /**
     * Drops any pending actions; if a drain is already running, the new action is taken by that
     * drain's next poll instead of starting a second one.
     */
    fun replaceAndRun(action: Action2) {
        actions.run {
            clear()
            add(action)
        }
        processQueue()
    }

    // Runs the action, then keeps polling the queue until it is empty before calling onComplete.
    fun runAction(action: Action2?, onComplete: () -> Unit) {
        if (action != null) {
            action.run { runAction(actions.poll(), onComplete) }
        } else {
            onComplete()
        }
    }

    fun processQueue() {
        if (!running) {
            val action = actions.poll()
            running = true
            runAction(action) { running = false }
        }
    }
}
