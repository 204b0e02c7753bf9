/*
 * Enumerates three loading outcomes: success, still loading, or failure.
 */
package app.conversation.form

enum class LoadStatus {
    SUCCESS,
    LOADING,
    FAILED
}
