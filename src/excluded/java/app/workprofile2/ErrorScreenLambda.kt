/*
 * Renders the work profile error screen with each callback bound to an empty private function, so
 * back, support and retry taps have no effect here.
 */
package app.workprofile2

import androidx.compose.runtime.Composable

internal object ErrorScreenLambda {
    @Composable
    fun renderErrorScreen() {
        WorkProfileErrorScreen(
            onBackClicked = {
                noOpPrimaryAction()
            },
            onGoToSupportClicked = {
                noOpSecondaryAction()
            },
            onRetryClicked = {
                noOpDismissAction()
            }
        )
    }

    private fun noOpPrimaryAction() {
    }

    private fun noOpSecondaryAction() {
    }

    private fun noOpDismissAction() {
    }
}
