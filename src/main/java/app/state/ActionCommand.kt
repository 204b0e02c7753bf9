/*
 * Single-method command contract whose execute takes no arguments and returns nothing.
 */
package app.state

interface ActionCommand {
    fun execute()
}
