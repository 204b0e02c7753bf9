/*
 * Holds the result that the comment screen saves when it closes with text.
 */
package com.cydaza.rider.presentation.addcomment

import viewstate.UiState

sealed class AddCommentResult : UiState {
    data class CommentAdded(val message: String) : AddCommentResult()
}
