package com.cydaza.rider.presentation.addcomment

import extensions.isNotNullOrEmpty

import result.ResultStateSaver

import screen.EmailField
import screen.PickSuggestionState

import viewmodel.BaseViewModel

class AddCommentViewModel(
    private val resultStateSaver: ResultStateSaver,
) : BaseViewModel<EmailField, AddCommentEvent>(
    initialState = EmailField()
) {
    /**
     * Null is accepted and passed unchanged to withText.
     */
    fun preloadComment(preLoadComment: String?) {
        updateState { state -> state.withText(preLoadComment) }
    }

    fun onBackPress() {
        finishWithResult()
    }

    fun onCommentChange(comment: String) {
        updateState { state -> state.withText(comment) }
    }

    fun onConfirmComment() {
        finishWithResult()
    }

    /**
     * Back and confirm both end here. Only non-empty text is saved, under the PickSuggestionState
     * key.
     */
    private fun finishWithResult() {
        if (currentState().text.isNotNullOrEmpty()) {
            resultStateSaver.saveState(
                key = PickSuggestionState::class,
                result = AddCommentResult.CommentAdded(
                    message = currentState().text ?: ""
                )
            )
        }
        // The screen closes whether or not a result was saved.
        emitEvent(AddCommentEvent.CloseScreen)
    }
}
