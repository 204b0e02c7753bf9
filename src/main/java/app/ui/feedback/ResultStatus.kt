/*
 * Two-valued outcome: success or error.
 */
package app.ui.feedback

enum class ResultStatus {
    SUCCESS,
    ERROR
}
