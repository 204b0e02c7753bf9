/*
 * Wraps a bottom sheet state so invoking it as a suspend function hides the sheet.
 */
package app.mycompany.stats

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

internal class HideSheetEffect(
    private val state: ModalBottomSheetState
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        state.hide()
    }
}
