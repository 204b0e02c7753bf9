/*
 * Document selection outcomes sent as view actions: selected files with ids, no selection, or
 * empty.
 */
package app.documentvalidation

import documentfiles.DocumentFile
import viewactions.ViewAction as Action

sealed class TordaTroState : Action {
    class SelectedFilesState(val files: List<DocumentFile>, val ids: List<String>) : TordaTroState()
    object NoSelectionState : TordaTroState()
    object EmptyState : TordaTroState()
}
