/*
 * Throwable subclass with no message, cause or fields of its own.
 */
package user

class UserException : Throwable()
