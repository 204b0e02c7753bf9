/*
 * Sealed hierarchy of user errors with a single generic case.
 */
package user

sealed class UserError {
    class GenericUserError : UserError()
}
