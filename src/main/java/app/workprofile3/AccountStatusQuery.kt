/*
 * Contract for reading whether the account is active, returned synchronously as a Boolean.
 */
package app.workprofile3

interface AccountStatusQuery {
    fun execute(): Boolean
}
