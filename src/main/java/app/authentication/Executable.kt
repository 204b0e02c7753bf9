/*
 * Contract for a runnable step with no input and no result.
 */
package app.authentication

interface Executable {

    fun execute()
}
