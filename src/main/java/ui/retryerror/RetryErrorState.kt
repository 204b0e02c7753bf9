/*
 * Text and @ColorInt colors for the retry message and button, defaulting to empty strings and 0.
 */
package ui.retryerror

import androidx.annotation.ColorInt

data class RetryErrorState(
    val retryMessageText: String = "",
    @ColorInt val retryMessageTextColor: Int = 0,

    val retryButtonText: String = "",
    @ColorInt val retryButtonTextColor: Int = 0
)
