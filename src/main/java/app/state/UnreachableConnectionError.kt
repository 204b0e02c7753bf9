/*
 * Throwable whose message is fixed to "Unreachable connection" for every instance.
 */
package app.state

class UnreachableConnectionError : Throwable("Unreachable connection")
