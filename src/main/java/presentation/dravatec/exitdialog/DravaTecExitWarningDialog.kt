/*
 * Builds a non-dismissable bottom sheet that asks the user to confirm leaving trip editing. Each
 * action's id is an ExitAction name, and the selected id is turned back into the enum to choose
 * the caller's callback.
 */
package presentation.dravatec.exitdialog

import androidx.compose.runtime.Composable
import components.dialog.DialogAction
import components.dialog.VerticalBottomSheetDialog

@Composable
fun DravaTecExitWarningDialog(
    onExitConfirm: () -> Unit,
    onCancelDialog: () -> Unit
) {
    val continueEditingText = "Continuar con la edición del viaje"
    val exitWithoutSavingText = "Salir sin guardar datos"

    // Ids are enum names so valueOf round-trips; an unknown id would throw
    // IllegalArgumentException.
    val actionsList = listOf(
        DialogAction(
            id = ExitAction.CONTINUE_EDITING.name,
            text = continueEditingText
        ),
        DialogAction(
            id = ExitAction.EXIT_WITHOUT_SAVING.name,
            text = exitWithoutSavingText,
            isDestructive = true
        )
    )
    // The empty dismiss handler and the disabled back and outside dismissal leave choosing an
    // action as the only exit.
    VerticalBottomSheetDialog(
        onDismissRequest = {},
        title = "¿Seguro que quieres salir?",
        description = "Los datos del viaje no se guardarán.",
        actions = actionsList,
        onActionSelected = { option: String ->
            when (ExitAction.valueOf(option)) {
                ExitAction.CONTINUE_EDITING -> onCancelDialog()
                ExitAction.EXIT_WITHOUT_SAVING -> onExitConfirm()
            }
        },
        dismissOnBack = false,
        dismissOnClickOutside = false
    )
}
