/*
 * Single-method state action contract: execute takes nothing, returns nothing.
 */
package app.state

interface StateAction {
    fun execute()
}
