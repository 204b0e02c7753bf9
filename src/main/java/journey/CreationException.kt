/*
 * Exception with no message or cause, so callers tell it apart only by type.
 */
package journey

class CreationException : Exception()
