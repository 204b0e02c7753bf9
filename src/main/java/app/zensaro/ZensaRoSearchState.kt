/*
 * Failure states of a label search: empty query, an error with its cause, or a timeout.
 */
package app.zensaro

sealed class ZensaRoSearchState {
    object Empty : ZensaRoSearchState()
    class Error(val throwable: Throwable) : ZensaRoSearchState()
    object Timeout : ZensaRoSearchState()
}
