/*
 * Contract for providing a help link string through execute.
 */
package app.invitations

interface InviteHelpSource {
    fun execute(): String
}
