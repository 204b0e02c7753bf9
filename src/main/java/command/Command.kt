/*
 * Declares one action whose execute call returns a Boolean result.
 */
package command

interface Command {

    fun execute() : Boolean

}
