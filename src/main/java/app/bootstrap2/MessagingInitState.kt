/*
 * Process-wide flag that can only move from false to true.
 */
package app.bootstrap2

object MessagingInitState {
    private var initialized = false
    fun isInitialized() = initialized
    fun markInitialized() {
        initialized = true
    }
}
