/*
 * Single-method contract for an action with no input and no result.
 */
package app.authentication

interface Action2 {

    fun execute()
}
