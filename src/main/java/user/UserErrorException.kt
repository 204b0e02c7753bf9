/*
 * Throwable that carries a UserError in its error property and sets no message.
 */
package user

class UserErrorException(val error: UserError) : Throwable()
