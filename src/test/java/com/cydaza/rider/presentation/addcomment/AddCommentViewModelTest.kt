/*
 * Checks the add-comment view model that AddCommentModule builds over a shared ViewStateStore. A
 * confirmed note is written to that store under AddCommentView's class, and then a CloseScreen
 * event is emitted. Backing out with an empty note writes nothing and still closes. Each test
 * reads the result back with consumeState and takes the first item of the events flow.
 */
package com.cydaza.rider.presentation.addcomment

import com.cydaza.rider.presentation.addcomment.injector.AddCommentModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import viewstate.ViewStateStore

/** The note for the driver, as AddCommentModule builds the screen's view model over the app's result store. */
class AddCommentViewModelTest {

    /**
     * The store the module's view model writes its result into; the tests read it back from here.
     */
    private val results = ViewStateStore()
    private val viewModel = AddCommentModule().provideAddCommentViewModel(results) as AddCommentViewModel

    @Test
    fun confirmedNoteIsHandedBackAndTheScreenCloses() {
        // The preloaded text is replaced by the edit on the next line, so the expected result
        // carries the edited note, not the preloaded one.
        viewModel.preloadComment("Gate 3")
        viewModel.onCommentChange("Gate 3, blue door")

        viewModel.onConfirmComment()

        assertEquals(AddCommentResult.CommentAdded("Gate 3, blue door"), results.consumeState<AddCommentResult>(AddCommentView::class))
        assertEquals(AddCommentEvent.CloseScreen, runBlocking { viewModel.events.first() })
    }

    @Test
    fun leavingWithAnEmptyNoteHandsNothingBack() {
        viewModel.preloadComment(null)
        viewModel.onCommentChange("")

        viewModel.onBackPress()

        assertNull(results.consumeState<AddCommentResult>(AddCommentView::class))
        assertEquals(AddCommentEvent.CloseScreen, runBlocking { viewModel.events.first() })
    }
}
