/*
 * Shows one of three screens for a contact flow, chosen by state.screenState, and crossfades
 * between them when that value changes. The Overview branch gets only the close and add callbacks,
 * the Detail branch gets the contact view state plus every form, dialog and tooltip callback, and
 * Loading gets none.
 */
package app.mirator.presentation

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.mirator.state.ContactScreenState
import app.mirator.state.MiraTorField
import app.mirator.state.MiraTorState
import renveno.mirator.views.MiraTorDetailContent
import renveno.mirator.views.MiraTorLoading
import renveno.mirator.views.MiraTorOverviewContent
import tooltip.TooltipState

/**
 * Holds no state of its own; every user action goes straight to the caller's lambdas.
 */
@Composable
fun MiraTorScreen(
    modifier: Modifier = Modifier,
    state: MiraTorState,
    pickContactTooltipState: TooltipState,
    onCloseClick: () -> Unit,
    onAddContactClick: () -> Unit,
    onSaveContactClick: () -> Unit,
    onPhonePrefixClick: () -> Unit,
    onPickContactClick: () -> Unit,
    onDeleteContactClick: () -> Unit,
    onFormFieldUpdate: (MiraTorField, String) -> Unit,
    onConfirmDeleteDialogActionSelect: (String) -> Unit,
    onConfirmExitActionSelect: (String) -> Unit,
) {
    // The caller's modifier comes first, so fillMaxWidth is added after whatever the caller set.
    Box(
        modifier = modifier.fillMaxWidth(),
    ) {
        // The branch is picked from the lambda's screenState, so an outgoing screen keeps its own
        // branch while fading; Detail still reads the current state.contactState.
        Crossfade(
            targetState = state.screenState,
            label = "MiraTorScreen",
        ) { screenState ->
            when (screenState) {
                is ContactScreenState.Overview ->
                    MiraTorOverviewContent(
                        onBackClick = onCloseClick,
                        onAddContactClick = { onAddContactClick() },
                    )

                is ContactScreenState.Detail ->
                    MiraTorDetailContent(
                        viewState = state.contactState,
                        pickContactTooltipState = pickContactTooltipState,
                        onSaveClick = onSaveContactClick,
                        onPhonePrefixClick = onPhonePrefixClick,
                        onPickContactClick = onPickContactClick,
                        onDeleteClick = onDeleteContactClick,
                        onBackClick = onCloseClick,
                        onFormFieldUpdate = onFormFieldUpdate,
                        onConfirmDeleteDialogActionSelect = onConfirmDeleteDialogActionSelect,
                        onConfirmExitActionSelect = onConfirmExitActionSelect,
                    )

                // Loading is matched by equality rather than by type and takes no callbacks.
                ContactScreenState.Loading -> MiraTorLoading()
            }
        }
    }
}
