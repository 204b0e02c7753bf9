/*
 * Keeps the comment text in an EmailField state and turns every exit into one finish path.
 * preloadComment and onCommentChange both replace the text. onBackPress and onConfirmComment both
 * call finishWithResult.
 */
package com.cydaza.rider.presentation.addcomment

import extensions.isNotNullOrEmpty

import viewstate.StateWriter as ResultStateSaver

import screen.EmailField
import com.cydaza.rider.presentation.addcomment.AddCommentView as PickSuggestionState

import viewmodel.BaseViewModel

class AddCommentViewModel(
    private val resultStateSaver: ResultStateSaver,
) : BaseViewModel<EmailField, AddCommentEvent>(
    initialState = EmailField()
) {
    fun preloadComment(preLoadComment: String?) {
        updateState { withText(preLoadComment) }
    }

    fun onBackPress() {
        finishWithResult()
    }

    fun onCommentChange(comment: String) {
        updateState { withText(comment) }
    }

    fun onConfirmComment() {
        finishWithResult()
    }

    private fun finishWithResult() {
        // A result is saved, keyed by the AddCommentView class, only when the text passes
        // isNotNullOrEmpty. CloseScreen is sent either way, so leaving with an empty field closes
        // without a result.
        if (state.text.isNotNullOrEmpty()) {
            resultStateSaver.saveState(
                view = PickSuggestionState::class,
                resultState = AddCommentResult.CommentAdded(
                    message = state.text ?: ""
                )
            )
        }
        sendEvent(AddCommentEvent.CloseScreen)
    }
}
