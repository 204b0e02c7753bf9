/*
 * Defines a unit of work that reports it is done by invoking a callback.
 */
package app.actions

interface Action2 {
    fun run(onFinish: () -> Unit)
}
