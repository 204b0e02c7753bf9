/*
 * Throwable emitted as the countdown stream's error once time runs out.
 */
package countdown

internal class CountdownFinishedException : Throwable()
