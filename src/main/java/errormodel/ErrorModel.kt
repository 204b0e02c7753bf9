package errormodel

import erroractions.ActionRequested

/**
 * An error with the actions offered for it and its code.
 */
data class ErrorModel(
    val actionRequested: ActionRequested?,
    val code: String,
)
